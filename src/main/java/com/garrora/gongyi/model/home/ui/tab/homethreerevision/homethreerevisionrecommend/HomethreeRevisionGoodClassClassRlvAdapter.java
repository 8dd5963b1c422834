/*
 * Binds HomeGoodClass entries to rows that show an episode count, a title and a thumbnail, and
 * sizes each thumbnail by its position so the grid mixes tall and short cells. Positions 0 and 5
 * get an image height of 194 dp, and every other position gets 93 dp. BaseQuickAdapter calls
 * convert with each item and its position.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class HomethreeRevisionGoodClassClassRlvAdapter extends BaseQuickAdapter<HomeGoodClass, BaseViewHolder> {

    public HomethreeRevisionGoodClassClassRlvAdapter(List<HomeGoodClass> datas) {
        super(R.layout.homethreerevision_goodclass_rlv_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodClass item, int position) {
        helper.setText(R.id.tvHomeGoodclassRlvitemNum,"共"+item.getResource_count()+"集");
        ImageView image = (ImageView) helper.getView(R.id.imgHomeGoodclassRlvitem);
        // Every branch assigns a height because view holders are reused. Without the else branch,
        // a holder that first showed position 0 would keep its 194 dp height when it is rebound to
        // position 2.
        if (position==5){
            // applyDimension multiplies dp by the screen density, so 194 dp is 388 px at density
            // 2.0 and 291 px at 1.5, while 93 dp is 186 px at 2.0. The cast drops any fraction.
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // TypedValue.applyDimension() 将 dp 转换为 pixel 像素值。
            layoutParams.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 194,
                    getContext().getResources().getDisplayMetrics());
            image.setLayoutParams(layoutParams);
        }else if (position==0) {
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // TypedValue.applyDimension() 将 dp 转换为 pixel 像素值。
            layoutParams.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 194,
                    getContext().getResources().getDisplayMetrics());
            image.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // TypedValue.applyDimension() 将 dp 转换为 pixel 像素值。
            layoutParams.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 93,
                    getContext().getResources().getDisplayMetrics());
            image.setLayoutParams(layoutParams);
        }
        helper.setText(R.id.tvHomeGoodclassRlvitemClaname,item.getTitle());
        GlideUtils.loadImageView(getContext(),item.getThumbnail(),image, R.drawable.xwgld_common_load_cover_default);
    }
}
