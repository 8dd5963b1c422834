package com.garrora.gongyi.work.widget.tab.bottom

import android.view.ViewGroup

/**
 * 类名: IBottomLayout
 */
interface IBottomLayout<Tab : ViewGroup, D> {

    /** 添加底部Item title 等 */
    fun initBottomInfo(bottomList: List<D>)

    /** 默认选中*/
    fun defaultSelected(defaultInfo: D)

    /** 选中状态的监听*/
    fun addTabSelectedChangeListener(listener: OnTabSelectedListener<D>)

    /** 对外选中状态的监听*/
    interface OnTabSelectedListener<D> {
        /**
         * @param index 选中
         * @param prevInfo 上一次
         * @param nextInfo 当前
         */
        fun onTabSelectedChange(index: Int, prevInfo: D?, nextInfo: D)
    }
}
