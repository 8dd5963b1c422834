/*
 * Binds a nullable list of HomepageNewRecommendVideo to grid cells for a vlayout delegate adapter.
 * Assigning studyList replaces the data and calls notifyDataSetChanged. A null list gives zero
 * rows. Each bind fills a recycled GridItemViewHolder with the snapshot image, the subsystem type,
 * a formatted view count, the class name, the subject, and the new and recommend badges.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

class HomepagenewGridItemAdapter (mContext: Context, mLayoutHelper: LayoutHelper?,
                                 mLayoutParams: VirtualLayoutManager.LayoutParams? = null) :
        BaseDelegateAdapter<HomepagenewGridItemAdapter.GridItemViewHolder>(mContext, mLayoutHelper, mLayoutParams) {

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): GridItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.xw_homepagenew_gride_list_item, parent, false)
        return GridItemViewHolder(view)
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {

        // The `!!` assumes studyList is non-null whenever a row is bound, which follows from
        // doGetItemCount returning 0 for null.
        val video = studyList!![position]
        holder.roundImage.run {
            GlideUtils.loadImageView(holder.roundImage.context, video.snapshot, holder.roundImage, R.drawable.xwgld_common_load_cover_default)
        }
        holder.tvMustertitle.run {
            text = video.subsystem_type
        }
        holder.tvViewtime.run {
            // view_time is turned into text and parsed back as an Int, so a non-integer value
            // throws NumberFormatException; the number is formatted by intChange2Str and suffixed
            // with "人看过".
            text = "${TenThousandOfANumber.intChange2Str(Integer.valueOf(video.view_time.toString()))}人看过"
        }
        // Only the value 1 shows the new badge; 0 or any other value hides it.
        if(video.is_new == 1) {
            holder.isnewtv.visibility = View.VISIBLE
        } else {
            holder.isnewtv.visibility = View.GONE
        }
        // When the recommend badge shows, eight leading spaces push cla_name's text to the right.
        // The other branch sets the plain name, so a recycled cell never keeps the padding.
        if(video.is_recommend == 1) {
            holder.isrecommendtv.visibility = View.VISIBLE
            holder.tvClaname.run {
                text = "        "+video.cla_name
            }
        } else {
            holder.isrecommendtv.visibility = View.GONE
            holder.tvClaname.run {
                text = video.cla_name
            }
        }

        holder.tvSubject.run {
            text = video.subject
        }

    }

    override fun doGetItemCount(): Int {
        return studyList?.size ?: 0
    }

    /**
     * Setting a new list redraws every cell; changing the current list in place does not notify
     * the adapter.
     */
    var studyList: List<HomepageNewRecommendVideo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * The holder caches the seven views of one grid cell, looked up once from the inflated layout.
     */
    class GridItemViewHolder : BaseViewHolder {
        var roundImage: RoundedImageView
        var tvSubject: TextView
        var tvClaname: TextView
        var tvMustertitle: TextView
        var tvViewtime: TextView
        var isnewtv: TextView
        var isrecommendtv: TextView

        constructor(view: View) : super(view) {
            roundImage = view.findViewById(R.id.homepagenew_gride_listitem_img)
            tvSubject = view.findViewById(R.id.homepagenew_gride_listitem_subjecttv)
            tvClaname = view.findViewById(R.id.homepagenew_gride_listitem_clanametv)
            tvMustertitle = view.findViewById(R.id.homepagenew_gride_listitem_mustertitletv)
            tvViewtime = view.findViewById(R.id.homepagenew_gride_listitem_viewtimetv)
            isnewtv = view.findViewById(R.id.homepagenew_gride_listitem_newtv)
            isrecommendtv = view.findViewById(R.id.homepagenew_gride_listitem_recommendtv)
        }

    }
}
