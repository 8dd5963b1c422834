/*
 * Holds one live course; unlike the hot class beans it is not Parcelable, and only id,
 * course_name, vr_sort and subscribe_status accept null.
 */
package com.garrora.gongyi.model.home.ui.entity

data class LiveCourseNewBean(
    var id: String? = "",
    var course_name: String? = "",
    var vr_sort: String? = "",
    var play_count: Number = 0,
    var live_name: String = "",
    var subject: String = "",
    var grade: String = "",
    var video_url: String = "",

    var start_time: Long = 0,
    var end_time: Long = 0,

    var subscribe_count: Number = 0,
    var subscribe_status: Boolean? = false
)
