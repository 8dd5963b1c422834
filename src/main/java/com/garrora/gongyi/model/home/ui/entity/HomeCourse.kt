/*
 * Holds one home-page course entry as values that default to empty strings or zero, with
 * MusterInfo left null when absent.
 */
package com.garrora.gongyi.model.home.ui.entity

data class HomeCourse (
    var id: String = "",
    var cla_id: String = "",
    val cla_name: String = "",
    var lesson_id: String = "",
    var snapshot: String = "",
    var view_time: String = "",
    var thumbs_up_count: Int = 0,
    var lesson_title: String = "",
    var muster_title: String = "",
    var muster_info: MusterInfo?=null
)
