/*
 * Binds VideoListItem rows for the video list dialog, using one of two layouts chosen once from
 * isRecVideo. Recorded-video rows show an optional category title and the item name. Other rows
 * show the name, a learner count, a cover image and play markers. In both layouts the row whose id
 * equals curPlayVideoId is highlighted, so callers must set that field and rebind rows for the
 * highlight to move.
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
 * The layout resource is picked here once, so the same flag must steer convert into the branch
 * whose view ids exist in that layout.
 */
class VideoListDialogAdapter(val isRecVideo: Boolean, list: List<VideoListItem>?) : BaseQuickAdapter<VideoListItem, BaseViewHolder>(
    if (isRecVideo) R.layout.xwdet_video_list_dialog_category_title else R.layout.xwdet_video_list_dialog_fragment_item , list){
        /**
         * Compared with each item's id during binding; assigning it does not refresh rows by
         * itself.
         */
        var curPlayVideoId = ""
        override fun convert(holder: BaseViewHolder, item: VideoListItem, position: Int) {
            if (isRecVideo) {
                holder.setText(R.id.tv_title, item.categoryTitle)
                // Hides the title when categoryTitle is null or blank, so only rows that start a
                // category show a header.
                holder.setGone(R.id.tv_title, item?.categoryTitle.isNullOrBlank())
                holder.setText(R.id.tv_info1, item.cla_name)
                holder.setTextColor(
                    R.id.tv_info1, context.resources.getColor(
                        if (TextUtils.equals(curPlayVideoId, item.id)) {
                            R.color.color_00A0e9
                        } else {
                            R.color.text_gray
                        }
                    )
                )
            } else {
                holder.setTextColor(
                    R.id.tvTitle, context.resources.getColor(
                        if (TextUtils.equals(curPlayVideoId, item.id)) {
                            R.color.color_00A0e9
                        } else {
                            R.color.color_333333
                        }
                    )
                )
                holder.setText(R.id.tvTitle, item.cla_name)
                // A view_time of 120, for example, renders as "120人学习".
                holder.setText(R.id.tvWatchCount, "${item.view_time}人学习")
                val coverIv = holder.getView<RoundedImageView>(R.id.ivCover)
                GlideUtils.loadImageView(
                    context, item.snapshot, coverIv,
                    R.drawable.xwgld_common_load_cover_default)
                // Both current-play markers are shown only on the row that matches curPlayVideoId.
                holder.setVisible(R.id.ivCoverCurPlay, TextUtils.equals(curPlayVideoId, item.id))
                holder.setVisible(R.id.ivCurPlay, TextUtils.equals(curPlayVideoId, item.id))
            }
        }

}
