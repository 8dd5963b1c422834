/*
 * Builds the home feed as one RecyclerView laid out by vlayout's VirtualLayoutManager. A
 * DelegateAdapter stacks these sections in order: banner, study label, study grid, SDK section,
 * like label, like grid and a no-more footer. initFragmentView inflates the binding and wires
 * pull-to-refresh plus an empty/retry layout. bundleData creates the section adapters and requests
 * all home data from the view model. observe feeds the view model's banner, studyList and likeList
 * LiveData into those adapters through forever-observers, which onDestroy removes; event-bus
 * messages for grade change or login trigger a full reload.
 */
package com.garrora.gongyi.model.home.ui.tab.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelHomeFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomeCourse
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.BannerDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeGridItemAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeLabelAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeNoMoreAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeSdkAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemChildClickListener
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemClickListener
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.entity.Page
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout

class HomeFragment : BaseFragment<HomeViewModel>() {

    /**
     * Sub-adapters in vertical display order; DelegateAdapter renders them in exactly the order
     * they are added here.
     */
    private val mAdapters = mutableListOf<DelegateAdapter.Adapter<*>>()
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var mView: XwModelHomeFragmentBinding
    /**
     * The observers check isInitialized on these lateinit adapters, so a value delivered before
     * bundleData creates them is dropped instead of throwing UninitializedPropertyAccessException.
     */
    internal lateinit var bannerAdapter: BannerDelegateAdapter
    internal lateinit var studyLabelAdatper: HomeLabelAdapter
    private lateinit var studyCourseAdapter: HomeGridItemAdapter
    internal lateinit var youLikeLabelAdpter: HomeLabelAdapter
    private lateinit var youLikeAdapter: HomeGridItemAdapter

    /**
     * A null page and a page with an empty list both reach the banner adapter as null. For
     * example, a page whose list is [] sends null rather than an empty list.
     */
    var bannerObserver = object : Observer<Page<HomeBanner>?> {
        override fun onChanged(t: Page<HomeBanner>?) {
            if (::bannerAdapter.isInitialized) {
                val list: MutableList<HomeBanner>? =
                    if (t?.list.isNullOrEmpty()) null else t?.list?.toMutableList()
                bannerAdapter.setBannerList(list)
            }
        }
    }

    /**
     * The default heading is written only when the label is null or empty, so a heading already
     * set survives later updates. The list is copied with toMutableList, and a null list is passed
     * on as null.
     */
    var studyListObserver = object : Observer<List<HomeCourse>?> {
        override fun onChanged(t: List<HomeCourse>?) {
            if (::studyLabelAdatper.isInitialized) {
                val label = studyLabelAdatper.label;
                if (label.isNullOrEmpty()) {
                    studyLabelAdatper.label = "大家都在学"
                }
                studyCourseAdapter.setStudyList(t?.toMutableList())
            }
        }
    }

