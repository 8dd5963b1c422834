/*
 * Supplies a view pager with exactly one page, which shows the crop result at the stored path.
 */
package com.garrora.gongyi.model.error.ui.result.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrora.gongyi.model.error.ui.result.OriCropResultFragment

class CropResultAdapter(
    val cropResultPath: String?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Builds a new fragment on every call and ignores position; the path passed on may be
        // null.
        return OriCropResultFragment.getInstance(cropResultPath)
    }

    override fun getCount(): Int {
        return 1
    }
}
