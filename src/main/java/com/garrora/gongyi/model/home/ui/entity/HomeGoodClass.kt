package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 精品课：一门课程及其所属的集结号
 */
@Parcelize
data class HomeGoodClass(
    var id: String? = null,
    var title: String? = null,
    var thumbnail: String? = null,
    var resource_count: String? = null,
    var muster_id: String? = null,
    var muster_title: String? = null
) : Parcelable
