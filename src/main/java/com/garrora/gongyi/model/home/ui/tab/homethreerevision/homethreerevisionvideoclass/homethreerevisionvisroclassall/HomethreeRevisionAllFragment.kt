/*
 * Shows a paged list of video courses for one category id read from the fragment arguments. The
 * view model loads each page, and the observer on homethreerevisionallList either replaces or
 * appends the adapter items. The fields page, paixv and oneallid are shared by pull-to-refresh,
 * load-more, retry and the LiveEventBus handlers, and each of these requests data through
 * gethomepagenewvideoclassList. Sort, grade and login events restart the list at page 1 with the
 * current sort. Tapping an item posts a close event, reports the click with the resolved subject
 * name, and opens the course detail route.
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
import com.garrora.gongyi.model.home.databinding.FragmentHomethreeRevisionAllBinding
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class HomethreeRevisionAllFragment : BaseFragment<HomethreeRevisionAllViewModel>() {
    lateinit var mView: FragmentHomethreeRevisionAllBinding
    lateinit var mAdapter: HomethreeRevisionVideoClassAdapter
    /**
     * Supplied through setonScrollListener; it is attached in bundleData only if it was set before
     * that method runs, and it is removed in onDestroyView.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Sort key sent with every request; it starts as "default" and is replaced by the two sort
     * events.
     */
    var paixv = "default"
    /**
     * Last page number confirmed by a view model result, not the last page requested.
     */
    var page = 1
    var oneallid = ""
    var name = ""
    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = FragmentHomethreeRevisionAllBinding.inflate(
            inflater, container, false
        )
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun viewModelClass(): Class<HomethreeRevisionAllViewModel> =
        HomethreeRevisionAllViewModel::class.java

    override fun bundleData(savedInstanceState: Bundle?) {
        // Missing arguments fall back to empty strings, so the request is still made with an empty
        // category id.
        oneallid = arguments?.getString("oneallid") ?: ""
        name = arguments?.getString("allname") ?: ""
        mAdapter = HomethreeRevisionVideoClassAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        emptyLayoutListener =
            RyEmptyLayout(mContext, mAdapter as BaseQuickAdapter<*, *>, recyclerView as ViewGroup)
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object :
            CommonEmpty.OnRetryClickListener {
            // Retry always restarts from page 1, so its result replaces whatever the adapter held.
            override fun onRetry() {
                page = 1
                mViewModel.gethomepagenewvideoclassList(
                    true,
                    oneallid, page, paixv
                )
            }
        })
        onScrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // Posted before navigating so that listeners on this channel can close any open
                // sort UI.
                LiveEventBus.get("channel_close_paixv", String::class.java).post("")
                val bean = mAdapter.getItem(i)
                val const = UserPreHelper.getInstance().xwConst
                // Resolve the subject name from the cached constants by the item's subject id
                var subject: String? = ""
                (const?.subject)?.let { subjects ->
                    for (e in subjects) {
                        val cid = e?.cid
                        val name = e?.name
                        // The item's subject is converted to a string and then to an Int, so a
                        // subject of "12" matches cid 12, while a non-numeric subject gives null
                        // and leaves subject empty; if several entries match, the last one wins.
                        if (cid != null && cid == bean?.subject?.toString()?.toIntOrNull()) {
                            subject = name
                        }
                    }
                }
                // Null fields of the item are sent as empty strings.
                SensorEvent.courseClick(
                    bean?.id ?: "",
                    bean?.title ?: "",
                    bean?.resource_muster ?: "",
                    bean?.muster_title ?: "",
                    subject, paixv, name, "全部"
                )
                // Opens the detail route with the item's id, an empty claId and "course_list" as
                // the source.
                ARouter.getInstance().build("/detial/videodetail")
                    .withString("courseId", bean?.id)
                    .withString("claId", "")
                    .withString("source", "course_list")
                    .navigation()
            }
        })

        setOnBothRefreshListener()
        mViewModel.gethomepagenewvideoclassList(true, oneallid, page, paixv)
    }

    override fun onPullDown() {
        page = 1
        mViewModel.gethomepagenewvideoclassList(true, oneallid, page, paixv)
    }

    override fun loadMore() {
        // The page field is not advanced here; for example, with page 3 this requests page 4, and
        // page becomes 4 only when the observer receives a result whose first value is 4.
        mViewModel.gethomepagenewvideoclassList(false, oneallid, page + 1, paixv)
    }


    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.homethreerevisionallList.observe(this, Observer {
            // The page number reported by the result decides the action: 1 replaces the list, and
            // any other value appends, with a null list skipped.
            page = it.first
            if (page == 1) {
                mAdapter.setList(it.second)
            } else {
                it.second?.let { data -> mAdapter.addData(data) }
            }
        })

        // A sort change reloads from page 1, so the re-sorted result replaces the existing items.
        LiveEventBus.get("channel_new_paixv", String::class.java).observe(this, Observer {
            paixv = it
            page = 1
            mViewModel.gethomepagenewvideoclassList(
                false,
                oneallid, page, paixv
            )
        })

        // Handled the same way as channel_new_paixv, so whichever sort event arrives last sets
        // paixv for later pages and refreshes.
        LiveEventBus.get("channel_hot_paixv", String::class.java).observe(this, Observer {
            paixv = it
            page = 1
            mViewModel.gethomepagenewvideoclassList(
                false,
                oneallid, page, paixv
            )
        })

        // Grade and login state changes reload from page 1 with the current sort.
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer {
            page = 1
            mViewModel.gethomepagenewvideoclassList(
                false,
                oneallid, page, paixv
            )
        })

        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer {
            page = 1
            mViewModel.gethomepagenewvideoclassList(
                false,
                oneallid, page, paixv
            )
        })

        LiveEventBus.get("channel_exit_login", Boolean::class.java).observe(this, Observer {
            page = 1
            mViewModel.gethomepagenewvideoclassList(
                false,
                oneallid, page, paixv
            )
        })
    }

    fun setonScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        this.onScrollListener = onScrollListener
    }

    override fun onDestroyView() {
        // Detaches the externally supplied listener so that it does not stay attached once the
        // view is destroyed.
        onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        super.onDestroyView()
    }
}
