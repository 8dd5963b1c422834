/*
 * Pairs a selected string with a nullable, replaceable grades list.
 */
package com.garrora.gongyi.model.servvice.entity

data class GradeWrap(
    val selected: String,
    var grades: List<Grade>?
)
