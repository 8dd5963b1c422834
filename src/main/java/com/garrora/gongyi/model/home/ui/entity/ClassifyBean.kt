package com.garrora.gongyi.model.home.ui.entity

/**
 * @描述:二级分类课程列表
 **/
data class ClassifyBean(var id: String? = "",//课程id
                        var img: String? = "",// 课程封面图
                        var title: String? = "",//	课程名
                        var describe: String = "",//课程描述
                        var app_url: String = "")//	课程url
