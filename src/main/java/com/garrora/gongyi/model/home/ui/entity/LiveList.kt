/*
 * Holds a nullable XWLiveVideoBean list and a required, non-null XWLiveVideoDateBean list.
 */
package com.garrora.gongyi.model.home.ui.entity

data class LiveList(
    var list: ArrayList<XWLiveVideoBean>? = null,
    var num: ArrayList<XWLiveVideoDateBean>
)
