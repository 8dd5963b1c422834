/*
 * Binds each row of the video list layout: the row text always comes from the item's cla_name, and
 * when muster_info is set, every row also shows that one shared title, describe text and cover
 * image.
 */
package com.garrora.gongyi.model.detail.ui.detial

import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.video.MusterInfo
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.circleimg.CircleImageView
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder

/**
==================================
介绍：详情视频列表适配器
==================================
 */
class DetailVideoAdapter : BaseQuickAdapter<VideoListItem, BaseViewHolder>(
    R.layout.xw_model_detail_list_video
) {
    /**
     * One value shared by all rows; assigning it is a plain property write, so rows already bound
     * only change on the next bind or refresh.
     */
    var muster_info: MusterInfo? = null
    override fun convert(holder: BaseViewHolder, item: VideoListItem, position: Int) {
        holder.setText(R.id.tvTextDesc, item.cla_name)
        // When null, the tvPingPa, tvPingPaDesc and ivPingPa views are left untouched, so they
        // keep whatever the layout or an earlier bind put there.
        if (muster_info != null) {
            holder.setText(R.id.tvPingPa, muster_info!!.title)
            holder.setText(R.id.tvPingPaDesc, muster_info!!.describe)
            val ivPp = holder.getView<CircleImageView>(R.id.ivPingPa)
            GlideUtils.loadImageView(
                context, muster_info!!.img, ivPp,
                R.drawable.xwgld_common_load_cover_default
            )
        }
    }

    /**
     * Current item count, read from the adapter's data list each time it is accessed.
     */
    val dataSize: Int
        get() = data.size
}
