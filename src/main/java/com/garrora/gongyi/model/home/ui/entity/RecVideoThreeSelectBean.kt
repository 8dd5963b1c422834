/*
 * Holds nullable cla_name, id, snapshot, view_time and cla_id strings, all defaulting to null.
 */
package com.garrora.gongyi.model.home.ui.entity

data class RecVideoThreeSelectBean(var cla_name: String? = null, var id: String? = null, var snapshot: String? = null, var view_time: String? = null, var cla_id: String? = null)
