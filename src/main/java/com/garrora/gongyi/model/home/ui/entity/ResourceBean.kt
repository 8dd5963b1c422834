/*
 * A resource record whose ids, titles and snapshot default to empty strings, while muster_info and
 * view_current default to null.
 */
package com.garrora.gongyi.model.home.ui.entity

data class ResourceBean(
    var id: String = "",
    var lesson_id: String = "",
    var cla_name: String = "",
    var snapshot:String = "",
    var lesson_title:String = "",
    var muster_title:String = "",
    var muster_info:Muster_infoBean? = null,
    var view_current:View_currentBean? = null
)
