/*
 * Shows a section heading row whose text is label, with a tvRefreshData child registered through
 * addChildClickViewIds. The row is present only while label has visible text, and setting label
 * refreshes it.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.home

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

class HomeLabelAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<HomeLabelAdapter.LabelViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {

    /**
     * Starts empty, so the heading stays hidden until a non-blank text is set; null, "" or "  "
     * all give a count of 0.
     */
    var label: String? = ""
        set(label) {
            field = label
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): LabelViewHolder {
        return LabelViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xx_model_home_label,
                parent,
                false
            )
        )
    }

    override fun doOnBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.tvLableLeft.text = label
        // Runs on every bind, so a newly created holder also gets tvRefreshData registered.
        holder.addChildClickViewIds(R.id.tvRefreshData)
    }

    override fun doGetItemCount(): Int {
        return if (label.isNullOrBlank()) 0 else 1
    }

    class LabelViewHolder(view: View) : BaseViewHolder(view) {
        var tvLableLeft: TextView = view.findViewById(R.id.tvLableLeft)
    }
}
