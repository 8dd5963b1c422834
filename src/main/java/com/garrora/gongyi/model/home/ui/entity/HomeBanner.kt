/*
 * Holds a banner image and its event content, both defaulting to empty strings.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class HomeBanner(var app_img: String? = "", //轮播图
                      var app_event_content: String? = ""
) : Parcelable
