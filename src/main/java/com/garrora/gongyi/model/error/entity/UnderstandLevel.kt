/*
 * Understanding-level option: an id plus an optional label, defaulting to 0 and null.
 */
package com.garrora.gongyi.model.error.entity

data class UnderstandLevel(
    val id: Int = 0,
    val understand_level: String? = null
)
