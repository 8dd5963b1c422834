package com.garrora.gongyi.model.detail.entity.video

/**
 * One chapter of a recorded course; each section is one video.
 */
data class VideoCategory(
    var id: String? = "",
    var name: String? = "",
    var sectionList: List<VideoItem>? = null
)
