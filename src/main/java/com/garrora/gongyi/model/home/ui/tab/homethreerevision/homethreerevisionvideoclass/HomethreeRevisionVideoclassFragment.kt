/*
 * Builds a tabbed pager for one category: an "all" page followed by one page per sub-category
 * taken from the fragment arguments, plus a sort drop-down that switches between newest and
 * hottest. bundleData reads the arguments and rebuilds mList (tab titles) and mFragments in
 * parallel, so index i in one matches index i in the other. It hands both lists to the adapter and
 * reselects the previously shown sub-category by its title. Sort choices are broadcast over
 * LiveEventBus channels, and a "channel_close_paixv" event hides the drop-down. Selecting a tab
 * closes the drop-down and reports the category name and tab title to SensorEvent.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.androidkun.xtablayout.XTabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.home.databinding.XwModelHomeHomethreerevisionvideoclassFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.SonClassify
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall.HomethreeRevisionAllFragment
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall.HomethreeRevisionTwoClassFragment
import com.garrora.gongyi.model.home.ui.tab.videoclass.adapter.VideoClassVpAdapter
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.component.EmptyViewModel

class HomethreeRevisionVideoclassFragment :
    BaseFragment<EmptyViewModel>(), XTabLayout.OnTabSelectedListener {

    lateinit var mView: XwModelHomeHomethreerevisionvideoclassFragmentBinding
    /**
     * Tracks whether the sort drop-down is open; every path that hides the drop-down also clears
     * this flag so the toggle button stays in step.
     */
    var paixv: Boolean = false
    var sonClassify: ArrayList<SonClassify>? = null
    var id: String = ""
    var name: String = ""
    var tabtitle: String? = ""
    var page: Int = 1
    /**
     * Tab titles, kept index-aligned with mFragments; onTabSelected looks titles up by tab
     * position.
     */
    var mList = ArrayList<String>()
    var mFragments = ArrayList<Fragment>()
    lateinit var mAdapter: VideoClassVpAdapter

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = XwModelHomeHomethreerevisionvideoclassFragmentBinding.inflate(inflater, container, false)
        return mView!!.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        mView!!.tabHomethreerevisionTwo.addOnTabSelectedListener(this)
        mView!!.tabHomethreerevisionTwo.requestDisallowInterceptTouchEvent(true)
        mView!!.vpHomethreerevisionTwo.setHomePage(true)
        id = arguments?.getString("id") ?: ""
        name = arguments?.getString("name") ?: ""
        sonClassify = arguments?.getSerializable("sonClassify") as? ArrayList<SonClassify>

        //这里是判断是否刷新界面
        val oripost = mView.vpHomethreerevisionTwo.currentItem
        var tablayoutitle = ""
        if (oripost > 0) {
            // The size check covers the first run, when mList is still empty.
            tablayoutitle = if (mList.size > oripost) {
                mList[oripost]
            } else {
                ""
            }
        }
        mList.clear()
        mFragments.clear()
        // The "all" tab always sits at index 0, so sub-category tabs start at index 1.
        mList.add("全部")
        var fragmentall = HomethreeRevisionAllFragment()
        var bundle = Bundle()
        bundle.putString("oneallid", id)
        bundle.putString("allname", name)
        fragmentall.arguments = bundle
        mFragments.add(fragmentall)

        var post = 0
        sonClassify?.forEachIndexed { index, sonClassify ->
            mList.add(sonClassify.name ?: "")
            var fragment = HomethreeRevisionTwoClassFragment()
            var bundle = Bundle()
            bundle.putString("oneclassid", id)
            bundle.putString("twoclassid", sonClassify.id.toString())
            bundle.putString("twoclassname", name)
            bundle.putString("twoclasstabtitle", sonClassify.name)
            fragment.arguments = bundle
            mFragments.add(fragment)
            // Matching is by name, and index + 1 skips the leading "all" tab. For example, if the
            // saved title equals the sub-category at index 2, post becomes 3. If no name matches,
            // post stays 0 and the "all" tab is shown. If names repeat, the last match wins.
            if (TextUtils.equals(tablayoutitle, sonClassify.name)) {
                post = index + 1
            }
        }
        mAdapter = VideoClassVpAdapter(
            childFragmentManager,
            mList,
            mFragments
        )
        mView.vpHomethreerevisionTwo.adapter = mAdapter
        mView.tabHomethreerevisionTwo.setupWithViewPager(mView.vpHomethreerevisionTwo)
        // Set after setupWithViewPager so the tab strip follows the restored page.
        mView.vpHomethreerevisionTwo.currentItem = post
        //排序按钮
        mView.rlHoemthreerevisionPaixv.setOnClickListener {
            if (!paixv) {
                paixv = true
                mView.lltvHomethreeRevisionVideoclasspx.visibility = View.VISIBLE
            } else {
                paixv = false
                mView.lltvHomethreeRevisionVideoclasspx.visibility = View.GONE
            }
        }
        // Choosing newest closes the drop-down, relabels the sort button, highlights this option
        // and greys the other, then posts "default" on its channel. The hot listener below mirrors
        // this, posting "hottest" on a separate channel.
        mView.tvHomethreeRevisionVideoclassNew.setOnClickListener {
            paixv = false
            mView.lltvHomethreeRevisionVideoclasspx.visibility = View.GONE
            mView.tvHoemthreerevisionPaixv.text = "最新"
            mView.tvHomethreeRevisionVideoclassNew.setTextColor(Color.parseColor("#00A0E9"))
            mView.tvHomethreeRevisionVideoclassHot.setTextColor(Color.parseColor("#575757"))
            LiveEventBus.get("channel_new_paixv", String::class.java).post("default")
        }

        mView.tvHomethreeRevisionVideoclassHot.setOnClickListener {
            paixv = false
            mView.lltvHomethreeRevisionVideoclasspx.visibility = View.GONE
            mView.tvHoemthreerevisionPaixv.text = "最热"
            mView.tvHomethreeRevisionVideoclassNew.setTextColor(Color.parseColor("#575757"))
            mView.tvHomethreeRevisionVideoclassHot.setTextColor(Color.parseColor("#00A0E9"))
            LiveEventBus.get("channel_hot_paixv", String::class.java).post("hottest")
        }

    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // The observer is bound to this fragment's lifecycle, so close events reach it only while
        // the fragment is active.
        LiveEventBus.get("channel_close_paixv", String::class.java)
            .observe(this, object : Observer<String?> {
                override fun onChanged(t: String?) {
                    paixv = false
                    mView.lltvHomethreeRevisionVideoclasspx.visibility = View.GONE
                }
            })
    }

    override fun viewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun onTabReselected(tab: XTabLayout.Tab?) {

    }

    override fun onTabSelected(tab: XTabLayout.Tab?) {
        paixv = false
        mView.lltvHomethreeRevisionVideoclasspx.visibility = View.GONE
        // The tab position indexes mList directly, which relies on the tabs being created from
        // mList in the same order. A null tab leaves tabtitle null, and an empty title is
        // reported.
        tabtitle = tab?.position?.let { mList.get(it) }
        SensorEvent.sortClick(name, tabtitle ?: "")
    }

    override fun onTabUnselected(tab: XTabLayout.Tab?) {
    }

}
