/*
 * Read-only push fields, all nullable, defaulting to empty strings or zero.
 */
package com.garrora.gongyi.sdk.push

data class PushEntity(
    val title: String? = "",
    val content: String? = "",
    val url:String? = "",
    val type: Int? = 0
)
