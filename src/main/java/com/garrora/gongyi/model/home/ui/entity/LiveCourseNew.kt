/*
 * Groups live course beans with a timestamp; defaults are null and 0.
 */
package com.garrora.gongyi.model.home.ui.entity

data class LiveCourseNew(
    var list:ArrayList<LiveCourseNewBean>? = null,
    var timestamp:Long = 0L,
)
