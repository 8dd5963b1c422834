package com.garrora.gongyi.model.home.ui.entity

/**
 * @描述:首页课程分类一级分类
 **/
data class Classify(var id: Int? = 0,
                    var name: String? = "",
                    var son_classify: ArrayList<SonClassify>? = null)
