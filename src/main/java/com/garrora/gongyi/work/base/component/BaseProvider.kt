/*
 * Contract that BaseFragment implements and hands to BaseCommon, exposing its lifecycle owner,
 * view model, context, and its optional empty layout, refresh layout and list.
 */
package com.garrora.gongyi.work.base.component

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.work.widget.empty.EmptyLayoutListener

interface BaseProvider {

    fun getOwner(): LifecycleOwner //获取Lifecycle实例

    fun getViewModel(): BaseViewModel

    fun isFinishing(): Boolean //当前页面是否结束

    fun getmContext(): Context

    fun getEmptyLayout(): EmptyLayoutListener?

    /**
     * 获取ReFreshLayout
     */
    fun getmSmartRefreshLayout(): SmartRefreshLayout?

    /**
     * 获取recyclerView
     */
    fun getmRecyclerView(): RecyclerView?

}
