/*
 * Wraps a nullable list of HomethreeRevisionTwoClassBean items; the list is null until one is set.
 */
package com.garrora.gongyi.model.home.ui.entity

import java.util.ArrayList

data class HomethreeRevisionTwoClass(
    var list: ArrayList<HomethreeRevisionTwoClassBean>? = null
)
