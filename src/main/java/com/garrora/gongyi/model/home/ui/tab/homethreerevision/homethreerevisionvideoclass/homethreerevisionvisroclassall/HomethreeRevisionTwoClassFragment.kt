/*
 * Shows one second-level category's video courses as a paged list, with pull-to-refresh and
 * load-more. Each request goes through the view model and carries the first-level id, the
 * second-level id, a page number and the sort value `paixv`. Results come back through
 * `homethreerevisiontwoclassList` as a pair of page and list: page 1 replaces the adapter's
 * contents and any other page is appended. Pull-down, retry, sort changes, grade change, login and
 * logout all reset to page 1 and reload. Tapping an item posts a close event, records a click
 * event and opens the video detail route.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.FragmentHomethreeRevisionTwoClassBinding
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClassBean
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout

//视频课的二级列表fragment
class HomethreeRevisionTwoClassFragment : BaseFragment<HomethreeRevisionTwoClassViewModel>() {
    var oneclassid: String = ""
    var cid: String = ""
    var name: String = ""
    var tabtitle: String = ""
    /**
     * Sent as the sort parameter and replaced by any value posted on `channel_new_paixv` or
     * `channel_hot_paixv`.
     */
    var paixv: String = "default"
    /**
     * Last page shown; only the list observer moves it forward, using the page number that came
     * back with the result.
     */
    var page: Int = 1
    lateinit var mView: FragmentHomethreeRevisionTwoClassBinding
    lateinit var mAdapter: HomethreeRevisionVideoClassAdapter
    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = FragmentHomethreeRevisionTwoClassBinding.inflate(inflater, container, false)
        val recyclerView = mView.root.findViewById<RecyclerView>(R.id.recyclerView)
        initRecyclerView(recyclerView)
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun onPullDown() {
        // Page 1 makes the observer replace the list rather than append to it.
        page = 1
        mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
    }

    override fun loadMore() {
        // Asks for page + 1 without changing `page`, so if the load fails, the next load-more asks
        // for the same page again.
        mViewModel.gethomepagenewvideoclassList(false, oneclassid, cid, page + 1, paixv)

    }

    override fun viewModelClass() = HomethreeRevisionTwoClassViewModel::class.java

    override fun bundleData(savedInstanceState: Bundle?) {
        // Missing arguments become empty strings and are still sent in every request.
        cid = arguments?.getString("twoclassid") ?: ""
        oneclassid = arguments?.getString("oneclassid") ?: ""
        name = arguments?.getString("twoclassname") ?: ""
        tabtitle = arguments?.getString("twoclasstabtitle") ?: ""
        // Starts empty; the list observer fills it.
        mAdapter = HomethreeRevisionVideoClassAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        setEmptyLayoutListener(
            RyEmptyLayout(
                mContext, mAdapter, recyclerView
            )
        )
        (emptyLayoutListener as RyEmptyLayout).apply {
            // The `!!` throws if the base class has not set `smartRefreshLayout` by this point.
            initPage(smartRefreshLayout!!)
            // Retry from the empty view starts over at page 1, the same as a pull-down.
            setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
                override fun onRetry() {
                    page = 1
                    mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
                }
            })
        }
        recyclerView.adapter = mAdapter
        // The click handler closes any open sort menu through `channel_close_paixv`, then records
        // the click and navigates.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            LiveEventBus.get("channel_close_paixv", String::class.java).post("")
            //打点
            val homethreerevisionTwoClassBean = mAdapter.getItem(position)
            // Stays empty if no subject matches; when several match, the last one in the list
            // wins.
            var sujectname = ""
            UserPreHelper.getInstance().xwConst?.subject?.forEach {
                // A null `subject` is compared as 0.
                if (it.cid == (homethreerevisionTwoClassBean?.subject ?: 0)) {
                    sujectname = it.name.orEmpty()
                }
            }
            // Null course fields are sent as empty strings, so the event always gets all eight
            // values.
            SensorEvent.courseClick(
                homethreerevisionTwoClassBean.id ?: "",
                homethreerevisionTwoClassBean.title ?: "",
                homethreerevisionTwoClassBean.resource_muster ?: "",
                homethreerevisionTwoClassBean.muster_title ?: "",
                sujectname,
                paixv,
                name,
                tabtitle
            )

            //跳转播放器
            ARouter.getInstance().build("/detial/videodetail")
                .withString("courseId", homethreerevisionTwoClassBean?.id)
                .withString("claId", "")
                .withString("source", "course_list")
                .navigation()
        }
        setOnBothRefreshListener()
        // First load, at page 1 and with the default sort unless a sort event has already changed
        // it.
        mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
    }


    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // `first` is the page number of the result and `second` is its list.
        mViewModel.homethreerevisiontwoclassList.observe(this, Observer {
            page = it.first
            // For example, a pull-down result (1, list) replaces the rows, while a load-more
            // result (3, list) adds rows below the existing ones.
            if (page == 1) {
                mAdapter.setList(it.second)
            } else {
                // A null list on a later page changes nothing, although `page` has already been
                // set.
                it.second?.let { secondlist -> mAdapter.addData(secondlist) }
            }
        })
        // A new sort value invalidates every page already loaded.
        LiveEventBus.get("channel_new_paixv", String::class.java).observe(this, Observer<String> {
            paixv = it
            // Reloads from page 1, so the result replaces the list.
            page = 1
            mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
        })
        LiveEventBus.get("channel_hot_paixv", String::class.java).observe(this, Observer<String> {
            paixv = it
            page = 1
            mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
        })
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer<String> {
            // Grade change, login and logout all reload from page 1 the same way.
            page = 1
            mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
        })
        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer<Boolean> {
            page = 1
            mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
        })
        LiveEventBus.get("channel_exit_login", Boolean::class.java).observe(this, Observer<Boolean> {
            page = 1
            mViewModel.gethomepagenewvideoclassList(true, oneclassid, cid, page, paixv)
        })
    }
}
