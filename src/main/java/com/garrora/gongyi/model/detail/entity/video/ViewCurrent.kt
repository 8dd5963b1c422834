/*
 * Holds three nullable Int play fields, and each defaults to zero when omitted.
 */
package com.garrora.gongyi.model.detail.entity.video

data class ViewCurrent(
    var last_play_time: Int?= 0,
    var last_play_status: Int?= 0,
    var video_play_status: Int?= 0,
)
