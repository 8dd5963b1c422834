/*
 * Wraps a nullable list of MineMyCollectBean entries, which is null by default.
 */
package com.garrora.gongyi.model.home.ui.entity

data class MineMyCollect(
    var list: ArrayList<MineMyCollectBean>? = null
)
