/*
 * Holds id, title, img and describe, each defaulting to an empty string.
 */
package com.garrora.gongyi.model.home.ui.entity

data class  Muster_infoBean (
    var id: String = "",
    var title: String = "",
    var img: String = "",
    var describe: String = ""
)
