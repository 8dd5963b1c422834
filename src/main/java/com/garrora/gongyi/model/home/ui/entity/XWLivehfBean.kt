/*
 * Holds one course record as mutable properties, with counts, sort values and times all kept as
 * text rather than numbers; as a data class it gets value-based equality, hashing and copy.
 */
package com.garrora.gongyi.model.home.ui.entity

/**
 * Every property has a default, so it can be built with no arguments; each starts as null except
 * sceneType, which starts at 0.
 */
data class XWLivehfBean(
    //课程主键id
    var id :String? =null,
    //课程名称
    var course_name :String? =null,
    var vr_sort :String? =null,
    //课程播放次数
    var play_count :String? =null,
    var live_name :String? =null,
    //授课教师id
    var teacher_id :String? =null,
    //授课教师
    var teacher_name :String? =null,
    //vr场景编号
    var vr_number :String? =null,
    //学科
    var subject :String? =null,
    //年级
    var grade :String? =null,
    //录播地址
    var video_url :String? =null,
    //创建时间
    var create_time :String? =null,
    //更新时间
    var update_time :String? =null,
    //课程类别
    var curriculum_tag :String? =null,
    var status :String? =null,
    //播放时间
    var play_time :String? =null,
    //讲师图片
    var teacher_img :String? =null,
    var sceneType:Int? = 0
)
