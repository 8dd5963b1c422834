/*
 * Binds the horizontal strip of video thumbnails and marks the row whose id equals curPlayVideoId.
 * That row's title turns color_00A0e9 and both play markers appear; every other row gets a white
 * title and hidden markers. The caller sets curPlayVideoId and must then refresh the rows, as
 * VideoBottomContent does with notifyDataSetChanged.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.text.TextUtils
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

/**
==================================
介绍：底部视频列表适配器
==================================
 */
class VideoBottomAdapter : BaseQuickAdapter<VideoListItem, BaseViewHolder>(
    R.layout.xwdet_video_list_horizontal_item
) {
    /**
     * Id of the video now playing; an id that matches no item leaves every row unhighlighted.
     */
    var curPlayVideoId: String? = ""
    override fun convert(holder: BaseViewHolder, item: VideoListItem, position: Int) {
        // TextUtils.equals compares null-safely and treats two nulls as equal, so an item with a
        // null id matches a null curPlayVideoId.
        holder.setTextColor(
            R.id.tvTitle,
            if (TextUtils.equals(
                    curPlayVideoId,
                    item.id
                )
            ) context.resources.getColor(R.color.color_00A0e9) else context.resources.getColor(
                R.color.white
            )
        )
        holder.setText(R.id.tvTitle, item.cla_name)
        val ivCover = holder.getView<RoundedImageView>(R.id.ivCover)
        GlideUtils.loadImageView(
            context,
            item.snapshot,
            ivCover,
            R.drawable.xwgld_common_load_cover_default
        )
        // Visibility is set on every bind, true or false, so a reused row that last showed the
        // playing item loses its markers.
        holder.setVisible(
            R.id.ivCoverCurPlay,
            TextUtils.equals(
                curPlayVideoId,
                item.id
            )
        )
        holder.setVisible(
            R.id.ivCurPlay,
            TextUtils.equals(
                curPlayVideoId,
                item.id
            )
        )
    }
}
