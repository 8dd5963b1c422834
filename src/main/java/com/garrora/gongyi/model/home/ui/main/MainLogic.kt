/*
 * Builds the home screen's four-tab bottom bar and a ViewPager2 and keeps them in step through
 * currentIndex. Construction restores the saved index, then initTabBottom finds the views through
 * ActivityProvider, builds the tab list, sets the adapter and registers one listener on each side.
 * Each listener returns early when the index already matches, so a change from one side does not
 * bounce back from the other. The page callback is unregistered on ON_DESTROY of the lifecycle
 * this object observes.
 */
package com.garrora.gongyi.model.home.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.tab.findnew.FindNewFragment
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.HomethreeRevisionFragment
import com.garrora.gongyi.model.home.ui.tab.mine.MineFragment
import com.garrora.gongyi.model.home.ui.tab.study.HomeStudyFragment
import com.garrora.gongyi.sdk.common.ext.getColor
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.widget.tab.bottom.IBottomLayout
import com.garrora.gongyi.work.widget.tab.bottom.TabBottomInfo
import com.garrora.gongyi.work.widget.tab.bottom.TabBottomLayout

class MainLogic(
    val savedInstanceState: Bundle?,
    val activityProvider: ActivityProvider
) : LifecycleObserver {
    /**
     * Bundle key under which currentIndex is saved and restored.
     */
    private val SAVED_CURRENT_ID = "SAVED_CURRENT_ID"

    private lateinit var tabBottomLayout: TabBottomLayout

    private lateinit var viewpager2Home: ViewPager2

    private lateinit var viewPager2CallBack: ViewPager2.OnPageChangeCallback

    /**
     * List order fixes the tab positions 0 to 3; the same list goes to the bar and the adapter, so
     * an index means the same tab on both.
     */
    private var tabs = mutableListOf<TabBottomInfo>()

    /**
     * Declared above the init block, so both colors are set before initTabBottom reads them.
     */
    var defaultColor = getColor(R.color.color_666666)
    var tintColor = getColor(R.color.color_00A0e9)

    var isFistSelect = true

    /**
     * Must stay above the init block; an initializer placed after it would reset the restored
     * value to 0.
     */
    private var currentIndex = 0


    init {
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent.
            currentIndex = savedInstanceState.getInt(SAVED_CURRENT_ID)
        }
        initTabBottom()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SAVED_CURRENT_ID, currentIndex)
    }

    interface ActivityProvider {
        fun <T : View> findViewById(id: Int): T
        fun getFragmentActivity(): FragmentActivity
    }

    private fun initTabBottom() {
        tabBottomLayout = activityProvider.findViewById(R.id.tabBottomLayout) as TabBottomLayout
        viewpager2Home = activityProvider.findViewById(R.id.viewpager2Home)
        // Keeps up to two pages on each side of the current one created; from tab 0 only tab 3
        // falls outside.
        viewpager2Home.offscreenPageLimit = 2
        // Swiping is off, so pages change only through the tab bar or setCurrentItem.
        viewpager2Home.isUserInputEnabled = false

        // Fills tabs before the bar and the adapter receive the list.
        initFragment()
        tabBottomLayout.initBottomInfo(tabs)

        viewpager2Home.adapter =
            TabViewAdapter(activityProvider.getFragmentActivity(), tabs)

        viewPager2CallBack = (object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first onPageSelected call is not tracked; every later one sends that tab's
                // sensorEventKey.
                if (!isFistSelect) {
                    SensorEvent.trackClick(tabs[position].sensorEventKey)
                }
                isFistSelect = false

                // When the tab listener caused this page change, it has already set currentIndex,
                // so the bar is not updated again.
                if (currentIndex == position) {
                    return
                }
                currentIndex = position
                tabBottomLayout.defaultSelected(tabs.get(currentIndex))
            }
        })
        viewpager2Home.registerOnPageChangeCallback(viewPager2CallBack)
        tabBottomLayout.addTabSelectedChangeListener(object :
            IBottomLayout.OnTabSelectedListener<TabBottomInfo> {
            override fun onTabSelectedChange(
                index: Int,
                prevInfo: TabBottomInfo?,
                nextInfo: TabBottomInfo
            ) {

                if (currentIndex == index) {
                    return
                }
                currentIndex = index;
                // false jumps straight to the page without a scroll animation.
                viewpager2Home.setCurrentItem(currentIndex, false)
            }

        })

        // Highlights the restored or first tab; if this fires the listener, currentIndex already
        // matches and the pager is not moved.
        tabBottomLayout.defaultSelected(tabs.get(currentIndex))

    }

    /**
     * Scrolls with animation; the resulting onPageSelected updates currentIndex and the bar.
     * positon is not range-checked.
     */
    fun selectTab(positon: Int) {
        viewpager2Home.setCurrentItem(positon)
    }

    private fun initFragment() {
        val supportFragmentManager = activityProvider.getFragmentActivity().supportFragmentManager
        val study = TabBottomInfo(
            "首页",
            defaultColor,
            tintColor,
            R.drawable.xw_home_tab_main_unselect,
            R.drawable.xw_home_tab_main_selected,
            "shouye_click"
        )
        val activity = TabBottomInfo(
            "今日推荐",
            defaultColor,
            tintColor,
            R.drawable.xw_home_tab_todaystudy_unselect,
            R.drawable.xw_home_tab_todaystudy_select,
            "todayRrecommend"
        )
        val message = TabBottomInfo(
            "发现",
            defaultColor,
            tintColor,
            R.drawable.xw_home_find_tab_unselect,
            R.drawable.xw_home_find_tab_selected,
            "faxian_click"
        )
        val mine = TabBottomInfo(
            "我的",
            defaultColor,
            tintColor,
            R.drawable.xw_home_personal_tab_unselect,
            R.drawable.xw_home_personal_tab_selected,
            "wode_click"
        )

        val fragments = supportFragmentManager.fragments

        // Reuses fragments of each tab's type already held by the fragment manager, as after
        // recreation; with several of one type, the last one wins. New fragments are made only for
        // tabs left empty.
        fragments.forEach {
            when (it) {
                is HomethreeRevisionFragment -> study.fragment = it
                is FindNewFragment -> message.fragment = it
                is HomeStudyFragment -> activity.fragment = it
                is MineFragment -> mine.fragment = it
            }
        }

        if (study.fragment == null) study.fragment = HomethreeRevisionFragment()
        if (activity.fragment == null) activity.fragment = HomeStudyFragment()
        if (message.fragment == null) message.fragment = FindNewFragment()
        if (mine.fragment == null) mine.fragment = MineFragment()
        tabs.add(study)
        tabs.add(activity)
        tabs.add(message)
        tabs.add(mine)


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // Runs on ON_DESTROY of the owning lifecycle, so the pager no longer calls back into this
        // object.
        viewpager2Home.unregisterOnPageChangeCallback(viewPager2CallBack)
    }

}
