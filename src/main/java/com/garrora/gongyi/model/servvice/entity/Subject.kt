/*
 * Holds a subject's cid and name plus a mutable selection flag.
 */
package com.garrora.gongyi.model.servvice.entity

data class Subject(
    val cid: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false
)
