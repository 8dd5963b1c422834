package com.garrora.gongyi.model.home.ui.entity.find

/**
 *
 *  描述：活动实体类
 *
 */
data class Find(
        var title: String = "",
        var url: String = ""
)
