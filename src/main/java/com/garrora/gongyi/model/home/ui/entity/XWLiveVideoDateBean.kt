/*
 * Holds one date entry; selected and enabled have no defaults and must be passed.
 */
package com.garrora.gongyi.model.home.ui.entity

data class XWLiveVideoDateBean(
    var cn: String? = null,
    var day: String? = null,
    var num: String? = null,
    var selected: Boolean,
    var enabled: Boolean
)
