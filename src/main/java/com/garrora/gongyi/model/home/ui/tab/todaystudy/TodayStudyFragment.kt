/*
 * Shows the current month and day, the user's grade and today's sign-in state, and fills a
 * ViewPager with week pages. The pages run from the week holding the first day of last month to
 * the week holding the last day of next month. bundleData fills the year and month fields through
 * initMouthData before it asks the view model for that month's list. observe wires the view
 * model's LiveData and two LiveEventBus channels to the labels. Sign state comes from comparing a
 * stored sign time with the view model's server time, and it also changes when a sign-success
 * event arrives.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.android.util.DateUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelTodaystudyFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.todaystudy.adapter.TodayStudyVpAdapter
import com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudyall.TodayStudyAllFragment
import com.garrora.gongyi.sdk.common.util.date.DateUtils
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.sp.UserPreHelper
import java.text.SimpleDateFormat
import java.util.Date

class TodayStudyFragment : BaseFragment<TodayStudyViewModel>(), View.OnClickListener {

    /**
     * The binding is assigned in initFragmentView, and initMouthData and every observer read it,
     * so those must run after inflation.
     */
    lateinit var mView: XwModelTodaystudyFragmentBinding

    /**
     * Only ever set to true in this class, by a sign-success event or by checkIsShowSignView;
     * nothing here resets it to false.
     */
    var todayIsSign = false
    /**
     * These are the zero-padded year, month and day from when initMouthData ran; year plus month,
     * joined with no separator, is the key passed to gettodaystudyList, including on a later grade
     * change.
     */
    var formatyear = ""
    var formatmouth = ""
    var formatday = ""
    /**
     * Holds one page per week for the pager; it is cleared before each rebuild so repeated
     * bundleData calls do not stack pages.
     */
    var mFragmentList = ArrayList<Fragment>()

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = XwModelTodaystudyFragmentBinding.inflate(inflater, container, false)
        return mView.root
    }

    override fun viewModelClass(): Class<TodayStudyViewModel> = TodayStudyViewModel::class.java

    override fun bundleData(savedInstanceState: Bundle?) {
        // This must come first: it sets formatyear and formatmouth, which the next line joins into
        // the request key.
        initMouthData()
        mViewModel.gettodaystudyList(formatyear + formatmouth)
        mView.rlTodayStudysignin.setOnClickListener(this)
        mView.tvTodayStudyClass.setOnClickListener(this)
        val formatDate = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
        val last_mouth = DateUtil.getDistanceDateByMonth(-1, "yyyy/MM", "")
        // Counts the days from the first of last month to today; the weekday offset below then
        // moves the start back to that week's Monday.
        var last_mouth_day =
            DateUtil.getDistanceDay(last_mouth + "/01", formatDate, "yyyy/MM/dd");
        val current_first_mouth = DateUtil.getDayOfWeekCH(last_mouth + "/01", "yyyy/MM/dd")
        // Weekday names run from Monday (offset 0) to Sunday (offset 6); a name that matches none
        // of them leaves the count unpadded.
        if (current_first_mouth.equals("星期一")) {
            last_mouth_day = last_mouth_day + 0;
        } else if (current_first_mouth.equals("星期二")) {
            last_mouth_day += 1
        } else if (current_first_mouth.equals("星期三")) {
            last_mouth_day += 2
        } else if (current_first_mouth.equals("星期四")) {
            last_mouth_day += 3
        } else if (current_first_mouth.equals("星期五")) {
            last_mouth_day += 4
        } else if (current_first_mouth.equals("星期六")) {
            last_mouth_day += 5
        } else if (current_first_mouth.equals("星期日")) {
            last_mouth_day += 6
        }

        val now_last_mouth = DateUtil.getDistanceDateByMonth(1, "yyyy/MM", "")
        // Year and month are cut from fixed positions, so the month-shift helper's result must
        // follow yyyy/MM exactly.
        val now_last_mouth_year = now_last_mouth.substring(0, 4)
        val now_last_mouth_mouth = now_last_mouth.substring(5, 7)
        val now_last_mouth_day: Int
        // A leading zero is dropped before asking for the month's last day, so 03 is passed as 3
        // while 11 is passed unchanged.
        now_last_mouth_day = if (now_last_mouth_mouth.get(0).toString().equals("0")) {
            DateUtil.getMonthLastDay(now_last_mouth_year, now_last_mouth_mouth.get(1).toString())
        } else {
            DateUtil.getMonthLastDay(now_last_mouth_year, now_last_mouth_mouth)
        }
        // Counts the days from today to the last day of next month; the padding below moves the
        // end forward to that week's Sunday (Monday adds 6, Sunday adds 0).
        var now_last_mouth_callect = DateUtil.getDistanceDay(
            formatDate,
            now_last_mouth + "/" + now_last_mouth_day,
            "yyyy/MM/dd"
        );

        val current_last_mouth = DateUtil.getDayOfWeekCH(
            now_last_mouth + "/" + now_last_mouth_day,
            "yyyy/MM/dd"
        )
        if (current_last_mouth.equals("星期一")) {
            now_last_mouth_callect = now_last_mouth_callect + 6
        } else if (current_last_mouth.equals("星期二")) {
            now_last_mouth_callect = now_last_mouth_callect + 5
        } else if (current_last_mouth.equals("星期三")) {
            now_last_mouth_callect = now_last_mouth_callect + 4
        } else if (current_last_mouth.equals("星期四")) {
            now_last_mouth_callect = now_last_mouth_callect + 3
        } else if (current_last_mouth.equals("星期五")) {
            now_last_mouth_callect = now_last_mouth_callect + 2
        } else if (current_last_mouth.equals("星期六")) {
            now_last_mouth_callect = now_last_mouth_callect + 1
        } else if (current_last_mouth.equals("星期日")) {
            now_last_mouth_callect =
                now_last_mouth_callect + 0

        }
        // Number of weeks covered, one page per week
        val last_ll_size = ((now_last_mouth_callect + last_mouth_day + 1) / 7)
        // last_ll_size counts today once (the +1) and truncates, so 40 padded days back and 44
        // forward give (40 + 44 + 1) / 7 = 12 week pages; every page comes from newInstance on
        // this single instance.
        var allfragment = TodayStudyAllFragment()
        // One page is added for each of the last_ll_size weeks.
        mFragmentList.clear()
        for (item in 0 until last_ll_size) {
            mFragmentList.add(allfragment.newInstance())
        }
        // childFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        val adapter = TodayStudyVpAdapter(
            childFragmentManager,
            mFragmentList
        )
        mView.vpTodayStudy.adapter = adapter
    }

    /**
     * Formats the current time three ways and keeps the padded strings in the fields, then shows
     * month and day without a leading zero, e.g. 03 becomes 3月 and 07 becomes 7.
     */
    private fun initMouthData() {
        val formatyear = SimpleDateFormat("yyyy")
        val formatmouth = SimpleDateFormat("MM")
        val formatday = SimpleDateFormat("dd")
        val currentTime = Date(System.currentTimeMillis())
        this.formatyear = formatyear.format(currentTime)
        this.formatmouth = formatmouth.format(currentTime)
        this.formatday = formatday.format(currentTime)
        if (formatmouth.format(currentTime).get(0).toString().equals("0")) {
            mView.tvTodayStudymouth.setText(formatmouth.format(currentTime).get(1).toString() + "月")
        } else {
            mView.tvTodayStudymouth.setText(formatmouth.format(currentTime).toString() + "月")
        }
        if (formatday.format(currentTime).get(0).toString().equals("0")) {
            mView.tvTodayStudyday.setText(formatday.format(currentTime).get(1).toString())
        } else {
            mView.tvTodayStudyday.setText(formatday.format(currentTime).toString())
        }
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        with(mViewModel) {
            // Grade text from the view model goes straight into the class label, which is also the
            // tap target for changing grade.
            getGradle().observe(this@TodayStudyFragment, Observer {
                mView.tvTodayStudyClass.text = it
            })
            // Each arrival of this list only triggers a re-check of today's sign state; the list
            // itself is not read here.
            getTodaystudyRevisionGradesList().observe(this@TodayStudyFragment, Observer {
                checkIsShowSignView()
            })

            // 签到成功
            LiveEventBus.get("channel_sign_success", Boolean::class.javaObjectType).observe(this@TodayStudyFragment, Observer {
                // A true event marks today as signed and stores the view model's server time as
                // the sign time that checkIsShowSignView later compares; false only resets the
                // label and leaves todayIsSign as it was.
                if (it) {
                    todayIsSign = true
                    mView.tvTodayStudyissign.text = "已签到"
                    mView.tvTodayStudyissign.setTextColor(Color.parseColor("#103C52"))
                    UserPreHelper.getInstance().saveSignTime(mViewModel.getServerTime())
                } else {
                    mView.tvTodayStudyissign.text = "签到"
                    mView.tvTodayStudyissign.setTextColor(Color.parseColor("#E88515"))
                }
            })
            //学制/年级身份放生变化
            LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this@TodayStudyFragment, Observer {
                // Reloads using the year and month captured when the view was set up, not a
                // freshly read date.
                gettodaystudyList(formatyear + formatmouth)
            })
        }
    }


    /**
     * 是否已签到
     */
    fun checkIsShowSignView() {
        // Both the stored sign time and the server time are treated as seconds and multiplied by
        // 1000 to get milliseconds before the same-day check.
        val isToday = com.garrora.gongyi.sdk.common.util.date.DateUtils.isToday(
            UserPreHelper.getInstance().getSignTime() * 1000L,
            mViewModel.getServerTime() * 1000L
        )
        if (isToday) {
            mView.tvTodayStudyissign.text = "已签到"
            mView.tvTodayStudyissign.setTextColor(Color.parseColor("#103C52"))
            todayIsSign = true
        } else {
            // The not-signed branch restores the label but does not clear todayIsSign.
            mView.tvTodayStudyissign.text = "签到"
            mView.tvTodayStudyissign.setTextColor(Color.parseColor("#E88515"))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Taps on the sign-in row do nothing in this method; only the click tracking below
            // runs.
            R.id.rlTodayStudysignin -> {
            }
            R.id.tvTodayStudyClass -> {
                // Opens the grade selection route, passing source 2 and a sourceEvent string as
                // extras.
                ARouter.getInstance().build("/login/selectgradle").withInt("source", 2).withString(
                    "sourceEvent",
                    "今日学"
                ).navigation(mContext)
            }
        }
        // Runs after the when block for every click, whichever view was tapped, including a null
        // view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
