/*
 * Shows one week of a study calendar as a strip of seven day headers above a ViewPager that holds
 * one StudyDayFragment per day. The week's first date comes from the arguments. initWeekItemView
 * walks seven consecutive days, building the header views and the weekOfDay list that feeds
 * StudyWeekAdapter. A header click moves the pager, and each page change recolors the header
 * outlines. On resume, onFirstLoad picks the day to select using the parent HomeStudyFragment's
 * calendarController, then refreshes the completion marks and asks the parent for each month the
 * week touches.
 */
package com.garrora.gongyi.model.home.ui.tab.study.week

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwHomeStudyWeekFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.study.HomeStudyFragment
import com.garrora.gongyi.model.home.ui.tab.study.getDayOfWeekTitle
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.component.EmptyViewModel
import com.garrora.gongyi.work.widget.round.RoundConstraintLayout
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import kotlin.Triple

/**
 * 学习页面,每周的视图展示
 */
class StudyWeekFragement: BaseFragment<EmptyViewModel>(){

    companion object{
        /**
         * Packs the week's first day and this week's page index into arguments that bundleData
         * reads back; month counts from 1, since initWeekItemView subtracts 1 for Calendar.
         */
        fun instance(year:Int,month:Int,day:Int,position:Int): StudyWeekFragement =
            StudyWeekFragement().apply {
                arguments=Bundle().apply {
                    putInt("year", year)
                    putInt("month", month)
                    putInt("day", day)
                    putInt("position", position)
                }
            }
    }

    /**
     * Makes the first resume after the view is created run onFirstLoad; onDestroyView clears it.
     */
    var isLoaded = false
    var year = 0
    var month = 0
    var day = 0
    /**
     * Index of this week among the parent's pages; it is compared with curShowPosition to decide
     * which day to select.
     */
    var position = 0
    lateinit var mView: XwHomeStudyWeekFragmentBinding
    /**
     * Seven (year, month, day) entries in display order; entry i matches header child i and pager
     * page i.
     */
    val weekOfDay=ArrayList<Triple<Int,Int,Int>>()
    var calendar = Calendar.getInstance()
    /**
     * The parent's current page index, read once in bundleData.
     */
    var curShowPosition = 0
    /**
     * Day index to select on load; -1 means no day has been chosen yet.
     */
    var initPosition = 0
    /**
     * Distinct year-month keys the week spans, used to request month status from the parent.
     */
    val weekYearAndMonth=HashSet<String>()

