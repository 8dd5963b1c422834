/*
 * Holds one logged record with class, subject, teacher and snapshot fields, all as mutable text.
 */
package com.garrora.gongyi.model.home.ui.entity

/**
 * Only cla_id, cla_name and grade accept null, and every property has a default.
 */
data class ZjkanguoBean(
    var cla_id: String? = "",
    var cla_name: String? = "",
    var grade: String? = "",
    var id: String = "",
    var log_time: String = "",
    var moduleId: String = "",
    var owner: String = "",
    var snapshot: String = "",
    var subject: String = "",
    var subsystem_type: String = "",
    var teacher_names: String = ""
)
