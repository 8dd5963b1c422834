/*
 * Holds an item's name, snapshot, view time and id, where every field is nullable and defaults to
 * null.
 */
package com.garrora.gongyi.model.home.ui.entity

data class RecVideoTwoTabBean(
    var name: String? = null,
    var snapshot: String? = null,
    var view_time: String? = null,
    var id: String? = null
)
