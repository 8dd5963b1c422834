package com.garrora.gongyi.model.home.ui.entity

/**
 * 集结号信息
 */
data class MusterInfo (
    val id:String?=""
)
