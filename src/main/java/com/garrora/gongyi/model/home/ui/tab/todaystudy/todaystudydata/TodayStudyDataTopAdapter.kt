/*
 * Shows a single header row summarising today's study task. It displays finished versus total
 * sections and a reward label styled by task_status. setTopList stores the task and refreshes the
 * adapter. The item count is one when a task is present and zero otherwise.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudydata

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder

class TodayStudyDataTopAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<TodayStudyDataTopAdapter.GridItemViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {
    /**
     * Holds a single task object, despite the name. Null hides the header entirely.
     */
    private var topList: TodayStudyTask? = null

    fun getTopList(): TodayStudyTask? {
        return topList
    }

    /**
     * Calls notifyDataSetChanged, so switching between null and non-null adds or removes the row.
     */
    fun setTopList(topList: TodayStudyTask?) {
        this.topList = topList
        notifyDataSetChanged()
    }


    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        return GridItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.todaystudy_data_top_item,
                parent,
                false
            )
        )
    }


    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // Binding only happens when topList is non-null, so the safe calls here never produce the
        // text "null" in practice.
        holder.tvLearned.text = topList?.task_end_count.toString()
        // For example, a task_count of 5 renders as "/5节".
        holder.tvNum.text = "/" + topList?.task_count + "节"

        // Status 1 gives the received style and status 2 the not-received style. Any other value
        // leaves the label's text, colour and background as the layout or an earlier bind of this
        // recycled holder left them.
        when (topList?.task_status) {
            1 -> {
                holder.tvCollar.text = "已领取"
                holder.tvCollar.setTextColor(Color.parseColor("#738495"))
                holder.tvCollar.setBackgroundResource(R.drawable.todaystudy_data_untopitem_bg)
            }
            2 -> {
                holder.tvCollar.text = "未领取"
                holder.tvCollar.setTextColor(Color.parseColor("#B96E1C"))
                holder.tvCollar.setBackgroundResource(R.drawable.todaystudy_data_topitem_bg)
            }
        }


    }

    override fun doGetItemCount(): Int {
        // There is at most one row, so position is always 0 in doOnBindViewHolder.
        return if (topList == null) 0 else 1
    }


    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        var tvLearned: TextView = view.findViewById(R.id.tvTodayStudyDataTopItemLearned)
        var tvNum: TextView = view.findViewById(R.id.tvTodayStudyDataTopItemNum)
        var tvCollar: TextView = view.findViewById(R.id.tvTodayStudyDataTopItemCollar)
        var seekbar: AppCompatSeekBar = view.findViewById(R.id.sbTodayStudyDataTopItem)
    }
}
