/*
 * Binds each shared-app entry to one grid cell by setting its name text and loading its icon into
 * the cell's image view. The adapter starts with an empty list, so TalShareAccountDialog supplies
 * the items later through setNewInstance.
 */
package com.garrora.gongyi.model.login.ui.setpwd;

import android.widget.ImageView;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;
import com.garrora.user.fusion.entity.TalAccResp;

import java.util.ArrayList;

public class UserChangePhoneAdapter extends BaseQuickAdapter<TalAccResp.AccountSharedInfoResp.ApplistBean, BaseViewHolder> {

    public UserChangePhoneAdapter() {
        super(R.layout.comn_recycle_item_user_change_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, TalAccResp.AccountSharedInfoResp.ApplistBean item, int position) {
        holder.setText(R.id.tvShareAppName, item.name);
        ImageView imageView = (ImageView) holder.getView(R.id.ivShareIcon);
        // The icon is loaded from item.icon, and the default cover drawable is passed as the
        // fallback image.
        GlideUtils.loadImageView(getContext(), item.icon, imageView, R.drawable.xwgld_common_load_cover_default);
    }
}
