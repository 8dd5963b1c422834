/*
 * Collect record whose fields default to empty strings, except resource, which starts null;
 * cla_id, chapter_id and section_id also accept null.
 */
package com.garrora.gongyi.model.home.ui.entity

data class MineMyCollectBean(
    var id: String = "",
    var username: String = "",
    var subsystem_type: String = "",
    var res_id: String = "",
    var create_time: String = "",
    var cla_id: String? = "",
    var chapter_id: String? = "",
    var section_id: String? = "",
    var owner: String = "",
    var is_status: String = "",
    var update_time: String = "",
    var resource: ResourceBean? = null
)
