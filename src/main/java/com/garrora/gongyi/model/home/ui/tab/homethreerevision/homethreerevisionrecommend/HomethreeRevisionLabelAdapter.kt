/*
 * Shows an optional section label as a single text row. A null or blank label yields zero rows, so
 * the row disappears, and assigning the label triggers a full refresh.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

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

class HomethreeRevisionLabelAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<HomethreeRevisionLabelAdapter.LabelViewHolder>(mContext, mLayoutHelper, mLayoutParams) {

    /**
     * The initial value counts as blank, so no row appears until a non-blank label is set.
     */
    var label: String? = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): LabelViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.xx_model_homepagenew_label, parent, false)
        return LabelViewHolder(view)
    }

    override fun doOnBindViewHolder(holder: LabelViewHolder, position: Int) {
        // The position is ignored because this adapter never has more than one row.
        holder.tvLableLeft.text = label

    }

    /**
     * For example, "  " gives 0 rows, while "Hot" gives 1 row showing that text.
     */
    override fun doGetItemCount(): Int = if (label.isNullOrBlank()) 0 else 1

    class LabelViewHolder(view: View) : BaseViewHolder(view) {
        var tvLableLeft: TextView = view.findViewById(R.id.tvLableLeft)

    }

}
