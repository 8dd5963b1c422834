/*
 * Contract for one bottom tab view that takes its data and reacts to selection changes.
 */
package com.garrora.gongyi.work.widget.tab.bottom

/**
 * 类名: IBottomItemView
 */
interface IBottomItemView<D> : IBottomLayout.OnTabSelectedListener<D> {

    fun setBottomItemInfo(data: D)
}
