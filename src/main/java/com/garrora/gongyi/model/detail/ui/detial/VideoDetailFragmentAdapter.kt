/*
 * ViewPager2 adapter whose page count follows list, creating a new VideoDetailFragment per page;
 * getItem returns the item for a page.
 */
package com.garrora.gongyi.model.detail.ui.detial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrora.gongyi.model.detail.entity.video.VideoListItem

/**
==================================
介绍：视频详情联动viewpager
==================================
 */
class VideoDetailFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Null means zero pages; assigning it does not notify the pager by itself.
     */
    var list: List<VideoListItem>? = null
    fun getItem(position: Int): VideoListItem {
        // Throws if list is null or position is out of range.
        return list!![position]
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun createFragment(position: Int): Fragment {
        // The fragment receives nothing from position.
        return VideoDetailFragment()
    }
}
