/*
 * Builds a home screen of swipeable tabs: a fixed first tab holding
 * HomethreeRevisionRecommendFragment, followed by one tab per category of the user's current
 * grade. The view model's grade list drives everything. Each emission clears and refills the title
 * and fragment lists, replaces the pager adapter, and reselects the tab the user was on, matched
 * by its title. The retry button, grade-change events, and login and logout events all trigger a
 * new fetch through gethomepageNewList. The header buttons post to channel_close_paixv, log a
 * click and open a route.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.androidkun.xtablayout.XTabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwHomethreerevisionFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.Grades
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend.HomethreeRevisionRecommendFragment
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.HomethreeRevisionVideoclassFragment
import com.garrora.gongyi.model.home.ui.tab.videoclass.adapter.VideoClassVpAdapter
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout

class HomethreeRevisionFragment :
    BaseFragment<HomethreeRevisionViewModel>(), XTabLayout.OnTabSelectedListener,
    View.OnClickListener {

    /**
     * Replaced by a new adapter on every grade-list emission, so it is only initialised after the
     * first result arrives.
     */
    lateinit var mAdapter: VideoClassVpAdapter
    lateinit var mView:XwHomethreerevisionFragmentBinding
    /**
     * mList and mFragments are parallel: the title at index i labels the fragment at index i. They
     * are always cleared and refilled together.
     */
    var mList = ArrayList<String>()
    var mFragments = ArrayList<Fragment>()

    override fun viewModelClass(): Class<HomethreeRevisionViewModel> =
        HomethreeRevisionViewModel::class.java

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated with attachToParent false, because the base class attaches the
        // returned root itself.
        mView=XwHomethreerevisionFragmentBinding.inflate(inflater,container,false)

        // The empty layout wraps the pager, and its retry repeats the same request that bundleData
        // issues.
        setEmptyLayoutListener(EmptyLayout(mContext))
        (emptyLayoutListener as EmptyLayout).initPage(mView.xwModelHomepagenewVp)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener(object :
            CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.gethomepageNewList()
            }
        })

        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        // The fetch is started here, but its result is only applied by the observer registered in
        // observe.
        mViewModel.gethomepageNewList()

        mView.homepagenewClasstv.setOnClickListener(this)
        mView.homepagenewSearch.setOnClickListener(this)
        mView.homepagenewVideohistory.setOnClickListener(this)
        mView.xwModelHomepagenewTab.addOnTabSelectedListener(this)
        mView.xwModelHomepagenewTab.requestDisallowInterceptTouchEvent(true)
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.gradle.observe(this, Observer<String> {
            mView.homepagenewClasstv.text = it
        })

        mViewModel.homethreeRevisionGradesList.observe(this, Observer<ArrayList<Grades>> {
            var tab_name = ""
            // The saved title is only kept for positions above 0, since tab 0 is always the fixed
            // first tab. The size check avoids reading past a list that is shorter than the
            // current position.
            if (mView.xwModelHomepagenewVp.currentItem > 0 && mList.size > mView.xwModelHomepagenewVp.currentItem) {
                tab_name = mList[mView.xwModelHomepagenewVp.currentItem]
            }

            var gradeid: String? = ""
            var checkIndex = 0
            mList.clear()
            mFragments.clear()

            mList.add("推荐")
            var recommandFragmnet = HomethreeRevisionRecommendFragment()
            mFragments.add(recommandFragmnet)
            if (LoginServiceProvider.isLogin()) {
                // If the user info is null, the safe call yields null and toString gives "null".
                // toIntOrNull then returns null, so no grade matches and only the first tab is
                // built.
                gradeid = UserPreHelper.getInstance().userInfo?.tb_grade_id.toString()
            } else {
                gradeid =
                    UserPreHelper.getInstance().touristUserInfo?.tb_grade_id.toString()
            }
            for (grade in it) {
                // A grade is expanded only when its id equals the parsed grade number.
                if (gradeid?.toIntOrNull()?.equals(grade?.id) == true) {
                    // The title, arguments and fragment for each category are added in the same
                    // pass, which keeps the two lists aligned.
                    for ((index, items) in grade?.classify?.withIndex() ?: emptyList()) {
                        var name = items?.name
                        var sonlist = items?.son_classify
                        mList.add(name ?: "")
                        var fragment = HomethreeRevisionVideoclassFragment()
                        var bundle = Bundle()
                        // A null id is passed on as the text "null", because toString is called on
                        // the nullable value.
                        bundle.putString("id", items?.id.toString())
                        bundle.putString("name", name.toString())
                        bundle.putSerializable("sonClassify", sonlist)
                        fragment.arguments = bundle
                        mFragments.add(fragment)
                        if (TextUtils.equals(tab_name, name)) {
                            // The +1 skips the fixed first tab. For example, if the user was on a
                            // tab named X and X is now the category at index 1, checkIndex becomes
                            // 2.
                            checkIndex = index + 1
                        }
                    }
                }
            }

            // The adapter uses childFragmentManager, so the tab fragments belong to this fragment.
            mAdapter = VideoClassVpAdapter(childFragmentManager, mList, mFragments)
            // Up to three pages on each side of the current one stay created.
            mView.xwModelHomepagenewVp.offscreenPageLimit = 3
            mView.xwModelHomepagenewVp.adapter = mAdapter
            mView.xwModelHomepagenewTab.setupWithViewPager(mView.xwModelHomepagenewVp)

            // Runs after setupWithViewPager so the tab strip follows the restored page. If no
            // title matched, it stays on tab 0.
            mView.xwModelHomepagenewVp.setCurrentItem(checkIndex)
        })

        //年级改变
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer {
            // The new grade value is ignored here, because the refetch reads the grade from stored
            // user info.
            mViewModel.gethomepageNewList()
        })

        //登录成功刷新数据
        LiveEventBus.get("channel_login_success", Boolean::class.javaObjectType).observe(this, Observer {
            // Only a true payload triggers a refetch.
            if (it) {
                mViewModel.gethomepageNewList()
            }
        })
        //退出登录刷新数据
        LiveEventBus.get("channel_exit_login", Boolean::class.javaObjectType).observe(this, Observer {
            if (it) {
                mViewModel.gethomepageNewList()
            }
        })
    }

    override fun onTabSelected(tab: XTabLayout.Tab?) {
        // Every tab selection, including selection made by setCurrentItem, posts to
        // channel_close_paixv.
        LiveEventBus.get("channel_close_paixv", String::class.java).post("")
        var position = tab?.position ?: -1
        // A null tab becomes -1 and is skipped. Only the first tab logs a sortClick, using its
        // title.
        if (position == 0) {
            var listname = mList[position]
            SensorEvent.sortClick(listname, "")
        }
    }

    override fun onTabUnselected(tab: XTabLayout.Tab?) {

    }

    override fun onTabReselected(tab: XTabLayout.Tab?) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.homepagenew_classtv -> {
                LiveEventBus.get("channel_close_paixv", String::class.java).post("")
                SensorEvent.trackClick("homepage_grade")
                // The route receives source 2 and a sourceEvent string as extras.
                ARouter.getInstance().build("/login/selectgradle")
                    .withInt("source", 2)
                    .withString("sourceEvent", "首页").navigation(mContext)
            }
            R.id.homepagenew_search -> {
                LiveEventBus.get("channel_close_paixv", String::class.java).post("")
                SensorEvent.trackClick("homepage_search")
                ARouter
                    .getInstance()
                    .build("/search/searchlist")
                    .navigation(mContext)

            }
            R.id.homepagenew_videohistory -> {
                LiveEventBus.get("channel_close_paixv", String::class.java).post("")
                SensorEvent.trackClick("homepage_history")
                ARouter
                    .getInstance()
                    .build("/home/minezjkanguo")
                    .navigation(mContext)
            }
        }
        // Runs for every click, including views whose id matches no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
