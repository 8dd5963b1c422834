/*
 * Shows a paged list of playback live courses and opens a detail screen when an item's button is
 * tapped. bundleData builds the adapter and the empty/retry layout, requests page 1 and starts a
 * one-minute timer. Each request goes to the view model, and observe applies the result: page 1
 * replaces the list and later pages are appended. Pull-down, retry, grade-change and login events
 * reset to page 1. Timer callbacks are removed in onDestroyView.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.playbacklist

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
import com.garrora.gongyi.model.home.databinding.XwModelHomePlaybacklistFragmentBinding
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout

class PlaybacklistFragment : BaseFragment<PlaybacklistViewModel>() {
    lateinit var mView: XwModelHomePlaybacklistFragmentBinding
    lateinit var mAdapter: PlaybackListAdapter
    /**
     * Page last applied to the adapter. The observer sets it from each result's page number, and
     * full reloads reset it to 1.
     */
    var page = 1
    val mHandler = Handler()

    /**
     * Time of the last timed reload. It starts at construction, so the first tick about a minute
     * after bundleData finds more than 60000 ms elapsed.
     */
    var lastRun = System.currentTimeMillis()
    /**
     * Sent as the playback parameter, as the string "1", with every request.
     */
    var playback = 1

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwModelHomePlaybacklistFragmentBinding.inflate(inflater, container, false)
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        mAdapter = PlaybackListAdapter(ArrayList())
        mAdapter.addChildClickViewIds(R.id.livenew_item_btn)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The retry action reloads page 1 with the refresh flag true, the same as the first load
        // and a pull-down.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdapter, recyclerView)
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener {
            page = 1
            mViewModel.getplaybackList(true, playback.toString(), page)
        }
        recyclerView.adapter = mAdapter

        // Only the button id registered above reaches this branch. Null item fields are sent to
        // the exposure event as empty strings before routing to the detail screen with the item
        // id.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.livenew_item_btn) {
                val item = mAdapter.getItem(position)
                SensorEvent.liveClick("看回放")
                SensorEvent.liveExposure(
                    item.id ?: "",
                    item.live_name ?: "",
                    item.subject ?: "",
                    item.grade ?: "",
                    "回放课程"
                )
                ARouter.getInstance().build("/home/livedetail").withString(
                    "liveId",
                    item.id
                )
                    .navigation(mContext)
            }
        }
        page = 1
        setOnBothRefreshListener()
        mViewModel.getplaybackList(true, playback.toString(), page)
        initIntervalRun()
    }

    // Reloads the first page at most once a minute while the fragment's view lives.
    private fun initIntervalRun() {
        val mRunnable = object : Runnable {
            override fun run() {
                // The test is strictly greater than, so a tick that finds exactly 60000 ms elapsed
                // skips the reload and waits for the next tick.
                if (System.currentTimeMillis() - lastRun > 60000) {
                    lastRun = System.currentTimeMillis()
                    mViewModel.getplaybackList(true, playback.toString(), 1)
                }
                // Reposts itself on every tick, whether or not it reloaded, so the loop runs until
                // onDestroyView clears the handler.
                mHandler.postDelayed(this, 60000L)
            }
        }
        mHandler.postDelayed(mRunnable, 60000L)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback, which stops the timer. Without this, the
        // runnable would keep calling the view model after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onPullDown() {
        page = 1
        mViewModel.getplaybackList(true, playback.toString(), page)
    }

    override fun loadMore() {
        // page is not changed here, only when the result arrives. A second loadMore before the
        // answer asks for the same page again.
        mViewModel.getplaybackList(false, playback.toString(), page + 1)
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // first is the result's page and second its list, which can be null. Example: a page-2
        // result sets page to 2 and appends, so the next loadMore requests 3.
        mViewModel.playbackList.observe(this, {
            page = it.first
            if (page == 1) {
                mAdapter.setList(it.second)
            } else {
                it.second?.let { mAdapter.addData(it) }
            }
        })
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer<String> {
            page = 1
            // Clears the old list at once so it is not shown while the new first page loads.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.getplaybackList(true, playback.toString(), page)
        })
        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer<Boolean> {
            // Only a true login value triggers the reload.
            if (it) {
                page = 1
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                mViewModel.getplaybackList(true, playback.toString(), page)
            }
        })
    }

    override fun viewModelClass(): Class<PlaybacklistViewModel>? {
        return PlaybacklistViewModel::class.java
    }
}
