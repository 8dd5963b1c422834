/*
 * Binds HotClassBean entries to rows of the hot-video-class list layout, filling in an episode
 * count, a title and a thumbnail loaded through Glide with the default cover as placeholder.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend;

import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HotClassBean;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class HomethreeRevisionHotVideoClassRlvAdapter extends BaseQuickAdapter<HotClassBean, BaseViewHolder> {

    public HomethreeRevisionHotVideoClassRlvAdapter(List<HotClassBean> datas) {
        super(R.layout.xw_homethreerevision_hotvideoclass_rlvlist_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotClassBean item, int position) {
        // The resource count is concatenated as it is between 共 and 集, with no number formatting,
        // unlike the episode count in the like-list adapter.
        helper.setText(R.id.tvHomethreerevisionGrideListitemViewtime, "共"+item.getResource_count()+"集");
        ImageView img = (ImageView) helper.getView(R.id.imgHomethreerevisionGrideListitem);
        helper.setText(R.id.tvHomethreerevisionGrideListitemClaname, item.getTitle());
        GlideUtils.loadImageView(getContext(),item.getThumbnail(),img, R.drawable.xwgld_common_load_cover_default);
    }

}
