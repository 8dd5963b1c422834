/*
 * Parcelable id and name pair, so it can be carried in an Intent or Bundle.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SonClassify(
    var id: Int? = 0,
    var name: String? = ""
) : Parcelable
