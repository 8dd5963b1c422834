package com.garrora.gongyi.work.widget.flowlayout

import android.view.View

/**
 * Gives a TagFlowLayout one view per item of [datas].
 */
abstract class TagAdapter<T>(private val datas: List<T>) {

    val count: Int
        get() = datas.size

    abstract fun getView(parent: FlowLayout?, position: Int, item: T): View

    internal fun createView(parent: FlowLayout, position: Int): View = getView(parent, position, datas[position])
}
