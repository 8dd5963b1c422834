/*
 * Binds HomethreeRevisionTwoClassBean entries to the same video-class row layout that
 * HomeGoldClassAdapter uses, filling in the thumbnail, video count, formatted learner count and
 * title. Unlike that adapter, it also drives two badges from the item: a new badge from is_new,
 * and a recently-viewed label whose text depends on the last view type.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall;

import android.view.View;
import android.widget.TextView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClassBean;
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class HomethreeRevisionVideoClassAdapter extends BaseQuickAdapter<HomethreeRevisionTwoClassBean, BaseViewHolder> {

    public HomethreeRevisionVideoClassAdapter(List<HomethreeRevisionTwoClassBean> datas) {
        super(R.layout.homethreerevision_videoclass_rlv_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomethreeRevisionTwoClassBean item, int position) {
        RoundedImageView img = helper.getView(R.id.imgHomethreerevisionVideoclassRlvitem);
        GlideUtils.loadImageView(getContext(),item.getThumbnail(),img, R.drawable.xwgld_common_load_cover_default);
        //共x个视频
        helper.setText(R.id.tvHomethreerevisionVideoclassRlvitemVideonum,"共"+item.getResource_count()+"个视频");
        //学习人数
        Integer stuNum =Integer.valueOf(item.getPlay_count());
        // As in the gold-class rows, the play count is boxed and formatted before 人学过 is appended.
        helper.setText(R.id.tvHomethreerevisionVideoclassRlvitemStudynum, TenThousandOfANumber.intChange2Str(stuNum)+"人学过");
        //title
        helper.setText(R.id.tvHomethreerevisionVideoclassRlvitemClaname,item.getTitle());
        //是否是新的 new
        TextView New = helper.getView(R.id.tvHomethreerevisionVideoclassRlvitemNew);
        //最近观看
        TextView recently = helper.getView(R.id.tvHomethreerevisionVideoclassRlvitemRecently);
        TextView special = helper.getView(R.id.tvHomethreerevisionVideoclassRlvitemSubject);
        special.setVisibility(View.GONE);
        // Visibility is set in both branches because rows are recycled. Otherwise a reused row
        // that showed the badge for a new item would keep showing it for an older one.
        if (item.is_new()){
            New.setVisibility(View.VISIBLE);
        }else{
            New.setVisibility(View.GONE);
        }
        // A last view type of 1 shows 上次观看, 2 shows 最近观看过, and any other value hides the label.
        // The value is unboxed for each comparison, so it must not be null.
        if (item.getLast_view_type()==1){
            recently.setText("上次观看");
            recently.setVisibility(View.VISIBLE);
        }else if (item.getLast_view_type().intValue()==2){
            recently.setText("最近观看过");
            recently.setVisibility(View.VISIBLE);
        }else{
            recently.setVisibility(View.GONE);
        }
    }
}
