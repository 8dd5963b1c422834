/*
 * Holds one classification with its id, name and optional child classifications.
 */
package com.garrora.gongyi.model.servvice.entity

data class XwClassifyBean(
        var id: Int? = 0,
        var name: String? = "",
        var son_classify: ArrayList<SonClassifyBean>? = null
        )
