/*
 * Pairs a nullable list of grade levels with a selected value that defaults to 0.
 */
package com.garrora.gongyi.model.home.ui.entity

data class GradesThreeBean(var grades: ArrayList<Grades>? = null,
                           var selected: Int? = 0)
