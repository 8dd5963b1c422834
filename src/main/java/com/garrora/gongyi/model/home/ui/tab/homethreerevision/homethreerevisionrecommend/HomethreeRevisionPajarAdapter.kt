/*
 * Shows HomeGoldPosition entries as a four-column grid nested inside one row of a vlayout delegate
 * list. Assigning pajarList refreshes the adapter, giving one row when the list is non-null and
 * none when it is null. Each bind fills a fresh inner adapter and attaches a click listener. A tap
 * first reports the item's title through SensorEvent. It then navigates by type: ARouter opens the
 * gold-position page with the joined course ids, or XwProtocol opens the item's link. Other types
 * only report.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.CourseBean
import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.protocol.XwProtocol
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

import java.util.StringJoiner

class HomethreeRevisionPajarAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<HomethreeRevisionPajarAdapter.GridItemViewHolder>(mContext, mLayoutHelper, mLayoutParams) {

    /**
     * Null hides the row; an empty list still shows one row with an empty grid.
     */
    var pajarList: List<HomeGoldPosition>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): GridItemViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.xw_homethreerevision_pajar_rlv_item, parent, false)
        return GridItemViewHolder(view)
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // Four spans per grid row, so six entries lay out as a row of four followed by a row of
        // two.
        val layoutManager = GridLayoutManager(mContext, 4)
        val rlvAdapter = HomePajarRlvAdapter(mutableListOf())
        holder.rlv.layoutManager = layoutManager
        holder.rlv.adapter = rlvAdapter
        rlvAdapter.setList(pajarList)

        rlvAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val item = rlvAdapter.getItem(i)
                // The event is sent before the type check, so every tap is reported, including
                // types other than "1" and "2". A null title is sent as an empty string.
                SensorEvent.diamondClick(item.title ?: "")

                // type "1": course list page, type "2": protocol link
                if ("1" == item?.type) {
                    val value: ArrayList<CourseBean>? = item.course
                    // For course ids 11, 12 and 13 this yields "11,12,13"; a null course list
                    // yields an empty string.
                    val stringJoiner = StringJoiner(",")
                    value?.forEach { stringJoiner.add(it.course_id) }
                    // The id extra carries the comma-joined course ids, and title carries the
                    // tapped entry's title.
                    ARouter.getInstance().build("/home/goldposition")
                        .withString("title", item?.title).withString("id", stringJoiner.toString())
                        .navigation()
                } else if ("2" == item?.type) {
                    // A null link is passed on as an empty string.
                    XwProtocol.protocolGoActivity(mContext, item?.link ?: "", 0)
                }
            }

        })

    }

    /**
     * Only null hides the row; any non-null list, even an empty one, gives exactly one row.
     */
    override fun doGetItemCount(): Int = if (pajarList == null) 0 else 1

    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        var rlv = view.findViewById<RecyclerView>(R.id.rlvHomethreerevisiongridelistitem)
    }

}
