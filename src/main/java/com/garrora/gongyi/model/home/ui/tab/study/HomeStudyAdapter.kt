/*
 * Turns each weekList entry into a pager page by building a StudyWeekFragement from that week's
 * date and position. Only the visible page is resumed, and FragmentStatePagerAdapter may drop
 * off-screen pages and rebuild them through getItem.
 */
package com.garrora.gongyi.model.home.ui.tab.study

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrora.gongyi.model.home.ui.tab.study.week.StudyWeekFragement

class HomeStudyAdapter(val weekList: List<DateModel>, fm: FragmentManager) :
    FragmentStatePagerAdapter(
        fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return weekList.size
    }

    override fun getItem(position: Int): Fragment {
        val dateModel = weekList[position]
        return StudyWeekFragement.instance(dateModel.year, dateModel.month, dateModel.day, position)
    }
}
