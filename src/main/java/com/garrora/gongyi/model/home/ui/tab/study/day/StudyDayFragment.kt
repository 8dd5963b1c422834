/*
 * Shows one day's study tasks as a vlayout list: a summary adapter stacked above a task list
 * adapter in a DelegateAdapter, from which the user can claim the day's points or open a video.
 * bundleData reads the date from the arguments that instance writes, and wires both adapters.
 * observe pushes the view model's task data into the adapters and reacts to the score result.
 * onResume chooses between a first fetch, a refetch or a status refresh; Bus events only set the
 * view model's isNeedRequestData flag, which the next onResume uses up.
 */
package com.garrora.gongyi.model.home.ui.tab.study.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwHomeStudyDayFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.model.home.ui.main.MainActivity
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemChildClickListener
import com.garrora.gongyi.model.home.ui.tab.study.HomeStudyFragment
import com.garrora.gongyi.model.home.ui.tab.study.day.adpter.DayItemDataAdapter
import com.garrora.gongyi.model.home.ui.tab.study.day.adpter.DayTopAdapter
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.bus.Bus
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.flutter.openFlutterPage
import com.garrora.gongyi.work.base.flutter.go_flutter_score_success
import com.garrora.gongyi.work.widget.empty.EmptyLayout

/*
 * 日课程Fragment
 */
class StudyDayFragment : BaseFragment<StudyDayViewModel>() {

    /**
     * Date this page shows, filled from the arguments in bundleData; it stays 0 when a key or the
     * arguments are missing.
     */
    var year = 0

    var month = 0

    var day = 0

    /**
     * Set when a task opens the video detail page and cleared when new data arrives, so
     * refreshStudyStatus refetches only after such a visit.
     */
    var isGoDetialStudy = false

    /**
     * True once this view has made its first fetch; onDestroyView resets it so a recreated view
     * fetches again.
     */
    var isLoaded = false

    lateinit var mView: XwHomeStudyDayFragmentBinding

    //日课程adapter
    lateinit var dayTopAdapter: DayTopAdapter

    //日课程列表adapter
    lateinit var dayItemDataAdapter: DayItemDataAdapter

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwHomeStudyDayFragmentBinding.inflate(inflater, container, false)
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        setOnlyPullRefreshListener()
        // The empty layout wraps the refresh layout, and its retry reloads the same day with
        // false, the same flag the first load passes.
        emptyLayoutListener = EmptyLayout(mContext)
        (emptyLayoutListener as EmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener { mViewModel.getTodayStudyData(false, year, month, day) }
        customEmptyView()
        return mView.root
    }

