package com.garrora.gongyi.model.home.ui.entity

/**
 * @描述:首页课程等级分类
 **/
data class Grades(var id: Int? = 0, //等级id,
                  var grade_desc: String? = "", //等级名称
                  var grade_stage: String? = "", //学段名称
                  var grade_stage_code: Int? = 0, //学段code
                  var classify: ArrayList<Classify>? = null)
