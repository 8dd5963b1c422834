/*
 * Shows video course subjects as tabs over a pager, one curriculum page per subject. The view
 * model's subject list drives everything: each emission rebuilds the tab titles and page fragments
 * together, then installs a fresh adapter and relinks the tabs to the pager. Loading starts in
 * bundleData and is repeated by the empty-state retry action and by any message on the
 * grade-change channel. Selecting a tab reports the chosen subject name to analytics by reading
 * mList at the tab's position.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.videoclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.home.databinding.XwModelHomeVideoclassFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.videoclass.FixedSpeedScroller
import com.garrora.gongyi.model.home.ui.tab.videoclass.adapter.VideoClassVpAdapter
import com.garrora.gongyi.model.home.ui.tab.videoclass.videoclasscurriculum.VideoClassCurriculumFragment
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout
import java.util.ArrayList

class VideoClassFragment :
	BaseFragment<VideoClassViewModel>(),XTabLayout.OnTabSelectedListener,ViewPager.OnPageChangeListener {

	//tablayout显示的数据
	var mList: ArrayList<String> = arrayListOf()
	var mlisttwo: ArrayList<String> = arrayListOf()
	//viewpage的fragment集合
	var mFragments: ArrayList<Fragment> = arrayListOf<Fragment>()

	lateinit var mAdapter: VideoClassVpAdapter
	lateinit var mScroller: FixedSpeedScroller
	lateinit var mView: XwModelHomeVideoclassFragmentBinding

	override fun initFragmentView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		mView =
		XwModelHomeVideoclassFragmentBinding.inflate(inflater, container, false)
		// The empty-state layout is built around the pager, and its retry reloads the same subject
		// list as the first load.
		emptyLayoutListener = EmptyLayout(mContext)
		(emptyLayoutListener as EmptyLayout).initPage(mView.xwModelVideoclassVp)

		(emptyLayoutListener as EmptyLayout).setOnRetryListener(object :
			CommonEmpty.OnRetryClickListener {
			override fun onRetry() {
				mViewModel.getvideoclassList()
			}
		})
		return mView.root
	}

	override fun bundleData(savedInstanceState: Bundle?) {
		mViewModel.getvideoclassList()
		mView.xwModelVideoclassTab.addOnTabSelectedListener(this@VideoClassFragment)
		mView.xwModelVideoclassVp.addOnPageChangeListener(this@VideoClassFragment)
	}

	override fun observe(savedInstanceState: Bundle?) {
		super.observe(savedInstanceState)
		// Both lists are cleared first so a reload replaces the old entries rather than appending
		// to them. They stay index-aligned: two subjects give titles [A, B] and pages whose cid
		// arguments are A's and B's. A null list leaves both empty and still installs an empty
		// adapter.
		mViewModel.videoclassList.observe(this@VideoClassFragment, Observer {
			mList.clear()
			mFragments.clear()
			it?.forEach {
				mList.add(it.name.toString())
				val videoclasscurriculumFragment = VideoClassCurriculumFragment()
				val bundle = Bundle()
				bundle.putString("cid", it.cid.toString())
				videoclasscurriculumFragment.arguments = bundle
				mFragments.add(videoclasscurriculumFragment)
			}


			mAdapter = VideoClassVpAdapter(childFragmentManager, mList, mFragments)
			mView.xwModelVideoclassVp.adapter = mAdapter

			// Relinking after the new adapter is set rebuilds the tabs from that adapter.
			mView.xwModelVideoclassTab.setupWithViewPager(mView.xwModelVideoclassVp)
		})
		// The message content is ignored; any post on this channel fetches the subjects again.
		LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this@VideoClassFragment, Observer {
			mViewModel.getvideoclassList()
		})
	}
	override fun viewModelClass(): Class<VideoClassViewModel> {
		return VideoClassViewModel::class.java
	}

	override fun onTabReselected(tab: XTabLayout.Tab?) {
	}

	override fun onTabUnselected(tab: XTabLayout.Tab?) {
	}

	override fun onTabSelected(tab: XTabLayout.Tab?) {
		// A null tab or position reports an empty string.
		SensorEvent.subjectClick(tab?.position?.let { mList[it] } ?: "")
	}

	override fun onPageScrollStateChanged(state: Int) {
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
	}

	override fun onPageSelected(position: Int) {
	}
}