    companion object {

        /**
         * Stores the date under the keys bundleData reads, so the fragment can be rebuilt from its
         * arguments.
         */
        fun instance(year: Int, month: Int, day: Int): StudyDayFragment {
            val fragment = StudyDayFragment()
            val bundle = Bundle()
            bundle.putInt("year", year);
            bundle.putInt("month", month);
            bundle.putInt("day", day);
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The empty view's link selects tab 0 of MainActivity and does nothing under any other host
     * activity.
     */
    fun customEmptyView() {
        val studyEmptyView = LayoutInflater.from(mContext).inflate(R.layout.xw_home_study_empty, smartRefreshLayout, false)
        studyEmptyView.findViewById<TextView>(R.id.tvStudyOther).setOnClickListener {
            (activity as? MainActivity)?.mainLogic?.selectTab(0)
        }
        emptyLayoutListener?.setEmptyView(studyEmptyView)
    }

    override fun viewModelClass(): Class<StudyDayViewModel> = StudyDayViewModel::class.java

    override fun bundleData(savedInstanceState: Bundle?) {
        year = arguments?.getInt("year") ?: 0
        month = arguments?.getInt("month") ?: 0
        day = arguments?.getInt("day") ?: 0
        val layoutManager = VirtualLayoutManager(activity!!)
        recyclerView.layoutManager = layoutManager
        //DayTopAdapter
        dayTopAdapter = DayTopAdapter(
            mContext,
            LinearLayoutHelper()
        )
        // The adapter keeps both the shown date and today's date so getTodayScore can tell whether
        // this page is today; if the grandparent is not a HomeStudyFragment, today's date is never
        // set.
        dayTopAdapter.setItemYearMonthDay(year, month, day)
        (parentFragment?.parentFragment as? HomeStudyFragment)?.let {
            dayTopAdapter.setTodayYearMonthDay(it.calendarController.nowYear, it.calendarController.nowMonth, it.calendarController.nowDay)
        }
        dayTopAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                // Claiming points needs a logged-in user; otherwise the click starts login and
                // claims nothing.
                if (LoginServiceProvider.isLogin()) {
                    getTodayScore()
                } else {
                    LoginServiceProvider.login(mContext)
                }
            }
        })
        //DayItemDataAdapter
        dayItemDataAdapter = DayItemDataAdapter(
            mContext,
            LinearLayoutHelper()
        )
        //DelegateAdapter
        val delegateAdapter = DelegateAdapter(layoutManager)
        dayItemDataAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                // findOffsetPosition turns the DelegateAdapter position into an index within this
                // adapter's own items, because the summary rows come first; with one summary row,
                // position 3 maps to list index 2.
                val item = dayItemDataAdapter.rlvList?.get(delegateAdapter.findOffsetPosition(position))
                if (item != null) {
                    ARouter.getInstance()
                        .build("/detial/videodetail")
                        .withString("videoId", item.id)//视频id
                        .withString("source", "todayStudy")//视频来源
                        .withString("claId", "")
                        .navigation()
                    // Marks the visit so the next onResume can refresh progress through
                    // refreshStudyStatus.
                    isGoDetialStudy = true
                    mViewModel.sensorGoStudy(item)
                }
            }
        })
        // The list order is the display order: summary first, then tasks.
        val adapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
        adapters.add(dayTopAdapter)
        adapters.add(dayItemDataAdapter)
        delegateAdapter.setAdapters(adapters)
        recyclerView.adapter = delegateAdapter
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // Each new result replaces both adapters' data, clears the visit flag and asks the
        // grandparent to show its guide.
        mViewModel.todayStudyDataList.observe(this, object : Observer<TodayStudyTask?> {
            override fun onChanged(it: TodayStudyTask?) {
                dayTopAdapter.topList = it
                dayItemDataAdapter.rlvList = it?.list
                isGoDetialStudy = false
                (parentFragment?.parentFragment as? HomeStudyFragment)?.showTodayStudyGuide()
            }
        })
        mViewModel.score.observe(this, object : Observer<Int?> {
            override fun onChanged(it: Int?) {
                // After a claim, this opens the success page with the points, or 0 when null. It
                // then marks the cached task as done: status 1 and end count equal to count. From
                // then on refreshStudyStatus stops refetching, and the grandparent marks the day
                // complete.
                openFlutterPage(go_flutter_score_success, true, mapOf("scoreNum" to (it ?: 0)))
                mViewModel.todayStudyDataList.value?.task_status = 1
                mViewModel.todayStudyDataList.value?.task_end_count = mViewModel.todayStudyDataList.value?.task_count
                dayTopAdapter.topList = mViewModel.todayStudyDataList.value
                (parentFragment?.parentFragment as? HomeStudyFragment)?.updateTodayComplete(year, month, day)
            }
        })
        // These listeners only raise the flag; the actual reload waits for onResume.
        Bus.observe<String>("channel_user_grade_change", this) {
            mViewModel.isNeedRequestData = true
        }
        Bus.observe<Boolean>("channel_login_success", this) {
            if (it == true) {
                mViewModel.isNeedRequestData = true
            }
        }
        Bus.observe<Boolean>("channel_exit_login", this) {
            if (it == true) {
                mViewModel.isNeedRequestData = true
            }
        }
    }

    /**
     * Claim flow for the summary's button; nothing happens before the adapter exists.
     */
    fun getTodayScore() {
        if (!this::dayTopAdapter.isInitialized) return
        // Only today's page may claim; an earlier or later day returns quietly.
        if (!(dayTopAdapter.itemYear == dayTopAdapter.todayYear
                    && dayTopAdapter.itemMonth == dayTopAdapter.todayMonth
                    && dayTopAdapter.itemDay == dayTopAdapter.todayDay)
        ) {
            return
        }
        val task_status = mViewModel.todayStudyDataList.value?.task_status
        val task_count = mViewModel.todayStudyDataList.value?.task_count
        val task_end_count = mViewModel.todayStudyDataList.value?.task_end_count
        // Only status 2 with every task finished calls getScroe. Status 2 with count 5 and end
        // count 3 logs "unreceived" and shows the toast. Any other status, including null data,
        // only logs "received".
        if (task_status == 2) {
            if (task_count == task_end_count) {
                mViewModel.getScroe()
                SensorEvent.trackClickParam("getReward", mapOf("receiveStatus" to "received"))
            } else {
                SensorEvent.trackClickParam("getReward", mapOf("receiveStatus" to "unreceived"))
                showToastMsg("学完今日全部内容才能领取积分哦～")
            }
        } else {
            //领取奖励埋点，已完成
            SensorEvent.trackClickParam("getReward", mapOf("receiveStatus" to "received"))
        }
    }

    /**
     * Pull-down passes true, unlike the first load and retry.
     */
    override fun onPullDown() {
        mViewModel.getTodayStudyData(true, year, month, day)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment neither tracks nor loads.
        if (isHidden) return
        sensorAndTitleSelected()
        // The first resume fetches, a flagged resume refetches, and any other resume only rechecks
        // progress.
        if (!isLoaded) {
            isLoaded = true
            requestGetData()
        } else if (mViewModel.isNeedRequestData) {
            requestGetData()
        } else {
            refreshStudyStatus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Makes the next onResume after view recreation do a full fetch.
        isLoaded = false
    }

    fun requestGetData() {
        // The flag is cleared before the request, so an event arriving during the load sets it
        // again for the next resume.
        mViewModel.isNeedRequestData = false
        mViewModel.getTodayStudyData(false, year, month, day)
    }

    /**
     * 刷新状态
     */
    fun refreshStudyStatus() {
        // A refetch happens only after a detail visit, while the task is not status 1 and fewer
        // tasks have ended than exist. Missing counts read as 0.
        if (!isGoDetialStudy) return
        if (!this::dayTopAdapter.isInitialized) return
        if (dayTopAdapter.topList?.task_status == 1) return
        val end_count = dayTopAdapter.topList?.task_end_count ?: 0
        val task_count = dayTopAdapter.topList?.task_count ?: 0
        // With end count 2 of 4 this reloads and clears the flag; with 4 of 4 the flag stays set
        // and nothing is fetched.
        if (end_count < task_count) {
            isGoDetialStudy = false
            mViewModel.getTodayStudyData(true, year, month, day)
        }
    }

    /**
     * 埋点查看页面
     */
    fun sensorAndTitleSelected() {
        (parentFragment?.parentFragment as? HomeStudyFragment)?.let {
            // Both the tracking and the title date go through the grandparent HomeStudyFragment
            // and are skipped under any other parent.
            it.sensorAndTitleSelected(year, month, day)
            it.setTitelDate(year, month, day)
        }
    }
}
