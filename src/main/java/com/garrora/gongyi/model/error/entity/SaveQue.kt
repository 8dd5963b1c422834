package com.garrora.gongyi.model.error.entity

/**
 * 保存错题
 */
data class SaveQue(
    val grade_id: Int,
    val term_id: Int,
    val subject_id: Int,
    val title_image: String,
    val user_answer: String?,
    val answer_image/*答案数组*/: Array<String>,
    val reason: Array<Int>?,
    val understand_level: Int,
    val remark: String?
)
