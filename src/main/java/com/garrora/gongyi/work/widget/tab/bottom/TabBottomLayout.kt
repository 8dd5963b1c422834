/*
 * Lays out bottom tabs across the screen width and keeps track of the selected one. initBottomInfo
 * builds one TabBottomItemView per entry and registers each as a listener. Clicks and
 * defaultSelected both go through onSelected, which sends every listener the index, the previous
 * tab and the new tab.
 */
package com.garrora.gongyi.work.widget.tab.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.common.ext.getScreentWidth
import com.garrora.gongyi.sdk.common.ext.getColor
import com.garrora.gongyi.work.widget.R

/**
 * 类名: TabBottomLayout
 */
class TabBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBottomLayout<TabBottomItemView, TabBottomInfo> {

    private var bottomList: List<TabBottomInfo> = ArrayList<TabBottomInfo>()

    //选中状态的监听
    private val tabSelectedListener = ArrayList<IBottomLayout.OnTabSelectedListener<TabBottomInfo>>()

    private var currentTab: TabBottomInfo? = null

    override fun initBottomInfo(bottomList: List<TabBottomInfo>) {
        // An empty list is ignored, so the old tabs and listeners stay.
        if (bottomList.isEmpty()) return
        this.bottomList = bottomList

        //当已经有子View 清空 为了二次刷新可以
        if (childCount > 0) removeAllViews()
        // This also drops listeners added from outside, so add them after this call.
        tabSelectedListener.clear()
        currentTab = null

        setBackgroundColor(getColor(R.color.white))

        //屏幕宽度均分给每个item
        val itemWidth = getScreentWidth() / bottomList.size
        //获取底部bar 高度 50dp
        val bottomHeight = 50.getDpToPx()
        bottomList.forEachIndexed { index, item ->
            val layoutParams = LayoutParams(itemWidth, bottomHeight).apply {
                this.gravity = Gravity.BOTTOM
                // Each item is offset by its index. For example, a 1080 px screen with 4 tabs
                // gives 270 px items at 0, 270, 540 and 810.
                this.leftMargin = index * itemWidth
            }

            val itemTabBottomView = TabBottomItemView(context)

            tabSelectedListener.add(itemTabBottomView)
            itemTabBottomView.setBottomItemInfo(item)
            addView(itemTabBottomView, layoutParams)
            // The tag carries the item's data so that the click handler can recover it.
            itemTabBottomView.tag = item

            itemTabBottomView.setOnClickListener {
                onSelected(it.tag as TabBottomInfo)
            }
        }
    }

    override fun defaultSelected(defaultInfo: TabBottomInfo) {
        onSelected(defaultInfo)
    }


    //点击Item 相关提供的TabBottomItemView进行状态变更
    private fun onSelected(tabBottomInfo: TabBottomInfo) {
        // indexOf matches by identity, so a tab that is not in bottomList gives -1.
        tabSelectedListener.forEach {
            it.onTabSelectedChange(bottomList.indexOf(tabBottomInfo), currentTab, tabBottomInfo)
        }
        // This is set after notifying, so listeners receive the old tab as prevInfo.
        currentTab = tabBottomInfo //记录上一次currentTab
    }

    override fun addTabSelectedChangeListener(listener: IBottomLayout.OnTabSelectedListener<TabBottomInfo>) {
        tabSelectedListener.add(listener)
    }
}
