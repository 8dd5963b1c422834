/*
 * Binds HomeGoldClass entries to rows of the video-class row layout, and BaseQuickAdapter calls
 * convert once for each shown position. Each row shows a thumbnail loaded through Glide with a
 * default cover as placeholder, a video count, a formatted learner count and the title. The
 * subject and recently-viewed labels are always hidden.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition;

import android.view.View;
import android.widget.TextView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HomeGoldClass;
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeGoldClassAdapter extends BaseQuickAdapter<HomeGoldClass, BaseViewHolder> {

    public HomeGoldClassAdapter(List<HomeGoldClass> datas) {
        super(R.layout.homethreerevision_videoclass_rlv_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoldClass item, int position) {
        RoundedImageView img = helper.getView(R.id.imgHomethreerevisionVideoclassRlvitem);
        GlideUtils.loadImageView(getContext(),item.getThumbnail(),img, R.drawable.xwgld_common_load_cover_default);
        //共x个视频
        helper.setText(R.id.tvHomethreerevisionVideoclassRlvitemVideonum,"共"+item.getResource_count()+"个视频");
        //学习人数
        Integer stuNum = Integer.valueOf(item.getPlay_count());
        // The play count is boxed into an Integer and passed to
        // TenThousandOfANumber.intChange2Str, and the result gets the learner suffix appended.
        helper.setText(R.id.tvHomethreerevisionVideoclassRlvitemStudynum, TenThousandOfANumber.intChange2Str(stuNum)+"人学过");
        //title
        helper.setText(R.id.tvHomethreerevisionVideoclassRlvitemClaname,item. getTitle());
        //是否是新的 new
        TextView New = helper.getView(R.id.tvHomethreerevisionVideoclassRlvitemNew);
        //最近刚刚更新
        TextView recently = helper.getView(R.id.tvHomethreerevisionVideoclassRlvitemRecently);
        TextView special = helper.getView(R.id.tvHomethreerevisionVideoclassRlvitemSubject);
        // Both labels are set to GONE on every bind, so a recycled row never shows them in this
        // list.
        special.setVisibility(View.GONE);
        recently.setVisibility(View.GONE);
    }
}
