/*
 * Wraps a single XWLivehfBean list, which stays null until one is set.
 */
package com.garrora.gongyi.model.home.ui.entity

data class LivehfList(
    var list: ArrayList<XWLivehfBean>? = null
)
