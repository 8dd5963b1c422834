package com.garrora.gongyi.model.servvice.entity

/**
 * 用户喜欢的学科
 */
data class Preference(
    val cid: Int = 0,
    val name: String = ""
)
