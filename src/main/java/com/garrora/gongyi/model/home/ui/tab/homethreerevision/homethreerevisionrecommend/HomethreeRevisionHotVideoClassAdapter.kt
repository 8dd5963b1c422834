/*
 * Shows a hot-class list as one row of a vlayout delegate list, with the row holding a nested
 * RecyclerView laid out as a two-column vertical staggered grid. Assigning hotList refreshes the
 * adapter. doGetItemCount then reports no row for null and one row otherwise. Each bind fills a
 * new inner adapter with the current hotList and attaches a click listener. That listener routes a
 * tapped item through ARouter to the video detail path, passing the item's id.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HotClassBean
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class HomethreeRevisionHotVideoClassAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<HomethreeRevisionHotVideoClassAdapter.GridItemViewHolder>(mContext, mLayoutHelper, mLayoutParams) {

    /**
     * Any assignment refreshes the whole adapter. Null hides the row, but an empty list still
     * yields one row holding an empty grid, since only null is checked.
     */
    var hotList: List<HotClassBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): GridItemViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.xw_homethreerevision_gride_list_item, parent, false)
        return GridItemViewHolder(view)
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // Each bind builds a new layout manager and inner adapter, so the nested grid always shows
        // the hotList current at bind time.
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        val rlvAdapter = HomethreeRevisionHotVideoClassRlvAdapter(mutableListOf())
        holder.rlv.layoutManager = layoutManager
        holder.rlv.adapter = rlvAdapter
        // The inner adapter starts from an empty mutable list and receives the outer hotList here.
        rlvAdapter.setList(hotList)

        rlvAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The position i belongs to the inner adapter, so the item is read from rlvAdapter
                // rather than from this outer adapter's single row.
                val item = rlvAdapter.getItem(i)

                // courseId carries the tapped item's id. The source label is a fixed string, and
                // claId is always empty from this entry point.
                ARouter.getInstance().build("/detial/videodetail").withString("courseId", item?.id)
                    .withString("source", "最热课程").withString("claId", "")
                    .navigation()
            }

        })

    }

    // A single row hosts the whole hot-class grid
    override fun doGetItemCount(): Int = if (hotList == null) 0 else 1

    /**
     * The holder only caches the nested RecyclerView found in the inflated row layout, and bind
     * fills it.
     */
    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        var rlv = view.findViewById<RecyclerView>(R.id.rlvHomethreerevisiongridelistitem)
    }

}
