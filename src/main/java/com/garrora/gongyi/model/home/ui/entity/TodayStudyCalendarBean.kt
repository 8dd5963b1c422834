package com.garrora.gongyi.model.home.ui.entity

//今日课表数据
data class TodayStudyCalendarBean(
    var date: String? = null,
    var task_status:Int=0
)
