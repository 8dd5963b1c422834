/*
 * Shows a list of study tasks as vlayout delegate rows, each with a snapshot image, a class name,
 * a "人学过" viewer count and a study button whose label and style follow the task's view_status.
 * Assigning rlvList redraws the whole adapter, and the row count always equals the list size.
 */
package com.garrora.gongyi.model.home.ui.tab.study.day.adpter

import android.content.Context
import android.graphics.Color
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

class DayItemDataAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<DayItemDataAdapter.GridItemViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {


    /**
     * Every assignment calls notifyDataSetChanged, so a new list redraws all rows, and null gives
     * zero rows through doGetItemCount.
     */
    var rlvList: List<TodayStudyTaskBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        return GridItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xw_study_day_data_item,
                parent,
                false
            )
        )
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // Positions are bounded by doGetItemCount, which is the list size, so the index stays in
        // range while a list is set.
        val item = rlvList!![position]
        GlideUtils.loadImageView(holder.roundImage.context, item?.snapshot, holder.roundImage, R.drawable.xwgld_common_load_cover_default)
        holder.tvClaname.text = item?.cla_name
        // view_time is turned into a string and parsed back as an Int before being formatted, and
        // a null view_time leaves the text empty; for example, view_time 12 shows
        // intChange2Str(12) followed by "人学过".
        holder.tvPeople.text = item?.view_time?.toString()?.let {
            "${TenThousandOfANumber.intChange2Str(Integer.valueOf(it))}人学过"
        } ?: ""
        // Status 1 gets its own colour and background, status 0 shows "去学习", and any other value,
        // including null, shows "继续学" in the same style as 0.
        val status = item?.view_status
        if (status==1){
            holder.tvGoStudy.text = "已学完"
            holder.tvGoStudy.setTextColor(Color.parseColor("#B96E1C"))
            holder.tvGoStudy.setBackgroundResource(R.drawable.todaystudy_data_topitem_bg)
        }else if(status==0){
            holder.tvGoStudy.text = "去学习"
            holder.tvGoStudy.setTextColor(Color.parseColor("#ffffff"))
            holder.tvGoStudy.setBackgroundResource(R.drawable.todaystudy_data_rlvitem_studybg)
        }else{
            holder.tvGoStudy.text = "继续学"
            holder.tvGoStudy.setTextColor(Color.parseColor("#ffffff"))
            holder.tvGoStudy.setBackgroundResource(R.drawable.todaystudy_data_rlvitem_studybg)
        }

        // Registers the button's id on the holder at every bind, so clicks on the button can be
        // handled by id.
        holder.addChildClickViewIds(R.id.tvTodayStudyDataRlvitemGoStudy)


    }


    override fun doGetItemCount(): Int {

        return rlvList?.size ?: 0
    }

    /**
     * Looks up the four child views once per inflated row so that later binds reuse them.
     */
    class GridItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var roundImage = itemView.findViewById<RoundedImageView>(R.id.imgTodayStudyDataRlvitem)
        var tvClaname = itemView.findViewById<TextView>(R.id.tvTodayStudyDataRlvitemClaname)
        var tvPeople = itemView.findViewById<TextView>(R.id.tvTodayStudyDataRlvitemPeople)
        var tvGoStudy = itemView.findViewById<TextView>(R.id.tvTodayStudyDataRlvitemGoStudy)
    }
}
