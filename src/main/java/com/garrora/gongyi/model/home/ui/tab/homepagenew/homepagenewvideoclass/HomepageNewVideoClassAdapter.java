/*
 * Binds HomepageNewVideoClassBean entries to the homepagenew_videoclass_rlv_item row layout
 * through BaseQuickAdapter. For each row, convert loads the cover image, writes the video count,
 * the formatted play count and the title, and then sets the label views. Rows are recycled, so
 * every branch sets each label's visibility explicitly. That keeps a reused row from showing the
 * previous item's "new" or "recently watched" state.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewvideoclass;

import android.view.View;
import android.widget.TextView;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.HomepageNewVideoClassBean;
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class HomepageNewVideoClassAdapter extends BaseQuickAdapter<HomepageNewVideoClassBean, BaseViewHolder> {

    /**
     * The raw List goes to the base class unchecked, and convert treats each element as a
     * HomepageNewVideoClassBean.
     */
    public HomepageNewVideoClassAdapter(List data) {
        super(R.layout.homepagenew_videoclass_rlv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageNewVideoClassBean item, int position) {
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.homepagenew_videoclass_rlvitem_img);
        // The common default cover drawable is passed along with the thumbnail URL to GlideUtils
        // for use as the placeholder.
        GlideUtils.loadImageView(getContext(), item.getThumbnail(), imageView, R.drawable.xwgld_common_load_cover_default);
        helper.setText(R.id.homepagenew_videoclass_rlvitem_videonumtv, "共" + item.getResource_count() + "视频");
        // The play count is boxed to an Integer and formatted by
        // TenThousandOfANumber.intChange2Str before the viewers suffix is appended.
        Integer playCount = Integer.valueOf(item.getPlay_count());
        helper.setText(R.id.homepagenew_videoclass_rlvitem_studynumtv, TenThousandOfANumber.intChange2Str(playCount) + "人观看");
        helper.setText(R.id.homepagenew_videoclass_rlvitem_clanametv, item.getTitle());

        TextView newTv = (TextView) helper.getView(R.id.homepagenew_videoclass_rlvitem_newtv);
        TextView recentlyTv = (TextView) helper.getView(R.id.homepagenew_videoclass_rlvitem_recentlytv);
        TextView subjectTv = (TextView) helper.getView(R.id.homepagenew_videoclass_rlvitem_subjecttv);

        // The subject label is hidden on every row, whatever the item holds.
        subjectTv.setVisibility(View.GONE);
        if (item.is_new()) {
            newTv.setVisibility(View.VISIBLE);
        } else {
            newTv.setVisibility(View.GONE);
        }

        // Types 1 and 2 share one label view with different text. Any other value, including 0,
        // hides that view.
        if (item.getLast_view_type() == 1) {
            recentlyTv.setText("上次观看");
            recentlyTv.setVisibility(View.VISIBLE);
        } else if (item.getLast_view_type() == 2) {
            recentlyTv.setText("最近观看过");
            recentlyTv.setVisibility(View.VISIBLE);
        } else {
            recentlyTv.setVisibility(View.GONE);
        }

    }
}
