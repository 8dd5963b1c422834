/*
 * Video record whose nullable id and URL default to empty strings and whose times default to zero.
 */
package com.garrora.gongyi.model.home.ui.entity

data class LiveNewVideoBean(
    var id: String? = "",
    var video_url: String? = "",
    var start_time: Long = 0L,
    var end_time: Long = 0L,
    var timestamp: Long = 0
)
