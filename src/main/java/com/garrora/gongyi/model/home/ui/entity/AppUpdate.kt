package com.garrora.gongyi.model.home.ui.entity

/**
 * @描述:检查更新
 **/
data class AppUpdate(val update_method: Int? = 0,//更新方式
                     val update_desc: String? = "",//更新描述
                     val version: String? = "",//新版本版本号
                     val app_url: String? = "")//下载地址
