/*
 * One search result; every field has a default, so no-argument construction works.
 */
package com.example.model_search.entity

data class XwSearchBean(
    var id: String = "",
    var cla_name: String = "",
    var snapshot: String = "",
    var subsystem_type: String = "",
    var view_time: Number = 0,
    var is_learned: Int? = 0
)
