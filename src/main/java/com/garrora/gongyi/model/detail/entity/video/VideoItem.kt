/*
 * One video entry: id, name, sort value and optional ViewCurrent, all defaulted.
 */
package com.garrora.gongyi.model.detail.entity.video

data class  VideoItem(var id:String? = "",var name:String? = "",var sort :Int? = 0,var view_current :ViewCurrent? = null)
