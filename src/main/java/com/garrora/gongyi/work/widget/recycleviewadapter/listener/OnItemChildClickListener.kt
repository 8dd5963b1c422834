package com.garrora.gongyi.work.widget.recycleviewadapter.listener

import android.view.View
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter

/**
 * Reached only for the view ids given to addChildClickViewIds; view is the clicked child.
 */
fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
