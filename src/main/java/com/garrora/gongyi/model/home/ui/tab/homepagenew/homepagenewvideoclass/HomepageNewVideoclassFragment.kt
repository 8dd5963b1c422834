/*
 * Shows a paged list of video courses for one category, identified by the "cid" argument, sorted
 * either "default" or "hottest". The current sort lives only in which indicator view is visible:
 * setSelectSort sets it, and pull-down, load-more, retry, item clicks and state saving read it
 * back. Each request goes through the ViewModel, whose list LiveData sends back (page, items). The
 * observer keeps page in step and replaces the rows on page 1 or appends them otherwise.
 * bundleData uses mView, so initFragmentView must run before it.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewvideoclass

import android.graphics.Color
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
import com.garrora.gongyi.model.home.databinding.XwModelHomeHomepagenewvideoclassFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.HomepageNewVideoClassBean
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout

class HomepageNewVideoclassFragment : BaseFragment<HomepageNewVideoClassViewModel>() {
    lateinit var mView: XwModelHomeHomepagenewvideoclassFragmentBinding
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Category id read from arguments in bundleData, or empty if absent; it is sent with every
     * list request and tags the lifecycle log lines.
     */
    var cid = ""
    var name = ""
    /**
     * Last page the ViewModel has confirmed. The observer sets it from the pair's first value, and
     * switchTab, pull-down, retry and the bus events reset it to 1.
     */
    var page = 1
    lateinit var mAdapter: HomepageNewVideoClassAdapter

    override fun initFragmentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mView = XwModelHomeHomepagenewvideoclassFragmentBinding.inflate(inflater, container, false)
        initRecyclerView(mView.root.findViewById<RecyclerView>(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        // Missing arguments become empty strings rather than null, so later requests and tracking
        // calls never get null here.
        cid = arguments?.getString("cid") ?: ""
        name = arguments?.getString("name") ?: ""
        var homeData: ArrayList<HomepageNewVideoClassBean>? = null
        var selectTab = "default"
        var isAddNoMoreData = false
        // With no saved state, the defaults stand: no cached rows, "default" sort, the current
        // page and no "no more data" footer.
        savedInstanceState?.let {
            homeData =
                savedInstanceState.getParcelableArrayList<HomepageNewVideoClassBean>("homeData")
           selectTab = savedInstanceState.getString("selectTab","default")
            page = savedInstanceState.getInt("page", page)
            isAddNoMoreData = savedInstanceState.getBoolean("isAddNoMoreData", false)
        }
        mView.homepagenewcideoclassDefault.setOnClickListener {
            SensorEvent.courseclickSort("默认")
            switchTab("default")
        }
        mView.homepagenewcideoclassHot.setOnClickListener {
            SensorEvent.courseclickSort("最热")
            switchTab("hottest")
        }
        setSelectSort(selectTab)
        initRecyclerViewData()
        // Without saved rows the list is fetched from the network at the restored page. With saved
        // rows, say page 3, updateData(3, rows, flag) restores them without a request.
        if (null == homeData){
            mViewModel.gethomepagenewvideoclassList(true, cid, page,selectTab)
        }else{
            mViewModel.updateData(page,homeData!!,isAddNoMoreData)
        }

    }
    /**
     * The adapter is emptied before the fetch so rows from the old sort are not shown while the
     * new sort's first page loads.
     */
    private fun switchTab(selectType: String){
        page = 1
        setSelectSort(selectType)
        mAdapter.setList(null)
        mAdapter.notifyDataSetChanged()
        mViewModel.gethomepagenewvideoclassList(true, cid, page, selectType)
    }

    private fun initRecyclerViewData() {
        mAdapter = HomepageNewVideoClassAdapter(ArrayList<HomepageNewVideoClassBean>())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The empty layout wraps the adapter and list, and its retry reloads page 1 with whichever
        // sort indicator is visible.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdapter, recyclerView)
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                page = 1
                mViewModel.gethomepagenewvideoclassList(true, cid, page, if (mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) "default" else "hottest")
            }
        })
        // The scroll listener is attached only if setonScrollListener was called before this runs;
        // a later call is not picked up.
        onScrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }

        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val dataItem = mAdapter.getItem(position)
            // The sort label for tracking comes from indicator visibility, matching the labels
            // sent when a tab is clicked.
            val sort = if (mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) {
                "默认"
            } else {
                "最热"
            }
            SensorEvent.courseClick(dataItem.id ?: "", dataItem.title ?: "",
                dataItem.resource_muster ?: "",
                dataItem.muster_title ?: "",name,sort)
            // The tracking event is sent before navigation; the course id goes to the detail
            // screen as "courseId" with an empty "claId".
            ARouter.getInstance()
                .build("/detial/videodetail")
                .withString("courseId", dataItem?.id)
                .withString("claId", "")
                .withString("source","course_list")
                .navigation()
        }
        setOnBothRefreshListener()
    }

    /**
     * setSelectSort always leaves exactly one indicator visible, so one of the two branches runs.
     */
    override fun onPullDown() {
        page = 1
        if (mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) {
            mViewModel.gethomepagenewvideoclassList(true, cid, page, "default")
        } else if (mView.homepagenewcideoclassHotView.visibility == View.VISIBLE) {
            mViewModel.gethomepagenewvideoclassList(true, cid, page, "hottest")
        }
    }

    /**
     * page is not advanced here. If page is 2, page 3 is requested, and page becomes 3 only when
     * the observer receives that result.
     */
    override fun loadMore() {
        if (mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) {
            mViewModel.gethomepagenewvideoclassList(false, cid, page + 1, "default")
        } else if (mView.homepagenewcideoclassHotView.visibility == View.VISIBLE) {
            mViewModel.gethomepagenewvideoclassList(false, cid, page + 1, "hottest")
        }
    }

    override fun viewModelClass(): Class<HomepageNewVideoClassViewModel> {
        return HomepageNewVideoClassViewModel::class.java
    }
    fun setSelectSort(selectType: String) {
        // Any value other than "default" is treated as "hottest".
        val isDefault = selectType.equals("default")

        // 切换选中tab的高亮指示条
        mView.homepagenewcideoclassDefaultView.visibility =  if(isDefault) View.VISIBLE else View.INVISIBLE
        mView.homepagenewcideoclassHotView.visibility =  if(isDefault) View.INVISIBLE else View.VISIBLE

        // 文字颜色切换
        mView.homepagenewcideoclassDefaulttv.setTextColor(if(isDefault) Color.parseColor("#00A0E9") else Color.parseColor("#666666"))
        mView.homepagenewcideoclassHottv.setTextColor(if(isDefault) Color.parseColor("#666666") else Color.parseColor("#00A0E9"))

        // 切换背景色
        mView.homepagenewcideoclassDefault.setBackgroundResource(if(isDefault) R.drawable.homepagenewvideoclass_defaultbg else R.drawable.homepagenewvideoclass_hotbg)
        mView.homepagenewcideoclassHot.setBackgroundResource(if(isDefault) R.drawable.homepagenewvideoclass_hotbg else R.drawable.homepagenewvideoclass_defaultbg)
    }
    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // Page 1 replaces all rows, possibly with null. Later pages are appended, and a null list
        // is skipped.
        mViewModel.homepagenewvideoclassList.observe(this) {
            // 第一个参数为当前页码，第二个参数为该页数据
            page = it.first
            if (page == 1) {
                mAdapter.setList(it.second)
            } else {
                it.second?.let { it1 -> mAdapter.addData(it1) }
            }
        }
        // A grade change reloads page 1 with the current sort. It passes false as the first
        // argument where pull-down passes true, then redraws the current rows at once.
        LiveEventBus.get("channel_user_grade_change", String::class.java)
            .observe(this, Observer {
                page = 1
                if (mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) {
                    mViewModel.gethomepagenewvideoclassList(false, cid, page, "default")
                } else if (mView.homepagenewcideoclassHotView.visibility == View.VISIBLE) {
                    mViewModel.gethomepagenewvideoclassList(false, cid, page, "hottest")
                }
                mAdapter.notifyDataSetChanged()
            })
        // Coming back to this page reloads page 1 in the same way as a grade change.
        LiveEventBus.get("channel_back_homepagenew", String::class.java)
            .observe(this, Observer {
                page = 1
                if (mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) {
                    mViewModel.gethomepagenewvideoclassList(false, cid, page, "default")
                } else if (mView.homepagenewcideoclassHotView.visibility == View.VISIBLE) {
                    mViewModel.gethomepagenewvideoclassList(false, cid, page, "hottest")
                }
                mAdapter.notifyDataSetChanged()
            })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is saved only after the ViewModel has emitted a list. The adapter's rows are
        // copied into a new list, and the sort is saved as its string.
        if (mViewModel.homepagenewvideoclassList.value != null) {
            outState.putParcelableArrayList("homeData", ArrayList(mAdapter.data))
            outState.putString("selectTab",if(mView.homepagenewcideoclassDefaultView.visibility == View.VISIBLE) "default" else "hottest")
            outState.putInt("page", page)
            val isAddNoMoreData = mViewModel.isAddFooterNoMoreData().value
            // The footer flag is written only when known; otherwise bundleData falls back to
            // false.
            if (isAddNoMoreData != null){
                outState.putBoolean("isAddNoMoreData",isAddNoMoreData)
            }
        }
        super.onSaveInstanceState(outState)
    }
    /**
     * Must be called before initRecyclerViewData for the listener to be attached.
     */
    fun setonScrollListener(onScrollListener: RecyclerView.OnScrollListener){
        this.onScrollListener = onScrollListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lifecycle overrides below only log each stage, tagged with cid, around the base
        // class behavior.
        Logger.i("HomeFragment", "onCreateView=$cid")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i("HomeFragment", "onViewCreated=$cid")
    }

    override fun onResume() {
        super.onResume()
        Logger.i("HomeFragment", "onResume=$cid")
    }
    override fun onDestroyView() {
        // Removes the listener added in initRecyclerViewData so it is not left attached once the
        // view is destroyed.
        onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        super.onDestroyView()
        Logger.i("HomeFragment", "onDestroyView=$cid")
    }
    override fun onDestroy() {
        super.onDestroy()
        Logger.i("HomeFragment", "onDestroy=$cid")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.i("HomeFragment", "onDetach=$cid")
    }
}
