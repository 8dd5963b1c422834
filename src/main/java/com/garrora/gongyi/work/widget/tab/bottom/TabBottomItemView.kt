/*
 * Draws one bottom tab as an icon and a name, each switching between its default and tinted
 * resource by selection state. setBottomItemInfo must run before anything else, since it sets the
 * lateinit data that every other method reads, and it starts the item unselected. Selection
 * changes arrive through onTabSelectedChange. It turns the item off if it was the previous tab,
 * and on if it is the next one.
 */
package com.garrora.gongyi.work.widget.tab.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.gongyi.work.widget.databinding.XwWidgetHomeItemBinding

/**
 * 类名: TabBottomItemView
 */
class TabBottomItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBottomItemView<TabBottomInfo> {
    /**
     * 当前item数据
     */
    private lateinit var itemTabBottomInfo: TabBottomInfo

    /**
     * Inflated without a parent, so the root has no layout params until init adds it.
     */
    private val binding: XwWidgetHomeItemBinding =
        XwWidgetHomeItemBinding.inflate(LayoutInflater.from(context))

    init {
        // addView gives the root ConstraintLayout default params, which the cast below relies on.
        addView(binding.root)
        (binding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pinning both sides to the parent centers the content horizontally.
            this.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }.also {
            // Reassigning the params makes the layout pick up the new constraints.
            binding.root.layoutParams = it
        }
    }

    /**
     * 绑定当前bottomTab 是否选中
     */
    fun setBottomItemData(isSelected: Boolean) {
        binding.ivIcon.setImageResource(
            if (isSelected) itemTabBottomInfo.tintIcon else itemTabBottomInfo.defaultIcon
        )
        binding.tvName.text = itemTabBottomInfo.name
        binding.tvName.setTextColor(
            if (isSelected) itemTabBottomInfo.tintColor else itemTabBottomInfo.defaultColor
        )
    }

    //添加底部item Title icon等
    override fun setBottomItemInfo(data: TabBottomInfo) {
        itemTabBottomInfo = data
        setBottomItemData(isSelected = false)
    }

    //提供给children的对外选中状态 1、把自己的点亮灭掉 2、自己的亮起来
    override fun onTabSelectedChange(index: Int, prevInfo: TabBottomInfo?, nextInfo: TabBottomInfo) {
        // TabBottomInfo is a plain class, so == compares identity. On the first selection prevInfo
        // is null, so nothing is cleared.
        if (prevInfo == itemTabBottomInfo) {
            setBottomItemData(isSelected = false)
        }

        // This runs after the clear, so reselecting the current tab leaves it on.
        if (itemTabBottomInfo == nextInfo) {
            setBottomItemData(isSelected = true)
        }
    }
}
