/*
 * Groups subject and classification lists, both null unless supplied.
 */
package com.garrora.gongyi.model.servvice.entity

data class XwConst(
        var subject: ArrayList<XwConstBean>? = null,
        var classify: ArrayList<XwClassifyBean>? = null
        )
