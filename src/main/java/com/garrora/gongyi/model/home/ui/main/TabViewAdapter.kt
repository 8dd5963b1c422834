/*
 * Feeds a ViewPager2 one page per TabBottomInfo and returns the fragment each tab already holds.
 */
package com.garrora.gongyi.model.home.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrora.gongyi.work.widget.tab.bottom.TabBottomInfo

class TabViewAdapter(val fragmentActivity: FragmentActivity, val tabList: List<TabBottomInfo>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Throws if this tab's fragment is null, so every entry in tabList must carry one.
        return tabList[position].fragment!!
    }
}
