/*
 * Shows the recommended videos as one vlayout cell that hosts a horizontal RecyclerView, which is
 * built on each bind and filled with studyList. A tapped video is reported to SensorEvent with the
 * Recommended_Videos label and then opened on the video detail route by its video id. Setting
 * studyList calls notifyDataSetChanged, which rebinds the cell.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class HomethreeRevisionGridItemAdapter : BaseDelegateAdapter<HomethreeRevisionGridItemAdapter.GridItemViewHolder> {
    var studyList: List<HomepageNewRecommendVideo>? = null
        set(studyList) {
            field = studyList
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
     * Each bind replaces the nested layout manager and adapter. The horizontal, non-reversed
     * layout lays the videos out in a single row that scrolls sideways.
     */
    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {

        val rlv: RecyclerView = holder.rlv
        val layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        var mAdapter = HomethreeRevisionlikeAdapter(ArrayList())
        rlv.layoutManager = layoutManager
        rlv.adapter = mAdapter
        // The whole list goes into one nested adapter, and that adapter also supplies the beans
        // for click handling.
        mAdapter.setList(studyList)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Here the bean is used as non-null. Its id and name fields default to an empty
                // string for tracking, while brand_name is passed as it is.
                var bean = mAdapter.getItem(position)
                var id = bean.id?:""
                var claName=bean.cla_name?:""
                var courseId=bean.course_id?:""
                var couseName=bean.course_name?:""
                var brandId=bean.brand_id?:""
                SensorEvent.homePlay(id,claName,courseId,couseName,brandId,bean.brand_name,"Recommended_Videos")
                // Navigation passes videoId rather than courseId, with source like and an empty
                // claId.
                ARouter.getInstance()
                    .build("/detial/videodetail")
                    .withString("videoId", bean.id)
                    .withString("source","like")
                    .withString("claId", "")
                    .navigation()
            }
        })
    }

    override fun doGetItemCount(): Int {
        // There are zero cells while studyList is null, and otherwise exactly one host cell
        // however long the list is.
        return if (studyList == null) 0 else 1
    }

    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Both adapters use the same item layout, so the nested list is looked up by the same id.
         */
        var rlv:androidx.recyclerview.widget.RecyclerView=view.findViewById(R.id.rlvHomethreerevisiongridelistitem)

    }
}
