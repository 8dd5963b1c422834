/*
 * Year, month counted from 1, and day of one date, used as week keys.
 */
package com.garrora.gongyi.model.home.ui.tab.study

data class DateModel(
    var year: Int, var month: Int, var day: Int
)