    /**
     * Same flow as the study observer, but it fills the like section with its own default heading.
     */
    var likeListObserver = object : Observer<List<HomeCourse>?> {
        override fun onChanged(t: List<HomeCourse>?) {
            if (::youLikeLabelAdpter.isInitialized) {
                val label = youLikeLabelAdpter.label;
                if (label.isNullOrEmpty()) {
                    youLikeLabelAdpter.label = "猜你喜欢"
                }
                youLikeAdapter.setStudyList(t?.toMutableList())
            }
        }
    }


    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwModelHomeFragmentBinding.inflate(inflater, container, false)
        // The RecyclerView is looked up by id from the inflated root and cast.
        val recyclerView = mView.root.findViewById<View>(R.id.recyclerView) as RecyclerView
        initRecyclerView(recyclerView)
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        setOnlyPullRefreshListener()
        // This uses smartRefreshLayout!!, so it must run after initSmartRefreshLayout; the retry
        // button reloads every section through getHomeAllData.
        emptyLayoutListener = EmptyLayout(mContext)
        (emptyLayoutListener as EmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.getHomeAllData()
            }
        })
        return mView.root
    }

    /**
     * Pull-to-refresh is handed straight to the view model.
     */
    override fun onPullDown() {
        mViewModel.onPullDown()
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is not attached. The same layout manager must also be
        // passed to DelegateAdapter below.
        val layoutManager = VirtualLayoutManager(activity!!)
        recyclerView.layoutManager = layoutManager

        val bannerLayoutHelper = LinearLayoutHelper()
        bannerLayoutHelper.setMargin(0, 0.getDpToPx(), 0, 0)
        bannerAdapter = BannerDelegateAdapter(mContext, bannerLayoutHelper, this)
        mAdapters.add(bannerAdapter)

        val studyLabel = LinearLayoutHelper()
        studyLabelAdatper = HomeLabelAdapter(mContext, studyLabel)
        // Tapping the label's child view records a sensor event under the Hot_Videos tag, then
        // asks the view model for a different study batch.
        studyLabelAdatper.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(base: BaseDelegateAdapter<*>, view: View, position: Int) {
                SensorEvent.reChange("Hot_Videos")
                mViewModel.studyRechange()
            }
        })

        // Two columns with 15dp vertical and 16dp horizontal gaps between cells, inside 16dp left
        // and right margins.
        val studyCourse = GridLayoutHelper(2, 4, 15.getDpToPx(), 16.getDpToPx())
        studyCourse.setMargin(16.getDpToPx(), 0, 16.getDpToPx(), 0)
        studyCourseAdapter = HomeGridItemAdapter(mContext, studyCourse)
        // DelegateAdapter reports a position across all sections; findOffsetPosition turns it into
        // an index within this adapter. If the sections above take 2 rows, global position 3 maps
        // to study list index 1.
        studyCourseAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(base: BaseDelegateAdapter<*>, view: View, position: Int) {
                goToVideoDetail(
                    studyCourseAdapter.getStudyList()
                        ?.get(delegateAdapter.findOffsetPosition(position)), "Hot_Videos", "Hot"
                )
            }

        })

        val sdkLayout = LinearLayoutHelper()
        sdkLayout.setMargin(0, 24.getDpToPx(), 0, 0)
        val sdkAdapter = HomeSdkAdapter(mContext, sdkLayout)
        sdkAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(base: BaseDelegateAdapter<*>, view: View, position: Int) {
            }
        })

        val youlikeLabel = LinearLayoutHelper()
        youLikeLabelAdpter = HomeLabelAdapter(mContext, youlikeLabel)
        youLikeLabelAdpter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(base: BaseDelegateAdapter<*>, view: View, position: Int) {
                // Records the tap under like_Videos, then asks the view model for a new like
                // batch.
                SensorEvent.reChange("like_Videos")
                mViewModel.likeRechange()
            }
        })

        val youlikeCourse = GridLayoutHelper(2, 4, 15.getDpToPx(), 16.getDpToPx())
        youlikeCourse.setMargin(16.getDpToPx(), 0, 16.getDpToPx(), 0)
        youLikeAdapter = HomeGridItemAdapter(mContext, youlikeCourse)
        // Same offset mapping as the study grid, but reported with the like_Videos tag and the
        // like source.
        youLikeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(base: BaseDelegateAdapter<*>, view: View, position: Int) {
                goToVideoDetail(
                    youLikeAdapter.getStudyList()
                        ?.get(delegateAdapter.findOffsetPosition(position)), "like_Videos", "like"
                )
            }

        })

        val noMoreLayout = LinearLayoutHelper()
        val noMoreAdapter = HomeNoMoreAdapter(mContext, noMoreLayout)

        // These adds follow the banner, fixing the scroll order: study label, study grid, SDK,
        // like label, like grid, footer.
        mAdapters.add(studyLabelAdatper)
        mAdapters.add(studyCourseAdapter)
        mAdapters.add(sdkAdapter)
        mAdapters.add(youLikeLabelAdpter)
        mAdapters.add(youLikeAdapter)
        mAdapters.add(noMoreAdapter)

        delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.setAdapters(mAdapters)
        recyclerView.adapter = delegateAdapter
        recyclerView.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS   //首页recyclerview获取焦点，不要过来获取焦点
        // The first load runs only after every adapter is attached, so the observers can deliver
        // into initialized sections.
        mViewModel.getHomeAllData()
    }

    /**
     * A null course does nothing. Nullable fields become empty strings for the sensor event only;
     * the route extras receive the raw id and cla_id. type tags the sensor event, and source goes
     * to the detail screen.
     */
    private fun goToVideoDetail(data: HomeCourse?, type: String, source: String) {
        data?.let {
            val id = it.id ?: ""
            val cla_name = it.cla_name ?: ""
            val lesson_id = it.lesson_id ?: ""
            val lesson_title = it.lesson_title ?: ""
            val muster_id = it.muster_info?.id ?: ""
            val muster_title = it.muster_title
            SensorEvent.homePlay(
                id, cla_name, lesson_id, lesson_title, muster_id, muster_title, type
            )

            ARouter.getInstance().build("/detial/videodetail")
                .withString("videoId", it.id)
                .withString("source", source)
                .withString("claId", it.cla_id).navigation()
        }
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // observeForever is not bound to the fragment lifecycle, so each of these three observers
        // is removed manually in onDestroy.
        mViewModel.banner.observeForever(bannerObserver)

        mViewModel.studyList.observeForever(studyListObserver)

        mViewModel.likeList.observeForever(likeListObserver)

        // This subscription is lifecycle-bound through this fragment; any grade-change payload
        // reloads all data.
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer {
            mViewModel.getHomeAllData()
        })

        // Only a true login flag triggers a reload; false is ignored.
        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer {
            if (it) {
                mViewModel.getHomeAllData()
            }

        })

    }

    /**
     * Removing the forever-observers stops the view model's LiveData from holding this fragment
     * and pushing into its adapters after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.banner.removeObserver(bannerObserver)
        mViewModel.studyList.removeObserver(studyListObserver)
        mViewModel.likeList.removeObserver(likeListObserver)
    }
}
