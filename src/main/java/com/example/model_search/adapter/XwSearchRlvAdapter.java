/*
 * Turns each XwSearchBean in the adapter's list into one row of the xw_search_rlvitem layout. The
 * base adapter owns the list and calls convert once per row it shows, handing in a holder that may
 * be reused from an earlier row. So convert must set every view's state each time: the learned
 * badge, the name, the view-count caption and the cover image.
 */
package com.example.model_search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.model_search.R;
import com.example.model_search.entity.XwSearchBean;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class XwSearchRlvAdapter extends BaseQuickAdapter<XwSearchBean, BaseViewHolder> {

    public XwSearchRlvAdapter(List<XwSearchBean> data) {
        super(R.layout.xw_search_rlvitem, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, XwSearchBean item,int position) {
        TextView tvIsStudy = helper.findView(R.id.tvIsStudy);
        // Only an is_learned value of exactly 1 shows the badge. Any other value sets it to GONE,
        // which also clears a badge left over on a reused row.
        if (item.is_learned()==1) {
            tvIsStudy.setVisibility(View.VISIBLE);
        } else {
            tvIsStudy.setVisibility(View.GONE);
        }

        helper.setText(R.id.xw_search_rlvitem_claname, item.getCla_name());
        // The count is joined to a fixed suffix, so a view time of 12 shows as "12人学过".
        helper.setText(R.id.xw_search_rlvitem_subsystemtype, item.getView_time() + "人学过");

        ImageView iv = (ImageView) helper.getView(R.id.xw_search_rlvitem_img);

        // 封面图
        String imgUrlHead = item.getSnapshot();
        // The cover is loaded into the row's image view through GlideUtils, with a default
        // drawable given for the placeholder.
        GlideUtils.loadImageView(getContext(), imgUrlHead, iv, R.drawable.xwgld_common_load_cover_default);
    }
}
