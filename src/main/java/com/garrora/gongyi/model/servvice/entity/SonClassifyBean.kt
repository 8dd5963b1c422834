/*
 * Holds a nullable cid and name, defaulting to 0 and empty.
 */
package com.garrora.gongyi.model.servvice.entity

data class SonClassifyBean(
    var cid: Int? = 0,
    var name: String? = ""
)
