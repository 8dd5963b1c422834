package com.garrora.gongyi.model.servvice.entity

/**
 * 年级对象
 *
 */
data class Grade(
    val id: Int? = 0,
    val grade_desc: String = "",
    val grade_stage: String = "",
    var isSelected: Boolean = false,
    val subjects: ArrayList<Subject>? = null
)
