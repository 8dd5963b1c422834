/*
 * Holds one entry of VideoClassCurriculum's list, with every field a string: id, title and
 * thumbnail are nullable, while the others are non-null and default to empty.
 */
package com.garrora.gongyi.model.home.ui.entity

data class VideoClassCurriculumBean(
    var id: String? = "",
    var title: String? = "",
    var thumbnail: String? = "",
    var play_count: String = "",
    var resource_type: String = "", // 资源类型
    var resource_muster: String = "",
    var resource_count: String = "",
    var muster_title: String = "",
    var last_resource_id:String=""
)
