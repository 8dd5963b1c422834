/*
 * Fills a collection row from MineMyCollectBean's nested resource, reading the class name, the
 * muster info title and a snapshot image, with each nested read guarded against null.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.mycollect;

import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.MineMyCollectBean;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏列表
 */

public class MyCollectAdapter extends BaseQuickAdapter<MineMyCollectBean, BaseViewHolder> {


    public MyCollectAdapter(List<MineMyCollectBean> list) {
        // Uses the same row layout as ZjKanguoAdapter, so both lists share view ids.
        super(R.layout.xw_mine_zjkanguorlv_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder,MineMyCollectBean item, int position) {
        if (item.getResource()!=null){
            holder.setText(R.id.xw_mine_zjkanguorlv_item_claname, item.getResource().getCla_name());//班级名称
        }else {
            // Clears the text when there is no resource, otherwise a reused row would keep the
            // previous item's class name.
            holder.setText(R.id.xw_mine_zjkanguorlv_item_claname, "");//班级名称
        }
        // Both the resource and its muster info must be present before the title is read.
        if (item.getResource()!=null&&item.getResource().getMuster_info()!=null){
            holder.setText(R.id.xw_mine_zjkanguorlv_item_subsystemtype, item.getResource().getMuster_info().getTitle());
        }else {
            holder.setText(R.id.xw_mine_zjkanguorlv_item_subsystemtype, "");
        }
        ImageView imageView = (ImageView) holder.getView(R.id.xw_mine_zjkanguorlv_item_img);

        if (item.getResource()!=null){
            GlideUtils.loadImageView(getContext(), item.getResource().getSnapshot(), imageView, R.drawable.xwgld_common_load_cover_default);
        }else {
            // Without a resource the loader still runs, with an empty path and the same default
            // cover drawable.
            GlideUtils.loadImageView(getContext(),"", imageView, R.drawable.xwgld_common_load_cover_default);
        }

    }


}
