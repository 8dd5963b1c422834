/*
 * Pairs a cid with a name, both nullable strings that default to empty.
 */
package com.garrora.gongyi.model.home.ui.entity

data class VideoClassBean(
    var cid: String? = "",
    var name: String? = ""
)
