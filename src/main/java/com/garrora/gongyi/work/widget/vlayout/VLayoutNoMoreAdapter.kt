/*
 * Supplies one static footer row, inflated from a "no more" list item layout, as a sub-adapter
 * inside a vlayout DelegateAdapter. The row is placed by whatever LayoutHelper the caller passes
 * to the constructor.
 */
package com.garrora.gongyi.work.widget.vlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.work.widget.R

class VLayoutNoMoreAdapter constructor(
        val mLayoutHelper: LayoutHelper,
        mLayoutParams: VirtualLayoutManager.LayoutParams? = null)
    : DelegateAdapter.Adapter<VLayoutNoMoreAdapter.NoMoreViewHolder>() {

    /**
     * The delegate adapter takes its layout from here, so the caller decides how the footer is
     * arranged by the helper it passes in.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoMoreViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.xwwdt_common_list_item_bottom_no_more,
                parent,
                false
        )
        return NoMoreViewHolder(itemView)
    }

    class NoMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * There is always exactly one item, so the footer appears once whatever the list holds.
     * Nothing needs binding because the inflated layout is static.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: NoMoreViewHolder, position: Int) {
    }

}
