package com.garrora.gongyi.model.home.ui.tab.study

private val DAY_OF_WEEK_TITLES = arrayOf("一", "二", "三", "四", "五", "六", "日")

private val MONTH_TITLES = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")

/**
 * index 0 is Monday, as the week rows start on Monday.
 */
fun getDayOfWeekTitle(index: Int): String = DAY_OF_WEEK_TITLES[index]

/**
 * month is 1-based, as in DateModel.
 */
fun getMonthTitle(month: Int): String = MONTH_TITLES[month - 1]