    override fun viewModelClass() = EmptyViewModel::class.java
    override fun initFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = XwHomeStudyWeekFragmentBinding.inflate(inflater, container, false)
        val topFragment= parentFragment as? HomeStudyFragment
        // Runs only while the parent has no stored value (0). Posting waits for layout, so the
        // screen position and height are real; the stored value is the strip's bottom edge
        // measured from below the status bar.
        if (topFragment?.getTopContentY()==0) {
            mView.llTodayStudy.post {
                val location = IntArray(2)
                mView.llTodayStudy.getLocationOnScreen(location)
                val y = location[1]
                topFragment.setTopContentY(y + mView.llTodayStudy.height - DeviceUtil.getStatusBarHeight(mContext))
            }
        }
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        year = arguments?.getInt("year") ?: 0
        month = arguments?.getInt("month") ?: 0
        day = arguments?.getInt("day") ?: 0
        position = arguments?.getInt("position", 0) ?: 0
        curShowPosition=(parentFragment as? HomeStudyFragment)?.curShowPosition()?:0
        // Reads mView, so initFragmentView must already have inflated the binding.
        initWeekItemView()
    }

    override fun onDetach() {
        super.onDetach()
        Logger.i("StudyWeekFragement",  "onDetach=" + position)
    }

    /**
     * 初始化周的日期显示
     */
     fun initWeekItemView(){
         // Calendar months are 0-based, hence month - 1; these sets move the calendar to the
         // week's first day.
         calendar.set(Calendar.YEAR, year)
         calendar.set(Calendar.MONTH, month- 1)
         calendar.set(Calendar.DAY_OF_MONTH, day)
         val fristInitToday = (parentFragment as? HomeStudyFragment)?.calendarController?.isFristInitToday?:false
         // Starts unchosen; only the loop below may set it, when it finds today.
         initPosition = -1
         weekOfDay.clear()
         for (i in 0 until 7) {
             val view = LayoutInflater.from(mContext).inflate(R.layout.xw_study_day_of_week_header, mView.llTodayStudy, false)
             // Only the end items get outer margins: 30dp on the left of the first and 15dp on the
             // right of the last.
             if (i == 0 || i == 6) {
                 val params = view.layoutParams as LinearLayout.LayoutParams
                 params.setMargins(
                     if (i== 0) getDpToPx(30) else 0, 0,
                     if (i== 6) getDpToPx(15) else 0, 0)
                 view.layoutParams = params
             }
             val currentYear = calendar.get(Calendar.YEAR)
             val currentMonth = calendar.get(Calendar.MONTH) + 1
             val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

             // The key is the year followed by the unpadded month; for example, year 2024 with
             // month 3 gives "20243". The set keeps one key per month.
             weekYearAndMonth.add("$currentYear${currentMonth}")
             weekOfDay.add(Triple(currentYear, currentMonth, currentDay))

             val currentDayshow= (parentFragment as? HomeStudyFragment)?.calendarController?.isCurrentDay(currentYear, currentMonth, currentDay)?:false
             //设置这句周中的某一天的数据
             setWeekOfDayItem(view,i, currentYear, currentMonth, currentDay,currentDayshow)
             // Adding one day rolls over month and year ends, so a week that starts on the 30th of
             // a 30-day month continues with days 1 to 6 of the next month.
             calendar.add(Calendar.DAY_OF_MONTH, 1)
             mView.llTodayStudy.addView(view)
             // The tag carries the day index, so the click listener can select the matching page.
             view.setTag(i)
             view.setOnClickListener {
                 mView.vpTodayStudyAll.currentItem = (it.tag as? Int) ?: 0
                 SensorsDataAutoTrackHelper.trackViewOnClick(it)
             }
             //判断是否是今天
             if (currentDayshow&&!fristInitToday){
                 //如果是今天的话，直接初始化它的位置
                 (parentFragment as? HomeStudyFragment)?.calendarController?.fristInitTodayComplete()
                 // This is reached only when the controller reported first-init-today as not done
                 // before the loop started; the preceding call tells the controller it is now
                 // done.
                 initPosition=i
             }
         }
         // Created after the loop, so the adapter sees all seven entries; it is given this same
         // list object.
         mView.vpTodayStudyAll.adapter = StudyWeekAdapter(childFragmentManager,weekOfDay)
         mView.vpTodayStudyAll.addOnPageChangeListener(
             object : ViewPager.SimpleOnPageChangeListener() {
                 // Keeps the header highlight in step with swipes as well as header clicks.
                 override fun onPageSelected(position: Int) {
                     resetAndSelectPosition(position)
                 }
             })
     }

    override fun onResume() {
        super.onResume()
        if (isHidden) return
        if (!isLoaded){
            isLoaded = true
            onFirstLoad()
        }else{
            // Later resumes reload only for the parent's current page, and only when the
            // controller's switchDayIndex (0 if missing) is 0 or more.
            if (position==curShowPosition&&(parentFragment as? HomeStudyFragment)?.calendarController?.switchDayIndex?:0>=0){
                onFirstLoad()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onResume after a rebuilt view run onFirstLoad again.
        isLoaded = false
    }
    fun onFirstLoad(){
        //只针对当前选中的页面
        if (position==curShowPosition&&(parentFragment as? HomeStudyFragment)?.calendarController?.switchDayIndex?:0>=0) {
            initPosition =(parentFragment as? HomeStudyFragment)?.calendarController?.switchDayIndex?:0
            (parentFragment as? HomeStudyFragment)?.calendarController?.switchDayIndex = -1
        }
        // With no chosen day, a week before the current page selects its last day (6) and any
        // other week selects its first (0); for example, swiping back lands on the end of the
        // earlier week.
        if (initPosition == -1) {
            //将选中区域放在最后一天
            if (position<curShowPosition) {
                initPosition = 6
            }else{
                //直接放在第一天
                initPosition = 0
            }
        }
        mView.vpTodayStudyAll.setCurrentItem(initPosition)
        // The header is also recolored directly, because setCurrentItem to the page already shown
        // does not fire onPageSelected.
        resetAndSelectPosition(initPosition)
        Logger.i("StudyWeekFragement",  "onresume=" + position +"，instanceData initPosition="+initPosition)
        updateWeekCompletedStatus()
        (parentFragment as? HomeStudyFragment)?.let { topFragment->
            weekYearAndMonth.forEach {
                // Sends one request per distinct year-month the week covers.
                topFragment.getMonthStudyStatus(it)
            }
        }
    }

    /**
     * 设置每个item的日期
     */
     fun setWeekOfDayItem(itemView:View,index: Int, year:Int, month:Int, day: Int,isToday:Boolean){
         val tvWeek =itemView.findViewById<TextView>(R.id.tvWeek)
         val tvDay =itemView.findViewById<TextView>(R.id.tvDay)
         val ivCompleteStatus=itemView.findViewById<ImageView>(R.id.ivCompleteStatus)
         // Today shows 今 in place of its day number.
         tvDay.text = if (isToday) "今" else day.toString()
         // The weekday label comes from the column index, not from the date.
         tvWeek.text = getDayOfWeekTitle(index).toString()
     }

    fun resetAndSelectPosition(position:Int){
        for (i in 0 until 7) {
            // Expects the strip's first seven children to be the day headers added in
            // initWeekItemView.
            val clWeekBg = mView.llTodayStudy.getChildAt(i).findViewById<RoundConstraintLayout>(R.id.clWeekBg)
            // Only the header at position gets color_00A0e9; every other header gets color_bae4ff,
            // which clears earlier highlights.
            if (position == i){
                clWeekBg.delegate.strokeColor= ContextCompat.getColor(mContext,R.color.color_00A0e9)
            }else{
                clWeekBg.delegate.strokeColor= ContextCompat.getColor(mContext,R.color.color_bae4ff)
            }
        }
    }
    /**
     *更新周的显示状态
     */
     fun updateWeekCompletedStatus(){
         (parentFragment as? HomeStudyFragment)?.apply {
             // Does nothing unless the parent is a HomeStudyFragment; child i and weekOfDay[i]
             // describe the same day.
             for (i in 0 until 7) {
                 val child = this@StudyWeekFragement.mView.llTodayStudy.getChildAt(i)
                 //设置是否完成的状态
                 //设置这句周中的某一天的数据
                 val (year, month, day) = weekOfDay[i]
                 val ivCompleteStatus=child.findViewById<ImageView>(R.id.ivCompleteStatus)
                 // INVISIBLE rather than GONE keeps the header's layout the same whether or not
                 // the mark shows.
                 ivCompleteStatus.visibility = if (isCompleteYearMonthDay(year,month,day)) View.VISIBLE else View.INVISIBLE
             }
         }
     }
}
