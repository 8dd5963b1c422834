package com.garrora.gongyi.work.widget.recycleviewadapter.listener

import android.view.View
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter

/**
 * position is the index in the adapter's data, header rows not counted.
 */
fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
