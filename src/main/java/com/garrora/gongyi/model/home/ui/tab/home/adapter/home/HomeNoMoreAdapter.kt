/*
 * Adds a fixed end-of-list footer row to the vlayout home page: exactly one item, inflated from a
 * static layout, with nothing to bind.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder

class HomeNoMoreAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null,
) : BaseDelegateAdapter<HomeNoMoreAdapter.NoMoreViewHolder>(mContext, mLayoutHelper, mLayoutParams) {
    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): NoMoreViewHolder {
        return NoMoreViewHolder(LayoutInflater.from(mContext).inflate(
            R.layout.xwwdt_common_list_item_bottom_no_more,
            parent,
            false
        ))
    }

    /**
     * Nothing to fill: the row shows its inflated layout as it is, whatever the position.
     */
    override fun doOnBindViewHolder(holder: NoMoreViewHolder, position: Int) {
    }

    /**
     * Hard-coded to 1, so the footer shows no matter what data the page has loaded.
     */
    override fun doGetItemCount(): Int {
       return 1
    }

    class NoMoreViewHolder(view: View) : BaseViewHolder(view)
}
