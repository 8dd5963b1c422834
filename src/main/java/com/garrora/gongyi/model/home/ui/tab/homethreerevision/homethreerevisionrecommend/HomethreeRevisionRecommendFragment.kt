/*
 * Shows a scrolling home recommendation feed built from a vlayout DelegateAdapter that stacks
 * several sections: banner, pajar, three labelled lists and a two-column hot-course grid. The view
 * model fetches the data and publishes it through LiveData. The fragment observes that data
 * forever and pushes each list into its section adapter, then removes those observers in
 * onDestroy. Event-bus messages for grade change, login and logout reset paging and refetch
 * everything. Scrolling near the bottom requests the next page of hot courses, and isLoadingMore
 * keeps each page from being requested more than once.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelHomeHomethreerevisionrecommendFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition
import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.entity.HotClassBean
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.BannerDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemClickListener
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout

class HomethreeRevisionRecommendFragment : BaseFragment<HomethreeRevisionRecommendViewModel>() {
    lateinit var mView: XwModelHomeHomethreerevisionrecommendFragmentBinding
    /**
     * The order of adapters in this list sets the vertical order of the sections, because
     * DelegateAdapter numbers their items one after another.
     */
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>> = arrayListOf()
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var bannerAdapter: BannerDelegateAdapter
    private lateinit var pajarAdpter: HomethreeRevisionPajarAdapter
    private lateinit var recommendvideoLabelAdpter: HomethreeRevisionLabelAdapter
    private lateinit var recommendvideoAdapter: HomethreeRevisionGridItemAdapter
    private lateinit var goodclassLabelAdpter: HomethreeRevisionLabelAdapter
    private lateinit var goodclassAdapter: HomethreeRevisionGoodClassAdapter
    private lateinit var hotVideoClassAdapter: HomeHotVideoClassAdapter
    private lateinit var hotVideoClassLabelAdpter: HomethreeRevisionLabelAdapter
    //页数
    var page = 1
    //是否请求数据
    var isLoadingMore = false
    override fun viewModelClass(): Class<HomethreeRevisionRecommendViewModel> {
        return HomethreeRevisionRecommendViewModel::class.java
    }

    /**
     * recyclerView and smartRefreshLayout, used here and below, are set by the base-class init
     * helpers called first.
     */
    override fun initFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = XwModelHomeHomethreerevisionrecommendFragmentBinding.inflate(inflater, container, false)
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById(R.id.smartRefreshLayout))
        setOnBothRefreshListener()

        //空布局
        emptyLayoutListener = EmptyLayout(mContext)
        (emptyLayoutListener as EmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                // Retry starts paging over from page 1 and refetches every section, not only the
                // hot courses.
                page = 1
                mViewModel.getHomeAllData(savedInstanceState, recyclerView, page)
            }
        })
        return mView.root
    }

    /**
     * Creates every section adapter. The LiveData observers check isInitialized and drop values
     * that arrive before their adapter exists here.
     */
    override fun bundleData(savedInstanceState: Bundle?) {
        mViewModel.getConst()
        val manager = VirtualLayoutManager(activity!!)
        recyclerView.layoutManager = manager
        //banner
        bannerAdapter = BannerDelegateAdapter(
            mContext,
            LinearLayoutHelper().apply {
                setMargin(0, 0.getDpToPx(), 0, 0)
            },
            this
        )

        //pajar
        pajarAdpter = HomethreeRevisionPajarAdapter(
            mContext,
            LinearLayoutHelper()
        )

        //推荐视频
        recommendvideoLabelAdpter = HomethreeRevisionLabelAdapter(
            mContext,
            LinearLayoutHelper()
        )
        recommendvideoAdapter = HomethreeRevisionGridItemAdapter(mContext, LinearLayoutHelper())
        //优质精选
        goodclassLabelAdpter = HomethreeRevisionLabelAdapter(
            mContext,
            LinearLayoutHelper()
        )
        goodclassAdapter = HomethreeRevisionGoodClassAdapter(mContext, LinearLayoutHelper())
        //最热课程
        hotVideoClassLabelAdpter = HomethreeRevisionLabelAdapter(
            mContext,
            LinearLayoutHelper()
        )
        // Two staggered columns with a gap of 16 between them, plus 16 dp side margins converted
        // to pixels.
        hotVideoClassAdapter = HomeHotVideoClassAdapter(
            mContext,
            StaggeredGridLayoutHelper(2, 16).apply {
                setMargin(16.getDpToPx(), 0, 16.getDpToPx(), 0)
            })
        hotVideoClassAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                // The position given is global across all sections, and findOffsetPosition turns
                // it into an index inside this adapter. For example, if the hot section's first
                // item sits at global position 6, a tap on position 8 reads hotList[2]. A null
                // bean sends a null courseId.
                val bean = hotVideoClassAdapter.hotList?.get(delegateAdapter.findOffsetPosition(position))
                ARouter.getInstance().build("/detial/videodetail").withString("courseId", bean?.id)
                    .withString("source", "最热课程")
                    .withString("claId", "")
                    .navigation()
            }
        })
        // Clearing first means that running bundleData again cannot add each section twice.
        if (mAdapters.size != 0) {
            mAdapters.clear()
        }
        mAdapters.apply {
            add(bannerAdapter)
            //pajar
            add(pajarAdpter)
            //推荐视频
            add(recommendvideoLabelAdpter)
            add(recommendvideoAdapter)
            //优质精选
            add(goodclassLabelAdpter)
            add(goodclassAdapter)
            //最热课程
            add(hotVideoClassLabelAdpter)
            add(hotVideoClassAdapter)
        }
        delegateAdapter = DelegateAdapter(manager)
        delegateAdapter.setAdapters(mAdapters)
        recyclerView.adapter = delegateAdapter
        // Stops child views from taking focus ahead of the RecyclerView.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // First load, with page still at 1.
        mViewModel.getHomeAllData(savedInstanceState, recyclerView, page)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                // The flag is set when a load starts and cleared when the hot list arrives or the
                // list is pulled down. So loadMore runs once per page, and only when scrolling
                // down within the last 5 items.
                if (manager.findLastVisibleItemPosition() >= manager.itemCount - 5 && dy > 0) { //是否滚动到底部
                    if (!isLoadingMore) {
                        //切换加载更多状态
                        isLoadingMore = true
                        loadMore()
                    }
                }
            }
        })
    }

    /**
     * observeForever is not bound to the fragment lifecycle, which is why onDestroy removes each
     * of these observers by hand. The event-bus observers below are bound to this fragment's
     * lifecycle instead.
     */
    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.banner.observeForever(bannerObserver)
        mViewModel.pajarList.observeForever(pajarListObserver)
        mViewModel.likeList.observeForever(likeListObserver)
        mViewModel.goodclassList.observeForever(goodclassListObserver)
        mViewModel.hotList.observeForever(hotVideoClassListObserver)

        //年级切换刷新首页数据
        LiveEventBus.get("channel_user_grade_change", String::class.java)
            .observe(this, Observer {
                mAdapters.clear()
                // A grade change always reloads. The login and logout events below reload only
                // when their payload is true.
                page = 1
                mViewModel.getHomeAllData(savedInstanceState, recyclerView, page)
            })
        //登录成功刷新数据
        LiveEventBus.get("channel_login_success", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    mAdapters.clear()
                    page = 1
                    mViewModel.getHomeAllData(savedInstanceState, recyclerView, page)
                }
            })
        //退出登录刷新数据
        LiveEventBus.get("channel_exit_login", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    mAdapters.clear()
                    page = 1
                    mViewModel.getHomeAllData(savedInstanceState, recyclerView, page)
                }
            })
    }


    /**
     * An empty or null list reaches the banner adapter as null. Otherwise the adapter gets a
     * mutable copy.
     */
    var bannerObserver: Observer<List<HomeBanner>> = Observer {
        if (::bannerAdapter.isInitialized) {
            bannerAdapter.setBannerList(if (it.isNullOrEmpty()) null else it.toMutableList())
        }
    }
    /**
     * Keeps at most the first 8 entries. For example, 12 items become indexes 0 to 7, as a subList
     * view of the emitted list.
     */
    var pajarListObserver: Observer<List<HomeGoldPosition>> = Observer {
        if (::pajarAdpter.isInitialized) {
            if (it.size > 8) {
                pajarAdpter.pajarList = it.subList(0, 8)
            } else {
                pajarAdpter.pajarList = it
            }
        }
    }
    /**
     * The label is set only once, when it is blank. The list is assigned even when it is empty.
     */
    var likeListObserver: Observer<List<HomepageNewRecommendVideo>> = Observer {
        if (::recommendvideoLabelAdpter.isInitialized) {
            if (recommendvideoLabelAdpter.label.isNullOrEmpty()) {
                recommendvideoLabelAdpter.label = "猜你喜欢"
            }
            recommendvideoAdapter.studyList = it
        }
    }
    /**
     * A null or empty list returns early, leaving the previous label and items on screen. Longer
     * lists are capped at 10.
     */
    var goodclassListObserver: Observer<List<HomeGoodClass>> = Observer {
        if (::goodclassLabelAdpter.isInitialized) {
            if (it != null) {
                if (it.size == 0) {
                    return@Observer
                }
                if (goodclassLabelAdpter.label.isNullOrEmpty()) {
                    goodclassLabelAdpter.label = "精选好课"
                }
                if (it.size > 10) {
                    goodclassAdapter.goodclassList = it.subList(0, 10)
                } else {
                    goodclassAdapter.goodclassList = it
                }
            }
        }
    }

    var hotVideoClassListObserver: Observer<List<HotClassBean>> = Observer {
        // Reset before the isInitialized check and the empty-list return, so even an empty page
        // lets scrolling request the next one.
        isLoadingMore = false
        if (::hotVideoClassLabelAdpter.isInitialized) {
            if (it != null) {
                if (it.size == 0) {
                    return@Observer
                }
                if (hotVideoClassLabelAdpter.label.isNullOrEmpty()) {
                    hotVideoClassLabelAdpter.label = "最热课程"
                }
                // The adapter takes whatever list the view model emits, replacing its previous
                // reference.
                hotVideoClassAdapter.hotList = it
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //保存当前列表状态
        mViewModel.onSaveInstanceState(outState, recyclerView)
        super.onSaveInstanceState(outState)
    }

    override fun onPullDown() {
        // Resetting both values means the next scroll to the bottom asks for page 2 again.
        page = 1
        isLoadingMore = false
        mViewModel.onPullDown(page)
    }

    override fun loadMore() {
        // The page is incremented before the request, so the first loadMore asks for page 2. The
        // notify call redraws the hot section with its current list straight away, before the new
        // page arrives.
        page++
        mViewModel.requestHotClass(page)
        hotVideoClassAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without these removals, the forever observers would keep this fragment and its adapters
        // referenced after it is destroyed.
        mViewModel.banner.removeObserver(bannerObserver)
        mViewModel.pajarList.removeObserver(pajarListObserver)
        mViewModel.likeList.removeObserver(likeListObserver)
        mViewModel.goodclassList.removeObserver(goodclassListObserver)
        mViewModel.hotList.removeObserver(hotVideoClassListObserver)
    }
}
