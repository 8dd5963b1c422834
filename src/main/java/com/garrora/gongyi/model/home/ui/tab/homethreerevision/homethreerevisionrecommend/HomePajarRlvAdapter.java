/*
 * Binds HomeGoldPosition entries to rows of the pajar item layout, each showing a title and an
 * icon. BaseQuickAdapter hands convert the item for each shown position.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend;

import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class HomePajarRlvAdapter extends BaseQuickAdapter<HomeGoldPosition, BaseViewHolder> {

    public HomePajarRlvAdapter(List<HomeGoldPosition> datas) {
        super(R.layout.homethreerevision_pajar_rlv_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoldPosition item, int position) {
        ImageView img = helper.getView(R.id.imgHomethreerevisionPajarRlvItem);
        helper.setText(R.id.tvHomethreerevisionPajarRlvItem,item.getTitle());
        // The icon is loaded with GlideUtils.loadOptionsImageView rather than loadImageView, and
        // the default cover drawable is passed as the fallback image.
        GlideUtils.loadOptionsImageView(getContext(),item.getIcon(),img, R.drawable.xwgld_common_load_cover_default);
    }
}
