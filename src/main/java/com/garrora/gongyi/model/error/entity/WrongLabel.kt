/*
 * Groups the option lists for grades, terms, subjects, understanding levels and wrong reasons; any
 * of these lists may be null.
 */
package com.garrora.gongyi.model.error.entity

data class WrongLabel(
    val grades: List<WrongGrade>? = null,
    val terms: List<Terms>? = null,
    val subjects: List<WrongSubject>? = null,
    val understand_level: List<UnderstandLevel>? = null,
    val wrong_reason: List<WrongType>? = null
)
