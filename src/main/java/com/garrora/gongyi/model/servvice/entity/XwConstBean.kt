/*
 * Holds one subject entry as a cid and name pair.
 */
package com.garrora.gongyi.model.servvice.entity

data class XwConstBean(
        var cid: Int? = 0,
        var name: String? = ""
        )
