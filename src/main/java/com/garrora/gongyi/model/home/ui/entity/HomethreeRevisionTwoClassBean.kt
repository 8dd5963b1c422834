/*
 * Plain data holder for one content item, with the same fields as the homepage bean plus a
 * vertical thumbnail and an Int subject, but without new_count and with no Parcelable support.
 */
package com.garrora.gongyi.model.home.ui.entity

data class HomethreeRevisionTwoClassBean(
    var id: String? = "",
    var title: String? = "",
    var thumbnail: String? = "",
    var thumbnail_vertical: String? = "",
    var subject: Int? = 0,
    var play_count: String? = "",
    var resource_type: String? = "",//1课程 2音频 3视频 4详情
    var resource_muster: String? = "",
    var resource_count: String? = "",//节数
    var muster_title: String? = "",
    var is_new: Boolean? = null,//是否新增
    var last_view_type: Int? = 0//上次学习1第几节2看视频
)
