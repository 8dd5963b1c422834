package com.garrora.gongyi.model.detail.entity.video

/**
 * 集结号信息：id、标题、简介和头像
 */
data class MusterInfo(
    var id: String? = "",
    var title: String? = "",
    var describe: String? = "",
    var img: String? = ""
)
