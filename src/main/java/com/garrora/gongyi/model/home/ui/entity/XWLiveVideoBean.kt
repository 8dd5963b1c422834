/*
 * Holds one video record's fields as mutable nullable properties, so missing values stay null.
 */
package com.garrora.gongyi.model.home.ui.entity

/**
 * All parameters have defaults, null for strings and 0 for sceneType, so the class can be built
 * with no arguments.
 */
data class XWLiveVideoBean (
    var id: String? = null,
    var course_name: String? = null,
    var vr_sort: String? = null,
    var play_count: String? = null,
    var live_name: String? = null,
    var teacher_id: String? = null,
    var teacher_name: String? = null,
    var vr_number: String? = null,
    var subject: String? = null,
    var grade: String? = null,
    var video_url: String? = null,
    var create_time: String? = null,
    var update_time: String? = null,
    var curriculum_tag: String? = null,
    var status: String? = null,
    var play_time: String? = null,
    var teacher_img: String? = null,
    var sceneType: Int? = 0
)
