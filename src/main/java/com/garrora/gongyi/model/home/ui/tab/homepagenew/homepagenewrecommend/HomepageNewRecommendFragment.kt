/*
 * Builds a recommendation page as one RecyclerView whose VirtualLayoutManager stacks six
 * sub-adapters: a banner, a video label over a video grid, a course label over a course list, and
 * a closing no-more row. bundleData creates these adapters and their click handlers, then asks the
 * view model for data. The view model's banner, likeList and coursesList LiveData reach the
 * adapters through the three observer fields. Grade change, login and logout events clear
 * mAdapters and reload. Item clicks map the overall list position back into the owning
 * sub-adapter, send a SensorEvent and open the detail route through ARouter.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewrecommend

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
import com.garrora.gongyi.model.home.databinding.XwModelHomeHomepagenewrecommendFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.entity.RecommendedCourses
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.BannerDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeLabelAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeNoMoreAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemChildClickListener
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemClickListener
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.entity.Page
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout
import java.util.ArrayList

class HomepageNewRecommendFragment : BaseFragment<HomepageRecommendViewModel>() {
    private lateinit var bannerAdapter: BannerDelegateAdapter
    private lateinit var recommendvideoLabelAdpter: HomeLabelAdapter
    private lateinit var recommendvideoAdapter: HomepagenewGridItemAdapter
    private lateinit var recommendcoursesLabelAdpter: HomepageNewLabelAdapter
    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * The order of this list is the top-to-bottom order of sections on screen, because it is
     * handed as-is to DelegateAdapter.setAdapters.
     */
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
    private lateinit var recommendcoursesAdapter: HomepagenewCoursesItemAdapter
    /**
     * Attached in bundleData only if setonScrollListener was called before that point, and
     * detached again in onDestroyView.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    lateinit var mView: XwModelHomeHomepagenewrecommendFragmentBinding


    override fun viewModelClass(): Class<HomepageRecommendViewModel>? {
        return HomepageRecommendViewModel::class.java
    }

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView=XwModelHomeHomepagenewrecommendFragmentBinding.inflate(inflater, container, false)
        initRecyclerView(mView.root.findViewById<RecyclerView>(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        setOnlyPullRefreshListener()
        // The empty layout is attached to the refresh layout. Its retry button reloads through the
        // no-argument getHomeAllData, unlike bundleData, which passes the saved state and the
        // list.
        setEmptyLayoutListener(EmptyLayout(mContext))
        (emptyLayoutListener as EmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener{
            override fun onRetry() {
                mViewModel.getHomeAllData()
            }
        })
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        mViewModel.getConst()
        // activity!! throws if the fragment is not attached when this runs.
        val virtualLayoutManager = VirtualLayoutManager(activity!!)
        recyclerView.layoutManager = virtualLayoutManager
        onScrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }

        //banner
        bannerAdapter = BannerDelegateAdapter(
            mContext,
            LinearLayoutHelper().apply { setMargin(0, 0.getDpToPx(), 0, 0) },
            this
        )
        //推荐视频label
        recommendvideoLabelAdpter = HomeLabelAdapter(
            mContext,
            LinearLayoutHelper()
        )
        // A click on a child view of the video label sends the recommend_Videos change event and
        // then calls likeRechange on the view model.
        recommendvideoLabelAdpter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                //视频换一批
                SensorEvent.reChange("recommend_Videos")
                mViewModel.likeRechange()
            }
        })
        //recommend视频

        recommendvideoAdapter = HomepagenewGridItemAdapter(
            mContext,
            (GridLayoutHelper(2, 4, 15.getDpToPx(), 16.getDpToPx())).apply {
                setMargin(  16.getDpToPx(), 0,  16.getDpToPx(), 0)
            }
        )
        recommendvideoAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(
                adapter: BaseDelegateAdapter<*>,
                view: View,
                position: Int
            ) {
                // The click position counts rows across all sections. findOffsetPosition turns it
                // into the index inside this grid, so the first video after the banner and label
                // becomes index 0. If studyList is null, the item is null and goToVideoDetail does
                // nothing.
                goToVideoDetail(recommendvideoAdapter.studyList?.get(
                    delegateAdapter.findOffsetPosition(position)),
                    "Recommended_Videos",
                    "recommended_videos"
                )
            }
        })

        //课程
        recommendcoursesLabelAdpter = HomepageNewLabelAdapter(
            mContext,
            LinearLayoutHelper()
        )
        //课程列表
        recommendcoursesAdapter= HomepagenewCoursesItemAdapter(
            mContext,
            LinearLayoutHelper()
        )
        recommendcoursesAdapter.setOnItemClickListener(object:OnItemClickListener{
            override fun onItemClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                // The position is mapped into the course list the same way. If coursesList is
                // null, data is null: the event gets empty strings and the courseId extra is null.
                var data=recommendcoursesAdapter.coursesList?.get(delegateAdapter.findOffsetPosition(position))
                var subject: String? = ""
                // Looks up the subject name by comparing each cid with data.subject parsed as an
                // Int. For example, subject "3" matches cid 3. If several entries match, the last
                // one wins. If none match, or subject is not numeric, an empty name is sent.
                var subjectList = UserPreHelper.instance.xwConst?.subject
                subjectList?.forEach {
                    var cid = it?.cid
                    var name = it?.name
                    if(cid!=null && cid==data?.subject?.toString()?.toIntOrNull()){
                        subject=name
                    }
                }
                SensorEvent.homeCourse(data?.id?:"",data?.title?:"",data?.muster_id?:"",data?.muster_title?:"",subject?:"")

                //跳转到详情页
                ARouter.getInstance().build("/detial/videodetail")
                    .withString("courseId", data?.id)
                    .withString("source", "recommended_courses")
                    .withString("claId","").navigation()
            }
        })

        // Clearing first keeps a repeated bundleData call from adding every section twice.
        if (mAdapters.size != 0) {
           mAdapters.clear()
        }
        mAdapters.add(bannerAdapter)
        mAdapters.add(recommendvideoLabelAdpter)
        mAdapters.add(recommendvideoAdapter)
        mAdapters.add(recommendcoursesLabelAdpter)
        mAdapters.add(recommendcoursesAdapter)
        mAdapters.add(HomeNoMoreAdapter(mContext,LinearLayoutHelper()))
        // The DelegateAdapter must share the layout manager set on recyclerView so that each
        // sub-adapter's LayoutHelper is applied.
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        delegateAdapter.setAdapters(mAdapters)
        recyclerView.adapter=delegateAdapter
        // Stops child views from taking focus ahead of the RecyclerView.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The saved state and the list go to the view model. onSaveInstanceState hands the same
        // list to mViewModel.onSaveInstanceState.
        mViewModel.getHomeAllData(savedInstanceState, recyclerView)
    }

    private fun goToVideoDetail(
        item: HomepageNewRecommendVideo?, recommended_type:String,source:String
    ) {
        // A null item skips both the sensor event and the navigation.
        item?.let {
            SensorEvent.homePlay(it?.id?:"",it?.cla_name?:"",it?.course_id?:""
                ,it?.course_name?:"",it?.brand_id?:""
                ,it?.brand_name,recommended_type)
                //跳转到视频详情
                ARouter.getInstance().build("/detial/videodetail")
                    .withString("videoId", item?.id)
                    .withString("source", source)
                    .withString("claId","").navigation()
        }
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // These observers are not bound to the lifecycle, so they keep receiving values until
        // onDestroy removes them.
        mViewModel.banner.observeForever(bannerObserver)
        mViewModel.likeList.observeForever(likeListObserver)
        mViewModel.coursesList.observeForever(coursesListObserver)
        // The event-bus observers are bound to this fragment's lifecycle and need no manual
        // removal.
        LiveEventBus.get("channel_user_grade_change", String::class.java)
            .observe(this, Observer {
                mAdapters.clear()
                mViewModel.getHomeAllData()
            })
        LiveEventBus.get("channel_login_success", Boolean::class.java)
            .observe(this, Observer {
                // Only a true payload triggers the reload. False is ignored, and the same holds
                // for the logout channel below.
                if (it) {
                    mAdapters.clear()
                    mViewModel.getHomeAllData()
                }
            })
        LiveEventBus.get("channel_exit_login", Boolean::class.java).observe(this
        ) {
            if (it) {
                mAdapters.clear()
                mViewModel.getHomeAllData()
            }
        }
    }

    var bannerObserver: Observer<Page<HomeBanner>> =
        Observer<Page<HomeBanner>> { pageBanner ->
            if (::bannerAdapter.isInitialized) {
                // A null or empty page list is passed on as null rather than as an empty list.
                bannerAdapter.setBannerList(if (pageBanner?.list.isNullOrEmpty()) null else pageBanner.list?.toMutableList())
            }
        }
    var likeListObserver = Observer<List<HomepageNewRecommendVideo?>> {
        if (::recommendvideoLabelAdpter.isInitialized) {
            // The label is filled only while it is empty, so a later delivery keeps any label
            // already set.
            if (recommendvideoLabelAdpter.label.isNullOrEmpty()) {
                recommendvideoLabelAdpter.label = "推荐视频"
            }
            // The read-only List is cast to MutableList to fit studyList. A null value passes
            // through as null.
            recommendvideoAdapter.studyList=(it as MutableList<HomepageNewRecommendVideo>?)
        }
    }
    var coursesListObserver = Observer<List<RecommendedCourses?>> {
        if (::recommendcoursesLabelAdpter.isInitialized) {
            if (recommendcoursesLabelAdpter.label.isNullOrEmpty()) {
                // Same first-fill rule as the video label. The course list below is then replaced
                // with each delivered value.
                recommendcoursesLabelAdpter.label = "推荐课程"
            }
            recommendcoursesAdapter.coursesList=(it as MutableList<RecommendedCourses>?)
        }
    }

    /**
     * This must be called before bundleData runs, or the listener is never added to recyclerView.
     */
    fun setonScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        this.onScrollListener=onScrollListener
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // The view model records its state with the list before the base class saves the rest.
        mViewModel.onSaveInstanceState(outState, recyclerView)
        super.onSaveInstanceState(outState)
    }
    override fun onPullDown() {
        mViewModel.onPullDown()
    }

    override fun onDestroyView() {
        onScrollListener?.let {
            // Removes the same instance that bundleData added, so it is not kept past the view.
            recyclerView.removeOnScrollListener(it)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These removals pair with the observeForever calls in observe. Without them, the
        // observers would outlive the fragment.
        mViewModel.banner.removeObserver(bannerObserver)
        mViewModel.likeList.removeObserver(likeListObserver)
        mViewModel.coursesList.removeObserver(coursesListObserver)

    }


}
