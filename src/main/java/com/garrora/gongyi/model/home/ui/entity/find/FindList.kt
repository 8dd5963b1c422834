/*
 * Holds an optional FindWrap under ad, which pairs two optional Find entries.
 */
package com.garrora.gongyi.model.home.ui.entity.find

data class FindList(
        var ad: FindWrap? = null
)
