/*
 * Shows a list of study items as rows in a vlayout delegate adapter. The caller hands in the list
 * through setRlvList, which triggers a full refresh. Each row shows a cover image, a class name
 * and a "learned by" count built from the item's view_time.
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
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTaskBean
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

class TodayStudyDataRlvAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<TodayStudyDataRlvAdapter.GridItemViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {
    /**
     * Null means no data yet, and the adapter then shows zero rows. Individual entries may also be
     * null.
     */
    private var rlvList: List<TodayStudyTaskBean?>? = null

    fun getRlvList(): List<TodayStudyTaskBean?>? {
        return rlvList
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up only after another set or notify call.
     */
    fun setRlvList(rlvList: List<TodayStudyTaskBean?>?) {
        this.rlvList = rlvList
        notifyDataSetChanged()
    }

    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        return GridItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.todaystudy_data_rlv_item,
                parent,
                false
            )
        )
    }


    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // The !! only runs when the item count is above zero, which requires rlvList to be
        // non-null. A null entry still binds, with every field read as null.
        val consumeListBean = rlvList!![position]

        GlideUtils.loadImageView(
            holder.roundImage.context,
            consumeListBean?.snapshot,
            holder.roundImage,
            R.drawable.xwgld_common_load_cover_default
        )
        holder.tvClaname.text = consumeListBean?.cla_name
        // For example, a view_time of 12345 becomes intChange2Str(12345) followed by "人学过". A null
        // view_time leaves the text empty. The value's string form must parse as an Int, or
        // Integer.valueOf throws.
        holder.tvPeople.text =
            consumeListBean?.view_time?.toString()?.let {
                TenThousandOfANumber.intChange2Str(Integer.valueOf(it)) + "人学过"
            } ?: ""
    }

    override fun doGetItemCount(): Int {
        // Returns zero while the list is null, so no bind happens before data arrives.
        return rlvList?.size ?: 0
    }


    /**
     * Looks up the row's views once when the holder is created, so binding does no repeated
     * findViewById calls.
     */
    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        var roundImage = view.findViewById<RoundedImageView>(R.id.imgTodayStudyDataRlvitem)
        var tvClaname = view.findViewById<TextView>(R.id.tvTodayStudyDataRlvitemClaname)
        var tvPeople = view.findViewById<TextView>(R.id.tvTodayStudyDataRlvitemPeople)
        var tvGoStudy = view.findViewById<TextView>(R.id.tvTodayStudyDataRlvitemGoStudy)
    }
}
