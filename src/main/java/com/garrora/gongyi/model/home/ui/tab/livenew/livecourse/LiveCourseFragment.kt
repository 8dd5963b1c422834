/*
 * Shows a paged list of live courses in a pull-to-refresh RecyclerView and lets the user enter a
 * course or book it. bundleData wires the adapter, the empty/retry layout and the button clicks,
 * requests page 1, and starts a one-minute timer that reloads page 1 in the background. observe()
 * renders each page the view model posts, replacing the list for page 1 and appending otherwise.
 * It also reacts to a confirmed booking by updating that row and, if calendar permission is
 * granted, adding a reminder. Grade-change and login events on the event bus clear the list and
 * reload from page 1.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.livecourse

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelHomeLivecourseFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.LiveCourseNewBean
import com.garrora.gongyi.model.home.ui.tab.livenew.CalendarReminderUtils
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.per.PermissionListener
import com.garrora.gongyi.sdk.per.PermissionUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout

class LiveCourseFragment : BaseFragment<LiveCourseViewModel>() {
    /**
     * Sent as a string with every list request; nothing in this class changes it from 0.
     */
    var playback = 0
    /**
     * Holds the page last shown, taken from each posted result; loadMore asks for the page after
     * it.
     */
    var page = 1
    lateinit var mView: XwModelHomeLivecourseFragmentBinding
    lateinit var mAdapter: LiveNewCourseAdapter
    /**
     * Row from the latest booking result, kept as a field so the calendar callback can read it
     * after the permission flow; each new booking result overwrites it.
     */
    lateinit var item: LiveCourseNewBean
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    val mHandler = Handler() //更新后台数据定时器
    /**
     * Starts at construction time, so the timer's one-minute check counts from when the fragment
     * was built.
     */
    var lastRun = System.currentTimeMillis()

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwModelHomeLivecourseFragmentBinding.inflate(inflater, container, false)
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        mAdapter = LiveNewCourseAdapter(ArrayList())
        // The adapter only reports child clicks for ids registered here, so the button needs this
        // for the click listener below to fire.
        mAdapter.addChildClickViewIds(R.id.livenew_item_btn)
        recyclerView.layoutManager = LinearLayoutManager(getMContext())
        emptyLayoutListener = RyEmptyLayout(getMContext(), mAdapter, recyclerView)
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object :
            CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                //获取数据
                page = 1
                mViewModel.getlivenewcourseList(true, playback.toString(), page)
            }
        })
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.livenew_item_btn) {
                //预约或者进入直播间
                val model = mAdapter.getItem(position)
                val id = model.id
                //进入直播间
                val delay = model.start_time - mViewModel.timeStamp
                if (delay <= 5 * 60) { //允许提前5分钟
                    SensorEvent.liveClick("去上课")
                    SensorEvent.liveExposure(
                        id ?: "",
                        model.live_name ?: "",
                        model.subject ?: "",
                        model.grade ?: "",
                        "直播课程")
                    ARouter.getInstance().build("/home/livedetail")
                        .withString("liveId",id).navigation(getMContext())
                } else if (model.subscribe_status == false) {
                    //去预约
                    SensorEvent.liveClick("预约")
                    // A logged-out user is sent to login and nothing is booked; the login-success
                    // event later reloads the list.
                    if (!LoginServiceProvider.isLogin()) {
                        LoginServiceProvider.login(getMContext()) {
                        }
                        return@setOnItemChildClickListener
                    }
                    // The row position goes with the request so the result can find the row to
                    // update. A booked course more than five minutes away does nothing on click.
                    mViewModel.getsubscribe(id.toString(), position)
                }
            }
        }
        page = 1
        setOnBothRefreshListener()
        mViewModel.getlivenewcourseList(true, playback.toString(), page)
        initIntervalRun()
    }

    private fun initIntervalRun() {
        val runnable = object : Runnable {
            override fun run() {
                val interval: Long = 60 * 1000
                //上次运行到现在的时间，如果大于1分钟，就允许执行，否则不允许执行
                if (System.currentTimeMillis() - (lastRun) > interval) {
                    lastRun = System.currentTimeMillis()
                    // A page-1 reload replaces the list through the observer and resets page to 1,
                    // dropping any later pages that were loaded.
                    mViewModel.getlivenewcourseList(true, playback.toString(), 1)
                }
                //完成后台任务后 60秒再次运行
                mHandler.postDelayed(this, interval)
            }
        }
        // The first tick comes a minute after setup; each run reschedules itself until onDestroy
        // clears the handler.
        mHandler.postDelayed(runnable, 60 * 1000L)
    }

    /**
     * 下拉刷新
     */
    override fun onPullDown() {
        page = 1
        mViewModel.getlivenewcourseList(true, playback.toString(), page)
    }

    /***
     * 上拉加载更多
     */
    override fun loadMore() {
        // page itself only advances when the observer receives this result.
        mViewModel.getlivenewcourseList(false, playback.toString(), page + 1)
    }

    override fun onDestroy() {
        // Removes every pending callback so the self-rescheduling timer stops with the fragment.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun viewModelClass() = LiveCourseViewModel::class.java

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.apply {
            //获取数据
            livenewcourseList.observe(this@LiveCourseFragment, Observer {
                page = it.first
                mAdapter.setTimeStamp(mViewModel.timeStamp)
                if (page == 1) {
                    mAdapter.setList(it.second)
                } else {
                    // A null list on a later page is ignored.
                    mAdapter.addData(it.second ?: return@Observer)
                }
            })
            subscribe.observe(this@LiveCourseFragment, Observer {
                item = mAdapter.getItem(it)
                item.subscribe_status = true
                // The count goes through a string to an int, so 12 becomes 13.
                item.subscribe_count = (item.subscribe_count.toString().toInt() + 1)
                mAdapter.notifyDataSetChanged()
                mViewModel.showToastMessage("预约成功")
                //检测权限
                PermissionUtil.checkriliPermission(
                    activity!!,
                    "开启日历可进行直播课预约功能",
                    object : PermissionListener {
                        override fun permisstionGrant() {
                            //添加日历信息
                            CalendarReminderUtils.addCalendarEventRemind(
                                getmContext(),
                                "希望在线直播课上课提醒",
                                "您预约的" + item.grade + item.subject + "课程即将开始直播，请及时观看。",
                                item.start_time * 1000,
                                item.end_time * 1000,
                                15,
                                null
                            )
                        }
                    })
            })
            // Both event-bus observers are tied to this fragment's lifecycle.
            LiveEventBus.get("channel_user_grade_change", String::class.java)
                .observe(this@LiveCourseFragment, Observer {
                    refreshData()
                })
            LiveEventBus.get("channel_login_success", Boolean::class.java)
                .observe(this@LiveCourseFragment, Observer {
                    if (it) {
                        refreshData()
                    }
                })
        }
    }

    private fun refreshData() {
        page = 1
        // The list is emptied first so stale rows vanish before the new page arrives.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mViewModel.getlivenewcourseList(true, playback.toString(), page)
    }
}
