/*
 * Shows one text label as a single-item section of a vlayout list. Assigning label stores the text
 * and calls notifyDataSetChanged, and while the label is blank the item count is zero, so the
 * section disappears.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder

class HomepageNewLabelAdapter(mContext: Context,mLayoutHelper: LayoutHelper,mLayoutParams: VirtualLayoutManager.LayoutParams?=null): BaseDelegateAdapter<HomepageNewLabelAdapter.LabelViewHolder>(mContext, mLayoutHelper, mLayoutParams){
    var label:String=""
        set(value) {
            field=value
            // Refreshes the adapter even when the same text is assigned again, because the setter
            // does not compare the old and new values.
            this.notifyDataSetChanged()
        }
    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val mView: View? = LayoutInflater.from(mContext).inflate(R.layout.xx_model_homepagenew_label, parent, false)
        return LabelViewHolder(mView!!)
    }

    override fun doOnBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.tvLableLeft.text=label
    }

    /**
     * Whitespace also counts as blank: for "  " the count is 0, so the bind step never shows an
     * empty-looking label.
     */
    override fun doGetItemCount(): Int =if (label.isBlank()) 0 else 1
    class LabelViewHolder(view: View) :BaseViewHolder(view){
        var tvLableLeft:TextView=view.findViewById(R.id.tvLableLeft)

    }
}
