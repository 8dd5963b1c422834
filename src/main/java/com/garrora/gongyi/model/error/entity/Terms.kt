/*
 * Term option: a numeric id plus an optional label, defaulting to 0 and null.
 */
package com.garrora.gongyi.model.error.entity

data class Terms(
    val id: Int = 0,
    val term: String? = null
)
