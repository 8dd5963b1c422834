package com.garrora.gongyi.model.home.ui.entity

/**
 * 推荐节目下的集结号详细数据
 */
data class RecVideoDetailBean(var name: String? = null, var snapshot: String? = null, var view_time: String? = null, var id: String? = null)
