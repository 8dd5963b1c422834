/*
 * Shows the good-class list as a single vlayout cell that hosts its own RecyclerView. Binding that
 * cell builds a four-span grid, hands it the list and wires item clicks. A click reports the item
 * to SensorEvent and then opens the video detail route through ARouter with the course id. Setting
 * goodclassList calls notifyDataSetChanged, which rebinds the cell and so rebuilds the nested
 * grid.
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
import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class HomethreeRevisionGoodClassAdapter : BaseDelegateAdapter<HomethreeRevisionGoodClassAdapter.GridItemViewHolder> {
    /**
     * An empty but non-null list still produces the host cell, only with nothing inside its nested
     * grid.
     */
    var goodclassList: List<HomeGoodClass>? = null
        set(goodclassList) {
            field = goodclassList

            notifyDataSetChanged()
        }

    constructor(
        mContext: Context,
        mLayoutHelper: LayoutHelper,
        mLayoutParams: VirtualLayoutManager.LayoutParams? = null
    ) : super(mContext, mLayoutHelper, mLayoutParams)

    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        return GridItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xw_homethreerevision_gride_list_item,
                parent,
                false
            )
        )
    }

    /**
     * Every bind creates a fresh GridLayoutManager and nested adapter, replacing those from any
     * earlier bind. Position is unused because there is only one cell.
     */
    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {

        var rlv: RecyclerView = holder.rlv
        var layoutManager: GridLayoutManager = GridLayoutManager(mContext, 4)
        var mAdapter: HomethreeRevisionGoodClassClassRlvAdapter =
            HomethreeRevisionGoodClassClassRlvAdapter(ArrayList())
        // the first and sixth items take the full row, the rest two per row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With seven items the rows are 0 alone, then 1 and 2, then 3 and 4, then 5 alone,
                // and 6 starts a new row at half width.
                if (position == 5) {
                    return 4
                } else {
                    if (position == 0) {
                        return 4
                    } else {
                        return 2
                    }
                }
            }

        })
        rlv.layoutManager =
            layoutManager
        rlv.adapter = mAdapter
        // Clicks below look beans up in this same nested adapter, so its positions match the list
        // passed here.
        mAdapter.setList(goodclassList)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItem is typed nullable here, so each tracking field falls back to an empty
                // string when the bean or the field is null.
                var bean: HomeGoodClass? = mAdapter.getItem(position)

                var id=bean?.id?:""
                var title=bean?.title?:""
                var muster_id=bean?.muster_id?:""
                var muster_title=bean?.muster_title?:""
                SensorEvent.clickExcellentCourse(id,title,muster_id,muster_title)
                // Tracking is sent before navigation. The route gets the course id, a fixed source
                // tag and an empty claId.
                ARouter.getInstance()
                    .build("/detial/videodetail")
                    .withString("courseId", bean?.id)
                    .withString("source","recommended_choiceness")
                    .withString("claId", "")
                    .navigation()
            }
        })
    }

    override fun doGetItemCount(): Int {
        // There is one host cell for any non-null list and zero while the list is null.
        return if (goodclassList == null) 0 else 1
    }

    class GridItemViewHolder(view: View) : BaseViewHolder(view) {

        var rlv:androidx.recyclerview.widget.RecyclerView=view.findViewById(R.id.rlvHomethreerevisiongridelistitem)

    }
}
