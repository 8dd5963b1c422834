package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @描述:跳转课程列表的跳转参数实体类
 **/
@Parcelize
data class CourseBean(var id: String? = null,
                      var position_id: String? = null,
                      var course_id: String? = null) : Parcelable
