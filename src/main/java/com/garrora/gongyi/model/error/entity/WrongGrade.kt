/*
 * Grade option: an id plus a grade label, defaulting to 0 and an empty string rather than null.
 */
package com.garrora.gongyi.model.error.entity

data class WrongGrade(
    val id: Int = 0,
    val grade: String? = ""
)
