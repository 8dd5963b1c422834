package com.garrora.gongyi.model.home.ui.entity.todaystudy

/**
 *
 *  描述：今日课程的分数
 *
 */
data class TodayStudyScroe(val score: Int = 0)
