package com.garrora.gongyi.model.home.ui.entity

//该课程的最新进度记录
data class View_currentBean(
    var last_play_time: String = "",
    var last_play_status: String = "",
    var video_play_status:String=""

    )
