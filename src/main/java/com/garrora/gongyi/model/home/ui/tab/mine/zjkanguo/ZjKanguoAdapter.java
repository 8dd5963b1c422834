/*
 * Binds a watched-list row straight from ZjkanguoBean: class name, subsystem type text and a
 * snapshot image, with the default cover drawable passed as the placeholder.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo;

import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.ZjkanguoBean;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 看过列表
 */

public class ZjKanguoAdapter extends BaseQuickAdapter<ZjkanguoBean, BaseViewHolder> {


    public ZjKanguoAdapter(List<ZjkanguoBean> list) {
        // Shares its row layout with MyCollectAdapter; unlike that adapter, fields here are read
        // from the item directly with no null checks.
        super(R.layout.xw_mine_zjkanguorlv_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjkanguoBean item, int position) {
        holder.setText(R.id.xw_mine_zjkanguorlv_item_claname, item.getCla_name());//班级名称
        holder.setText(R.id.xw_mine_zjkanguorlv_item_subsystemtype, item.getSubsystem_type());//课程名
        ImageView imageView = (ImageView) holder.getView(R.id.xw_mine_zjkanguorlv_item_img);
        // The image path comes from the item itself rather than from a nested resource.
        GlideUtils.loadImageView(getContext(), item.getSnapshot(), imageView, R.drawable.xwgld_common_load_cover_default);
    }


}
