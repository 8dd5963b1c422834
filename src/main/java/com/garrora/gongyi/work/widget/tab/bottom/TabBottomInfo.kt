/*
 * Holds one bottom tab's label, its default and tinted colors and icons, and an event key.
 */
package com.garrora.gongyi.work.widget.tab.bottom

import androidx.fragment.app.Fragment

/**
 * 类名: TabBottomInfo
 */
class TabBottomInfo(
        val name: String,
        val defaultColor: Int, val tintColor: Int,
        val defaultIcon: Int, val tintIcon: Int,
        val sensorEventKey: String,
) {

    /**
     * Null until a caller assigns it.
     */
    var fragment: Fragment? = null
}
