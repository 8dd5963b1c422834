/*
 * Lists study courses as grid cells, one per entry of studyList, each showing a cover image,
 * course title, source and view count. setStudyList replaces the list and refreshes all cells.
 * doGetItemCount and doOnBindViewHolder both read the current list, so the count matches the
 * positions being bound.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HomeCourse
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

class HomeGridItemAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null
) : BaseDelegateAdapter<HomeGridItemAdapter.GridItemViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {

    /**
     * Null and empty both give zero cells.
     */
    private var studyList: MutableList<HomeCourse>? = null

    fun getStudyList(): MutableList<HomeCourse>? {
        return studyList
    }

    fun setStudyList(list: MutableList<HomeCourse>?) {
        studyList = list
        notifyDataSetChanged()
    }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): GridItemViewHolder {
        return GridItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xw_home_gride_list_item,
                parent,
                false
            )
        )
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // The non-null assertion holds because a null list gives a count of 0 and no position is
        // bound; position stays below the list size for the same reason.
        val item = studyList!![position]
        GlideUtils.loadImageView(
            holder.roundImage.context,
            item.snapshot,
            holder.roundImage,
            R.drawable.xwgld_common_load_cover_default
        )
        holder.tvCourseTitle.text = item.cla_name
        holder.tvCourseSource.text = item.muster_title
        // The view count gets a suffix, so a view_time of "12" is displayed as "12人看过".
        holder.tvStudyNum.text = item.view_time + "人看过"
    }

    override fun doGetItemCount(): Int {
        return if (studyList == null) 0 else studyList!!.size
    }

    /**
     * Child views are looked up once when the holder is created and reused on every bind.
     */
    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        var roundImage = view.findViewById<RoundedImageView>(R.id.roundImage)
        var tvCourseTitle = view.findViewById<TextView>(R.id.tvCourseTitle)
        var tvCourseSource = view.findViewById<TextView>(R.id.tvCourseSource)
        var tvStudyNum = view.findViewById<TextView>(R.id.tvStudyNum)
    }


}
