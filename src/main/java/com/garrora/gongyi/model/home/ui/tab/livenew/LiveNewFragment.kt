/*
 * Hosts two child fragments in a ViewPager, with a tab strip linked to it, and reports each tab
 * selection to SensorEvent. initFragmentView inflates the binding, and bundleData then reads that
 * binding, so it must run afterwards. bundleData fills the title list and the fragment list, wraps
 * them in VideoClassVpAdapter using the child fragment manager, and links the tab layout to the
 * pager. onTabSelected turns the selected tab's position back into a title from the same title
 * list.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.androidkun.xtablayout.XTabLayout
import com.garrora.gongyi.model.home.databinding.XwModelHomeLivenewFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.livenew.livecourse.LiveCourseFragment
import com.garrora.gongyi.model.home.ui.tab.livenew.playbacklist.PlaybacklistFragment
import com.garrora.gongyi.model.home.ui.tab.videoclass.adapter.VideoClassVpAdapter
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.component.EmptyViewModel

class LiveNewFragment :BaseFragment<EmptyViewModel>(), XTabLayout.OnTabSelectedListener{
    var mList=ArrayList<String>()
    var mFragments=ArrayList<Fragment>()
    lateinit var mView:XwModelHomeLivenewFragmentBinding
    lateinit var mAdapter:VideoClassVpAdapter
    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = XwModelHomeLivenewFragmentBinding.inflate(inflater, container, false)
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        mView.livenewTab.addOnTabSelectedListener(this)
        // mList and mFragments are paired by index, so title i labels fragment i; onTabSelected
        // depends on this order to map a tab position back to its title.
        mList.add("直播课程")
        mList.add("回放列表")
        val liveCourseFragment = LiveCourseFragment()
        val playbacklistFragment = PlaybacklistFragment()
        mFragments.add(liveCourseFragment)
        mFragments.add(playbacklistFragment)
        mAdapter = VideoClassVpAdapter(childFragmentManager,mList,mFragments)
        mView.livenewVp.adapter=mAdapter
        mView.livenewTab.setupWithViewPager(mView.livenewVp)
    }

    override fun viewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun onTabReselected(tab: XTabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: XTabLayout.Tab?) {

    }

    override fun onTabSelected(tab: XTabLayout.Tab?) {
        // The position is used as an index into mList, so position 1 reports the second title; a
        // null tab or position reports an empty string.
        SensorEvent.livePlayback(tab?.position?.let { mList[it] }.orEmpty())
    }
}
