/*
 * Draws one header row for a day's study task: a learned/total lesson count, a progress bar with
 * one segment per lesson, and a points-claim button. The button's visibility, text and colours
 * depend on whether the shown day is after, equal to or before today, and on task_status. The
 * shown date comes from setItemYearMonthDay and today's date from setTodayYearMonthDay, both with
 * 1-based months. They are read only at bind time and do not trigger a redraw, so they must be set
 * before assigning topList, which calls notifyDataSetChanged.
 */
package com.garrora.gongyi.model.home.ui.tab.study.day.adpter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.work.widget.round.RoundTextView
import java.util.Calendar

class DayTopAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<DayTopAdapter.DayTopViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {


    /**
     * A non-null value gives exactly one row and null gives none.
     */
    var topList: TodayStudyTask? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * These default to 0 and are read only in doOnBindViewHolder, so changing them alone leaves
     * the visible row unchanged.
     */
    var itemYear: Int = 0
    var itemMonth: Int = 0
    var itemDay: Int = 0
    var todayYear: Int=0
    var todayMonth: Int= 0
    var todayDay: Int =0

    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): DayTopViewHolder {
        return DayTopViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xw_study_day_top_adapter,
                parent,
                false
            )
        )
    }

    /**
     * Months are 1-based here, and doOnBindViewHolder subtracts 1 to fit Calendar's 0-based
     * months.
     */
    fun setItemYearMonthDay(itemYear: Int, itemMonth: Int,itemDay: Int){
        this.itemYear= itemYear
        this.itemMonth = itemMonth
        this.itemDay = itemDay
    }

    fun setTodayYearMonthDay(todayYear: Int, todayMonth: Int,todayDay: Int){
        this.todayYear= todayYear
        this.todayMonth = todayMonth
        this.todayDay = todayDay
    }

    override fun doOnBindViewHolder(holder: DayTopViewHolder, position: Int) {
        // Missing counts fall back to 0; for example, 3 of 5 lessons shows "3" and "/5节".
        val num: Int = topList?.task_count?:0
        val learned: Int = topList?.task_end_count?:0
        holder.tvLearned.text = "$learned"
        holder.tvNum.text = "/${num}节"
        val status = topList?.task_status

        // Both calendars keep the current time of day and override only year, month and date.
        // nowDatetime is created later, so on the same date its time is equal or later. after() is
        // therefore false for the same day, and the equality branch handles it.
        val itemDatetime: Calendar = Calendar.getInstance()
        itemDatetime[Calendar.YEAR] = itemYear
        itemDatetime[Calendar.MONTH] = itemMonth - 1
        itemDatetime[Calendar.DATE] = itemDay
        val nowDatetime: Calendar = Calendar.getInstance()
        nowDatetime[Calendar.YEAR] = todayYear
        nowDatetime[Calendar.MONTH] = todayMonth - 1
        nowDatetime[Calendar.DATE] = todayDay
        if (itemDatetime.after(nowDatetime)) {
            //当天之后的日期

            holder.tvCollar.visibility = View.INVISIBLE
        }else if(todayYear == itemYear && todayMonth == itemMonth && todayDay == itemDay ){
            // For today, status 1 shows the greyed "已领取". Otherwise "领积分" is highlighted only when
            // every lesson is learned, so 5 of 5 is highlighted and 4 of 5 stays grey.
            holder.tvCollar.visibility = View.VISIBLE
            //是当天日期
            when(status){
                1->{
                    holder.tvCollar.text = "已领取"
                    holder.tvCollar.setTextColor(Color.parseColor("#738495"))
                    holder.tvCollar.setBackgroundResource(R.drawable.todaystudy_data_untopitem_bg)
                }
                else ->{
                    holder.tvCollar.text = "领积分"
                    if (num==learned){

                        holder.tvCollar.setTextColor(Color.parseColor("#B96E1C"))
                        holder.tvCollar.setBackgroundResource(R.drawable.todaystudy_data_topitem_bg)
                    }else{
                        holder.tvCollar.setTextColor(Color.parseColor("#738495"))
                        holder.tvCollar.setBackgroundResource(R.drawable.todaystudy_data_untopitem_bg)
                    }
                }
            }
        }else{
            //非当天之后和当天日期，都是同样的状态

            holder.tvCollar.visibility =  if (status== 1){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            if (status!=null){
                when(status){
                    1->{
                        holder.tvCollar.text = "已领取"
                        holder.tvCollar.setTextColor(Color.parseColor("#738495"))
                        holder.tvCollar.setBackgroundResource(R.drawable.todaystudy_data_untopitem_bg)
                    }

                }
            }
        }
        //每次加载的时候先清除所有item
        holder.llStudyProgress.removeAllViews()
        // Setting weightSum to num with weight-1 segments gives each segment 1/num of the width;
        // num 4 gives 25% each, and num 0 adds no segments.
        holder.llStudyProgress.weightSum = num*1f
        //每节课一个进度块，已学的高亮
        for(i in 1..num){
            val txtTmp = RoundTextView(holder.llStudyProgress.context)
            txtTmp.delegate.setCornerRadius(2.5f.getDpToPx().toInt())
            // Only segments after the first get a 3dp left margin, so the gaps appear between
            // segments and not before the first.
            if (i>1){
                val txtLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                txtLayoutParams.weight = 1f
                txtLayoutParams.setMargins(3.getDpToPx(), 0, 0, 0)
                txtTmp.layoutParams = txtLayoutParams
            }else{
                val txtLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                txtLayoutParams.weight = 1f
                txtTmp.layoutParams = txtLayoutParams

            }



            // Segments 1 through learned use color_00A0e9 and the rest use color_dceff7; learned 2
            // of 4 colours the first two.
            if(i<=learned){
                txtTmp.delegate
                    .setBackgroundColor(ContextCompat.getColor(holder.llStudyProgress.context, R.color.color_00A0e9))
            }else{
                txtTmp.delegate
                    .setBackgroundColor(ContextCompat.getColor(holder.llStudyProgress.context, R.color.color_dceff7))
            }


            holder.llStudyProgress.addView(txtTmp)
        }
        // Registers the claim button's id at each bind so taps on it can be handled by id.
        holder.addChildClickViewIds(R.id.tvTodayStudyDataTopItemCollar)
    }


    override fun doGetItemCount(): Int {
        // The header is a single row, shown only once topList is set.
        return if (topList == null) 0 else 1
    }
    /**
     * Looks up the row's views once in init so that each bind reuses them.
     */
    class DayTopViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var tvLearned: TextView
        var tvNum: TextView
        var tvCollar: TextView
        val llStudyProgress: LinearLayout

        init {
            tvLearned = itemView.findViewById(R.id.tvTodayStudyDataTopItemLearned)
            tvNum = itemView.findViewById(R.id.tvTodayStudyDataTopItemNum)
            tvCollar = itemView.findViewById(R.id.tvTodayStudyDataTopItemCollar)
            llStudyProgress = itemView.findViewById(R.id.llStudyProgress)
        }
    }
}
