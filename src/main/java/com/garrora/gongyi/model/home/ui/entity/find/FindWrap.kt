/*
 * Groups two optional Find entries, zujuan and jiangyi, either of which may be absent.
 */
package com.garrora.gongyi.model.home.ui.entity.find

data class FindWrap(
        var zujuan:Find? = null,
        var jiangyi:Find? = null
)
