package com.garrora.gongyi.model.home.ui.entity

// 栏目课程列表
data class VideoClassCurriculum(

    var list: ArrayList<VideoClassCurriculumBean>? = null

)
