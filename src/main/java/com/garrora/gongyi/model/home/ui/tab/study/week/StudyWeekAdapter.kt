/*
 * Supplies the pages of a week ViewPager: one StudyDayFragment per (year, month, day) entry,
 * created when a page is needed, with only the page on screen resumed.
 */
package com.garrora.gongyi.model.home.ui.tab.study.week

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrora.gongyi.model.home.ui.tab.study.day.StudyDayFragment
import kotlin.Triple

class StudyWeekAdapter(var fm: FragmentManager, val weekOfDay:List<Triple<Int,Int,Int>>):
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    override fun getCount(): Int {
        return weekOfDay.size
    }
    override fun getItem(position:Int): Fragment {
        // The page index maps straight to the list entry, so the list order is the page order.
        val (year, month, day) = weekOfDay[position]
        return StudyDayFragment.instance(year, month, day)
    }
}
