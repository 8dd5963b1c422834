/*
 * Shows a popup list of phone area codes and reports the one the user taps. The constructor stores
 * the given list and builds a RecyclerView over it; each row shows the name and code and gets a
 * grey background when its entry is chosen. A tap clears every entry's chosen flag, marks the
 * tapped entry, redraws the list, hands that entry to the registered IAreaContent listener if
 * there is one, and closes the popup.
 */
package com.garrora.user.fusion.binding;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.base.TalAccBaseAdapter;
import com.garrora.user.fusion.base.TalAccBasePop;
import com.garrora.user.fusion.base.TalAccViewHolder;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;

import java.util.ArrayList;
import java.util.List;

public class TalAccBindingPhoneNumberAreaPop extends TalAccBasePop {
    private Context context;
    /**
     * This default list is replaced in the constructor by the caller's list object, so the chosen
     * flags set below change the caller's own entries.
     */
    private List<TalAccWechatLoginConfig.PhoneArea> phoneAreaCode = new ArrayList<>();
    private RecyclerView recyclerView;
    private TalAccBaseAdapter accBaseAdapter;
    private IAreaContent iAreaContent;

    public interface IAreaContent {
        void onAreaContent(TalAccWechatLoginConfig.PhoneArea data);
    }

    public void setAreaContent(IAreaContent iAreaContent) {
        this.iAreaContent = iAreaContent;
    }

    public TalAccBindingPhoneNumberAreaPop(Context context, View rootView, List<TalAccWechatLoginConfig.PhoneArea> phoneAreaCode, int width, int height) {
        super(rootView, width, height);
        this.phoneAreaCode = phoneAreaCode;
        this.context = context;
        // Must run after the fields are assigned, because the adapter is built from phoneAreaCode
        // and the layout manager needs the context.
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_parent);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        accBaseAdapter = new TalAccBaseAdapter<TalAccWechatLoginConfig.PhoneArea>(phoneAreaCode, R.layout.tal_acc_binding_phone_area_item) {
            @Override
            protected void convert(TalAccViewHolder holder, TalAccWechatLoginConfig.PhoneArea data, int position) {
                ConstraintLayout ctParent = (ConstraintLayout) holder.getView(R.id.ct_parent);
                ctParent.setBackgroundColor(data.isChoose() ? Color.parseColor("#F5F5F5") : Color.parseColor("#FFFFFF"));
                // For example, an entry with code 86 shows as its name followed by "（+86）", with
                // full-width parentheses around the plus sign and code.
                holder.setText(R.id.tv_content, data.getName() + "（+" + data.getCode() + "）");
            }
        };
        recyclerView.setAdapter(accBaseAdapter);
        accBaseAdapter.setOnItemClickListener(new TalAccBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TalAccViewHolder holder, int position) {
                // Clearing every flag first leaves at most one entry chosen, so only one row is
                // grey after the redraw.
                for (TalAccWechatLoginConfig.PhoneArea data : phoneAreaCode) {
                    data.setChoose(false);
                }
                // The click position is used directly as an index into the same list the adapter
                // was built from.
                TalAccWechatLoginConfig.PhoneArea area = phoneAreaCode.get(position);
                area.setChoose(true);
                accBaseAdapter.notifyDataSetChanged();
                // A listener is optional; without one the entry is still marked and the popup
                // still closes.
                if (iAreaContent != null) {
                    iAreaContent.onAreaContent(area);
                }
                dismiss();
            }
        });
    }
}
