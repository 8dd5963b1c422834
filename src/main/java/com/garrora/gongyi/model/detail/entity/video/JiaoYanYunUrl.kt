package com.garrora.gongyi.model.detail.entity.video

/**
 * A playable, time-limited address of a video.
 */
data class JiaoYanYunUrl(var video_url: String? = "")
