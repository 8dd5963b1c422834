/*
 * Shows seven pages in a ViewPager above a row of seven tabs, and keeps exactly one tab
 * highlighted to match the current page. Each tab is a Zhou label and a Day label inside a
 * container. initFragmentView inflates the binding into mView. bundleData then paints tab 0 as
 * selected, fills mFragmentList with seven pages, and wires up the adapter and this fragment as
 * the page-change listener. From then on, each onPageSelected call repaints all twenty-one tab
 * views for the new index. Both bundleData and onPageSelected read mView, so the binding must be
 * inflated before either runs.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudyall

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelTodaystudyAllFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.todaystudy.adapter.TodayStudyVpAdapter
import com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudydata.TodayStudyDataFragment
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.component.EmptyViewModel

/**
 * Also acts as the ViewPager's page-change listener, so every selection change on the pager lands
 * in onPageSelected on this same object. EmptyViewModel only satisfies BaseFragment's type
 * parameter; nothing here reads from it.
 */
class TodayStudyAllFragment : BaseFragment<EmptyViewModel>(),
        ViewPager.OnPageChangeListener {

    /**
     * Binding for the whole layout, holding the ViewPager and the 7 Zhou, 7 Day and 7 container
     * views that the highlight code recolors. It is lateinit, so touching it before
     * initFragmentView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mView: XwModelTodaystudyAllFragmentBinding

    /**
     * Pages handed to TodayStudyVpAdapter. List index i is page i, which onPageSelected maps to
     * tab i + 1: index 0 to the One views, index 6 to the Seven views.
     */
    var mFragmentList = ArrayList<Fragment>()

    /**
     * Inflates with attachToParent false and returns the root for the fragment machinery to
     * attach. Returning mView.root means the views recolored later are the ones actually on
     * screen.
     */
    override fun initFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = XwModelTodaystudyAllFragmentBinding.inflate(inflater, container, false)
        return mView.root
    }

    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    /**
     * Sets the starting tab state: only the One views get the highlight color #00A3EF and the
     * selectbg drawable. The other Zhou labels get #8B9499 and the other Day labels #1D2427. This
     * repeats branch 0 of onPageSelected because the pager starts on page 0, and the listener is
     * only registered at the end of this method. So nothing calls onPageSelected for that first
     * page.
     */
    override fun bundleData(savedInstanceState: Bundle?) {
        mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#00A3EF"))
        mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
        mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
        mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
        mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
        mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
        mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

        mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#00A3EF"))
        mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
        mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
        mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
        mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
        mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
        mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

        mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
        mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
        mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
        mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
        mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
        mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
        mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)

        // This one TodayStudyDataFragment serves only as the receiver for newInstance. The list
        // stores whatever each call returns, not this object itself.
        val fragment = TodayStudyDataFragment()
        // 0..6 is inclusive, so seven pages are added, one per tab.
        mFragmentList.clear()
        // Clearing first keeps the list at seven entries if bundleData runs again on this
        // instance. The count of seven must match the seven tab views and the branches 0 to 6 in
        // onPageSelected, or pages and tabs drift apart.
        for (i in 0..6) {
            mFragmentList.add(fragment.newInstance())
        }
        // ViewPager keeps this many pages alive on each side of the current one. With seven pages,
        // even from page 0 the farthest page (6) is within reach, so every page stays created. A
        // smaller value would let distant pages be torn down and rebuilt while swiping.
        mView.vpTodayStudyAll.offscreenPageLimit = 7
        // Pages go through childFragmentManager, so they are tied to this fragment's lifecycle
        // rather than to the hosting activity's.
        val vpAdapter = TodayStudyVpAdapter(childFragmentManager, mFragmentList)
        mView.vpTodayStudyAll.adapter = vpAdapter
        // Registered only after the adapter is set. From here on, every page change repaints the
        // tab row through onPageSelected.
        mView.vpTodayStudyAll.addOnPageChangeListener(this)

    }

    /**
     * Builds a fresh TodayStudyAllFragment with an empty arguments Bundle and returns it. The
     * instance it is called on is left untouched and only serves to reach this member.
     */
    fun newInstance(): TodayStudyAllFragment {
        val args = Bundle()
        val fragment = TodayStudyAllFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Left empty: the tab row reacts only to the final selection, not to dragging, settling or
     * idle state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Also empty, so the tabs do not follow partial swipe offsets; the highlight switches in one
     * step when onPageSelected fires.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Repaints all twenty-one tab views on every call, so no earlier highlight survives. For
     * position p, the (p + 1)th Zhou and Day labels get #00A3EF and the (p + 1)th container gets
     * selectbg; all others get the unselected colors and unselectbg. A position outside 0 to 6
     * matches no branch and leaves the tabs as they were; the adapter holds exactly seven pages.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            // Page 0: the One views are highlighted, giving the same state bundleData sets at
            // startup, e.g. when swiping back from page 1.
            0 -> {
                // Zhou labels: the selected one takes #00A3EF and the other six take #8B9499.
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

                // Day labels use #1D2427 when unselected, a different color from the unselected
                // Zhou labels, so the two rows must be reset separately.
                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

                // Only the selected container gets selectbg; the other six are reset to unselectbg
                // so the previous selection's background disappears.
                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
            }
            // Page 1, e.g. after one swipe from page 0: the Two views take the highlight, and the
            // One views go back to the unselected colors and background.
            1 -> {
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
            }
            // Page 2 highlights the Three views; the pattern of one selected and six unselected is
            // the same as in the other branches.
            2 -> {
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
            }
            // Page 3, the middle of the seven, highlights the Four views.
            3 -> {
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
            }
            // Page 4 highlights the Five views; every One through Four and Six and Seven view is
            // reset.
            4 -> {
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
            }
            // Page 5 highlights the Six views.
            5 -> {
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#8B9499"))

                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#00A3EF"))
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#1D2427"))

                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
            }
            // Page 6, the last page index, highlights the Seven views. No page follows it, so no
            // later branch is needed.
            6 -> {
                mView.tvTodayStudyZhouOne.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouTwo.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouThree.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFour.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouFive.setTextColor(Color.parseColor("#8B9499"))
                mView.tvTodayStudyZhouSix.setTextColor(Color.parseColor("#8B9499"))
                // The last Zhou label takes the highlight while the other six are reset to
                // #8B9499.
                mView.tvTodayStudyZhouSeven.setTextColor(Color.parseColor("#00A3EF"))

                mView.tvTodayStudyDayOne.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayTwo.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayThree.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFour.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDayFive.setTextColor(Color.parseColor("#1D2427"))
                mView.tvTodayStudyDaySix.setTextColor(Color.parseColor("#1D2427"))
                // Matching Day label for the last tab, with the other six reset to #1D2427.
                mView.tvTodayStudyDaySeven.setTextColor(Color.parseColor("#00A3EF"))

                mView.llTodayStudyDayOne.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayTwo.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayThree.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFour.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDayFive.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                mView.llTodayStudyDaySix.setBackgroundResource(R.drawable.todaystudy_day_unselectbg)
                // The last container gets selectbg, completing the highlight of the final tab.
                mView.llTodayStudyDaySeven.setBackgroundResource(R.drawable.todaystudy_day_selectbg)
            }
        }
    }
}
