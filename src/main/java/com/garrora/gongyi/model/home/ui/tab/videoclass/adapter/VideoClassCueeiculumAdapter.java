/*
 * Binds a video course row from VideoClassCurriculumBean: the title, a video count sentence, a
 * shortened play count and a thumbnail loaded through GlideUtils with the default cover as
 * placeholder.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.adapter;

import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.VideoClassCurriculumBean;
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 视频课课程列表
 */

public class VideoClassCueeiculumAdapter extends BaseQuickAdapter<VideoClassCurriculumBean, BaseViewHolder> {


    public VideoClassCueeiculumAdapter(List<VideoClassCurriculumBean> datas) {
        super(R.layout.videoclass_curriculum_rlv_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoClassCurriculumBean item, int position) {

        holder.setText(R.id.videoclasscurriculum_item_title, item.getTitle());//课程名
        // The count is wrapped as 共N个视频, for example 共5个视频.
        holder.setText(R.id.videoclasscurriculum_item_videonum, "共"+item.getResource_count() + "个视频");//视频个数

        Integer play_count = Integer.valueOf(item.getPlay_count());//首先，把字符串转成int类型
        // Counts of 10000 and up are shortened, so 12345 appears as 1.2w followed by 人学过.
        String str = TenThousandOfANumber.intChange2Str(play_count);

        holder.setText(R.id.videoclasscurriculum_item_stuty, str+"人学过");//播放量

        ImageView imageView = (ImageView) holder.getView(R.id.videoclasscurriculum_item_img);
        GlideUtils.loadImageView(getContext(), item.getThumbnail(), imageView, R.drawable.xwgld_common_load_cover_default);
    }
}
