/*
 * Shows a nullable list of RecommendedCourses as grid cells for a vlayout delegate adapter.
 * Assigning coursesList stores the list and calls notifyDataSetChanged, so doGetItemCount and
 * doOnBindViewHolder read the new list, and the count is 0 while it is null. Each cell's views are
 * looked up once in GridItemViewHolder. Binding fills the cover, the video and viewer counts, the
 * title, the subject name taken from UserPreHelper's xwConst, and two badges.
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
import com.garrora.gongyi.model.home.ui.entity.RecommendedCourses
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

class HomepagenewCoursesItemAdapter (mContext: Context, mLayoutHelper: LayoutHelper?,
                                mLayoutParams: VirtualLayoutManager.LayoutParams? = null) :
        BaseDelegateAdapter<HomepagenewCoursesItemAdapter.GridItemViewHolder>(mContext, mLayoutHelper, mLayoutParams) {

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): GridItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.homethreerevision_classxian_rlv_item, parent, false)
        return GridItemViewHolder(view)
    }

    override fun doOnBindViewHolder(holder: GridItemViewHolder, position: Int) {

        // The `!!` relies on binding happening only when doGetItemCount reported rows, which needs
        // a non-null list.
        val courses = coursesList!![position]
        holder.roundImage.run {
            GlideUtils.loadImageView(holder.roundImage.context, courses.thumbnail, holder.roundImage, R.drawable.xwgld_common_load_cover_default)
        }
        holder.videonumtv.run {
            // For example, a resource_count of 12 gives "共12视频".
            text = "共"+courses.resource_count+"视频"
        }
        holder.clanametv.run {
            text = "#"+courses.title
        }
        holder.studynumtv.run {
            // play_count is printed and parsed back with Integer.valueOf, so any value whose text
            // is not an integer (including a null printed as "null") throws NumberFormatException
            // during binding.
            text = "${TenThousandOfANumber.intChange2Str(Integer.valueOf(courses.play_count.toString()))}人观看"
        }

        // Show the name of the subject whose id matches the course's subject
        holder.subjecttv.text = ""
        UserPreHelper.getInstance().xwConst.run {
            // If xwConst or its subject list is null, the loop is skipped and the subject stays
            // empty.
            this?.subject?.forEach {
                val cid = it?.cid
                val name = it?.name
                // courses.subject must print as an integer, as with play_count above. The loop
                // does not stop at the first match, so the last matching cid wins. If nothing
                // matches, subjecttv stays empty.
                if (cid != null && cid == courses.subject?.toString()?.toIntOrNull()) {
                    holder.subjecttv.text = name
                }
            }
        }

        // is_new is compared with true, so null counts as not new; both branches set visibility so
        // a recycled cell never keeps an old badge.
        if(courses.is_new == true) {
            holder.newtv.visibility = View.VISIBLE
        } else {
            holder.newtv.visibility = View.GONE
        }

        // Only last_view_type 2 shows the label, and its text is set on each bind; 0, 1, null or
        // any other value hides it.
        when(courses.last_view_type){
            0 -> holder.recentlytv.visibility=View.GONE
            1 -> holder.recentlytv.visibility=View.GONE
            2 -> { holder.recentlytv.visibility=View.VISIBLE
            holder.recentlytv.text = "最近观看过"}
            else -> holder.recentlytv.visibility=View.GONE
        }

    }

    override fun doGetItemCount(): Int {
        return coursesList?.size ?: 0
    }

    /**
     * Only assigning a new list triggers a refresh; changing the contents of the current list does
     * not notify the adapter.
     */
    var coursesList: List<RecommendedCourses>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * The views are found once when the holder is created, and every bind reuses them.
     */
    class GridItemViewHolder : BaseViewHolder {
        var roundImage: RoundedImageView
        var newtv: TextView
        var recentlytv: TextView
        var videonumtv: TextView
        var studynumtv: TextView
        var clanametv: TextView
        var subjecttv: TextView

        constructor(view: View) : super(view) {
            roundImage = view.findViewById(R.id.homepagenew_videoclass_rlvitem_img)
            newtv = view.findViewById((R.id.homepagenew_videoclass_rlvitem_newtv))
            recentlytv = view.findViewById(R.id.homepagenew_videoclass_rlvitem_recentlytv)
            videonumtv = view.findViewById(R.id.homepagenew_videoclass_rlvitem_videonumtv)
            studynumtv = view.findViewById(R.id.homepagenew_videoclass_rlvitem_studynumtv)
            clanametv = view.findViewById(R.id.homepagenew_videoclass_rlvitem_clanametv)
            subjecttv = view.findViewById(R.id.homepagenew_videoclass_rlvitem_subjecttv)
        }

    }
}
