/*
 * Feeds a vlayout section with one cell per hot class. Setting hotList redraws the section, the
 * item count follows the list size, and each bound cell shows the episode count, title and
 * vertical thumbnail of the bean at its position. Views are looked up once per inflated cell in
 * GridItemViewHolder.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HotClassBean
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

class HomeHotVideoClassAdapter : BaseDelegateAdapter<HomeHotVideoClassAdapter.GridItemViewHolder> {

    var hotList: List<HotClassBean>? = null
        set(hotLis) {
            field = hotLis

            // Every cell of the section is rebound, even when only one entry changed.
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
                R.layout.xw_homethreerevision_hotvideoclass_rlvlist_item,
                parent,
                false
            )
        )
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // The !! is reached only with a non-null list, because doGetItemCount reports zero cells
        // while hotList is null.
        val newBean = hotList!![position];
        // Wraps resource_count in fixed text, so a count of 12 shows 共12集.
        holder.viewtime.text = "共" + newBean.resource_count + "集"
        holder.claname.text = newBean.title
        val image = newBean.thumbnail_vertical
        // Loads the vertical thumbnail into the rounded image and passes the default cover
        // drawable along with it.
        GlideUtils.loadImageView(
            holder.img.context,
            image,
            holder.img,
            R.drawable.xwgld_common_load_cover_default
        )
    }

    override fun doGetItemCount(): Int {
        // Null and empty lists both give zero cells.
        return hotList?.size ?: 0
    }

    /**
     * Finds the three child views once per inflated cell, so binding only sets their content.
     */
    class GridItemViewHolder(view: View) : BaseViewHolder(view) {
        var viewtime: TextView =
            view.findViewById(R.id.tvHomethreerevisionGrideListitemViewtime)
        var img: RoundedImageView =
            view.findViewById(R.id.imgHomethreerevisionGrideListitem)
        var claname: TextView =
            view.findViewById(R.id.tvHomethreerevisionGrideListitemClaname)
    }

}
