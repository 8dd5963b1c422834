package com.garrora.gongyi.model.detail.entity.video

/**
 * The video a course opens with.
 */
data class CourseResource(var resource_id: String? = "")
