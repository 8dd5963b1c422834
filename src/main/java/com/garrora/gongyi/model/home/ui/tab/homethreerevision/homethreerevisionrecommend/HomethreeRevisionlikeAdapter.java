/*
 * Binds HomepageNewRecommendVideo entries to grid rows of the like-list layout. Each row shows a
 * subsystem type label, an episode count, a class name and a vertical thumbnail loaded through
 * Glide.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend;

import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo;
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class HomethreeRevisionlikeAdapter extends BaseQuickAdapter<HomepageNewRecommendVideo,  BaseViewHolder>{


    public HomethreeRevisionlikeAdapter(List<HomepageNewRecommendVideo> datas) {
        super(R.layout.xw_homethreerevision_gridelike_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageNewRecommendVideo item, int position) {
        helper.setText(R.id.tvHomethreerevisionGrideListitemMustertitle,item.getSubsystem_type());
        // The course resource number goes through TenThousandOfANumber.intChange2Str before it is
        // wrapped as 共…集, so this count is formatted the same way as the learner counts in the
        // video-class adapters.
        helper.setText(R.id.tvHomethreerevisionGrideListitemViewtime,"共"+ TenThousandOfANumber.intChange2Str(item.getCourse_resource_no())+"集");
        ImageView img = (ImageView) helper.getView(R.id.imgHomethreerevisionGrideListitem);
        helper.setText(R.id.tvHomethreerevisionGrideListitemClaname, item.getCla_name());
        // The vertical thumbnail URL is the one loaded here, with the default cover drawable as
        // placeholder.
        GlideUtils.loadImageView(getContext(),item.getCourse_thumbnail_vertical(),img, R.drawable.xwgld_common_load_cover_default);
    }

}
