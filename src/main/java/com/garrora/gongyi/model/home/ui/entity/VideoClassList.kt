/*
 * Wraps a nullable list of VideoClassBean under data, which stays null until assigned.
 */
package com.garrora.gongyi.model.home.ui.entity

data class VideoClassList(

    var data: ArrayList<VideoClassBean>? = null

)
