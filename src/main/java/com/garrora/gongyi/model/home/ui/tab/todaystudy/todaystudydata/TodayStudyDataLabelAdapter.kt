/*
 * Supplies the single heading row shown between the top block and the task list. It holds one
 * label string and reports one item while that string is non-blank, and none otherwise. Assigning
 * label refreshes the adapter, so a caller only has to set the text for the row to appear.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudydata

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

class TodayStudyDataLabelAdapter(mContext: Context, mLayoutHelper: LayoutHelper?, mLayoutParams: VirtualLayoutManager.LayoutParams? = null) :
    BaseDelegateAdapter<TodayStudyDataLabelAdapter.LabelViewHolder>(mContext, mLayoutHelper,mLayoutParams) {
    /**
     * The empty default keeps the row hidden until a label is assigned.
     */
    var label: String? = ""
        set(value) {
            field = value
            // Each assignment redraws, even when the new value equals the old one.
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): LabelViewHolder {
        return LabelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.todaystudy_data_label, parent, false))
    }

    override fun doOnBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.tvLable.text = label
    }

    override fun doGetItemCount(): Int {
        // Blank text counts as absent, so a label of only spaces gives zero items.
        return if (label.isNullOrBlank()) 0 else 1
    }

    class LabelViewHolder(view: View) : BaseViewHolder(view) {
        var tvLable: TextView = view.findViewById(R.id.tvTodayStudyDataLabel)
    }

}
