package com.garrora.gongyi.model.servvice.entity

/**
 * 用户所在学校及其地区
 */
data class Organization(
    var organ: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null
)
