/*
 * Hosts the today-study home tab: a pager of week pages, a title with the selected month and day,
 * a sign-in label, a grade label and a guide overlay that is shown once. The view binding is made
 * in initFragmentView and must exist before bundleData and observe touch it. Event-bus channels
 * and view-model LiveData feed state such as todayIsSign and the title date into the views. Child
 * StudyWeekFragement pages are refreshed by walking childFragmentManager.fragments, not through
 * the adapter.
 */
package com.garrora.gongyi.model.home.ui.tab.study

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwHomeStudyFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.study.week.StudyWeekFragement
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.server_time
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.common.util.date.DateUtils
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.flutter.go_flutter_sign_cal
import com.garrora.gongyi.work.base.flutter.openFlutterPage
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper

class HomeStudyFragment : BaseFragment<HomeStudyViewModel>(), View.OnClickListener {

    /**
     * Assigned in initFragmentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: XwHomeStudyFragmentBinding
    var calendarController = CalendarController()
    /**
     * These three hold the last date given to setTitelDate, and onClick sends them as
     * "year-month-day" with no zero padding, so month 3 goes out as "3", not "03".
     */
    var titleYear: Int = 0
    var titleMonth: Int = 0
    var titleDay: Int = 0
    //今日是否已经签到
    var todayIsSign = false
    //今日去学习 指引
    var todayStudyGuideIsShow = false

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = XwHomeStudyFragmentBinding.inflate(inflater, container, false)
        mView.rlTodayStudysignin.setOnClickListener(this)
        mView.tvTodayStudyClass.setOnClickListener(this)
        // Any touch on the overlay hides it, and returning false leaves the event unconsumed, so
        // normal touch handling still runs.
        mView.llTodayStudyGuide.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mView.llTodayStudyGuide.setVisibility(View.GONE)
                return false
            }

        })
        return mView.root
    }

    override fun viewModelClass(): Class<HomeStudyViewModel> {
        return HomeStudyViewModel::class.java
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        // The view model gets the current year and month before the adapter is attached, so week
        // pages built from weekList can read it.
        mViewModel.setTodyYearAndMonth(calendarController.nowYear, calendarController.nowMonth)
        mView.vpTodayStudy.adapter = HomeStudyAdapter(calendarController.weekList, childFragmentManager)
        mView.vpTodayStudy.currentItem = calendarController.getInitIndex()
        //判断今日是否已经签到
        if (DateUtils.isToday(UserPreHelper.getInstance().signTime * 1000, server_time * 1000L)) {
            todayIsSign = true
        }

        //今日去学习 指引
        todayStudyGuideIsShow = SettingPrefHelper.getInstance().todayStudyIsShow()

        initSignState()
    }

    /**
     * Applies todayIsSign to the label: "已签到" in #103C52 when signed, otherwise "签到" in #E88515.
     */
    fun initSignState() {
        if (todayIsSign) {
            mView.tvTodayStudyissign.text = "已签到"
            mView.tvTodayStudyissign.setTextColor(Color.parseColor("#103C52"))
        } else {
            mView.tvTodayStudyissign.text = "签到"
            mView.tvTodayStudyissign.setTextColor(Color.parseColor("#E88515"))
        }
    }

    /**
     * 当前显示的是第几页 0开始
     */
    fun curShowPosition(): Int {
        return mView.vpTodayStudy.currentItem
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        //签到成功
        LiveEventBus.get("channel_sign_success", Boolean::class.javaObjectType).observe(this, Observer<Boolean> {
            // On success the server time is saved as the sign time, so the isToday check in the
            // next bundleData restores the signed state.
            if (it) {
                todayIsSign = true
                UserPreHelper.getInstance().saveSignTime(server_time)
                initSignState()
            }
        })
        //日历日期选择结果
        LiveEventBus.get("channel_study_cal_date", String::class.java).observe(this, Observer<String> {
            // Jumps to the week page holding the chosen date without animation. Only week
            // fragments currently attached to childFragmentManager get the new curShowPosition.
            var position = calendarController.weekPageIndex(it)
            mView.vpTodayStudy.setCurrentItem(position, false)
            childFragmentManager.fragments.forEach { itFragment ->
                if (itFragment is StudyWeekFragement) {
                    itFragment.curShowPosition = position
                }
            }
            mViewModel.sensorSelectDate(it)
        })
        //更新星期，当前选择时间
        mViewModel.upateWeekTitle.observe(this, {
            // Every upateWeekTitle emission repaints the completion state of all attached week
            // pages.
            udapteWeekOfDayView()
        })
        //用户修改年级
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer<String> {
            // Cached completion data is cleared before the grade title and week pages are
            // refreshed; the login and logout handlers below repeat the same three steps.
            mViewModel.clearCacheComplet()
            setTitleGrade()
            udapteWeekOfDayView()
        })
        //登录成功，退出登录
        LiveEventBus.get("channel_login_success", Boolean::class.javaObjectType).observe(this, Observer<Boolean> {
            if (it) {
                //登录成功
                mViewModel.clearCacheComplet()
                setTitleGrade()
                udapteWeekOfDayView()
            }
        })
        LiveEventBus.get("channel_exit_login", Boolean::class.javaObjectType).observe(this, Observer<Boolean> {
            if (it) {
                mViewModel.clearCacheComplet()
                setTitleGrade()
                udapteWeekOfDayView()
            }
        })
    }

    fun setTitleGrade() {
        mView.tvTodayStudyClass.text = mViewModel.getCurDeviceGrade()
    }

    /**
     * Makes setTitleGrade run once per view lifecycle. It is reset in onDestroyView, so a
     * recreated view loads the grade again.
     */
    var isLoaded = false
    override fun onResume() {
        super.onResume()
        // A hidden fragment can still be resumed, so the grade is set only when it is actually
        // visible.
        if (!isHidden && !isLoaded) {
            isLoaded = true
            setTitleGrade()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    /**
     * 更新标题 时间
     */
    fun setTitelDate(year: Int, month: Int, day: Int) {
        titleYear = year
        titleMonth = month
        titleDay = day
        // The month number goes through getMonthTitle before "月" is appended.
        mView.tvTodayStudymouth.text = getMonthTitle(month) + "月"
        mView.tvTodayStudyday.text = day.toString()
        //是否是当前日期
        val params = mView.tvTodayStudyday.layoutParams as RelativeLayout.LayoutParams
        // On the current day the sign label shows and the day text has no top margin; on other
        // days the label is gone and the day moves down by 4 dp.
        if (calendarController.isCurrentDay(year, month, day)) {
            mView.tvTodayStudyissign.visibility = View.VISIBLE
            params.setMargins(0, 0, 0, 0)
        } else {
            params.setMargins(0, getDpToPx(4), 0, 0)
            mView.tvTodayStudyissign.visibility = View.GONE
        }
        // Setting the params again makes the margin change take effect.
        mView.tvTodayStudyday.setLayoutParams(params)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch but is still passed to the tracker below.
        when (v?.id) {
            //年级
            R.id.tvTodayStudyClass -> {
                //打开选择年级页面
                ARouter.getInstance().build("/login/selectgradle")
                    .withInt("source", 2)
                    .withString("sourceEvent", "今日学")
                    .navigation(mContext)
            }
            //签到
            R.id.rlTodayStudysignin -> {
                SensorEvent.clickSignIn()

                // A logged-in user opens the sign calendar page with the title date, the server
                // time and todayIsSign as 1 or 0; anyone else is sent to login.
                if (LoginServiceProvider.isLogin()) {
                    openFlutterPage(
                        go_flutter_sign_cal,
                        true,
                        mapOf(
                            "date" to "$titleYear-$titleMonth-$titleDay",
                            "server_time" to server_time,
                            "todayIsSign" to if (todayIsSign) 1 else 0
                        )
                    )
                } else {
                    LoginServiceProvider.login(mContext)
                }
            }
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 获取某年某月的学习状态
     */
    fun getMonthStudyStatus(yearAndMonth: String) {
        mViewModel.getMonthStudyStatus(yearAndMonth)
    }

    /**
     * 某日是否已完成
     */
    fun isCompleteYearMonthDay(year: Int, month: Int, day: Int): Boolean {
        return mViewModel.isCompleteYearMonthDay(year, month, day)
    }

    /**
     * 更新某日完成状态
     */
    fun updateTodayComplete(year: Int, month: Int, day: Int) {
        // The view model records completion first, so the week pages read the updated state when
        // they refresh.
        mViewModel.updateTodayComplete(year, month, day)
        udapteWeekOfDayView()
    }

    /**
     * 主动更新的视图
     */
    fun udapteWeekOfDayView() {
        // Only fragments the child manager holds right now are updated; pages the adapter has not
        // yet created pick up the state when they are built.
        childFragmentManager.fragments.forEach {
            if (it is StudyWeekFragement) {
                it.updateWeekCompletedStatus()
            }
        }
    }

    /**
     * 周模块使用 更新选择 标题
     */
    fun sensorAndTitleSelected(year: Int, month: Int, day: Int) {
        mViewModel.sensorAndTitleSelected(year, month, day)
    }


    /**
     * 展示今日去学习 指引
     */
    fun showTodayStudyGuide() {
        // Shows at most once: the in-memory flag and the saved preference both block later calls.
        if (todayStudyGuideIsShow) {
            //已经显示过，无需再显示
            return
        }
        todayStudyGuideIsShow = true
        // Saves that the guide was shown, so todayStudyIsShow returns true on the next bundleData.
        SettingPrefHelper.getInstance().showComTodayStudyGuide()
        mView.llTodayStudyGuide.visibility = View.VISIBLE
    }


    fun setTopContentY(topContentY: Int) {
        // Passes straight through to the todayStudyContent view; getTopContentY reads the same
        // property back.
        mView.todayStudyContent.topContentY = topContentY
    }

    fun getTopContentY() = mView.todayStudyContent.topContentY
}
