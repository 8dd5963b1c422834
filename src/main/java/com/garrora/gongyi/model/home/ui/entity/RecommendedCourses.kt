/*
 * A mutable, parcelable record for one recommended course, made mostly of nullable strings that
 * default to empty.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendedCourses(
    var id: String? = "",
    var title: String? = "",
    val thumbnail: String? = "",
    var play_count: String? = "",
    var resource_type: String? = "",
    var resource_muster: String? = "",
    var resource_count: String = "",
    var last_view_type: Int? = 0,
    var muster_title: String? = "",
    var muster_id: String? = "",
    var subject: String? = "",
    var is_new: Boolean? = null,
) : Parcelable
