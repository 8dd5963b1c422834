/*
 * Shows a centered dialog with a title and a three-column grid of shared apps, and passes OK and
 * Cancel taps on to listeners the caller may supply. Callers build it with an Activity context, a
 * title and the app list, then chain addOkBtnListener and addCancelBtnListener. The click lambdas
 * read the listener fields when a tap happens, so a listener set after the dialog is shown still
 * takes effect. Each button closes the dialog, then calls its listener, then reports the click to
 * Sensors Analytics.
 */
package com.garrora.gongyi.model.login.ui.setpwd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil;
import com.garrora.gongyi.sdk.dog.base.BaseDialog;
import com.garrora.gongyi.work.widget.decoration.GridDividerItemDecoration;
import com.garrora.user.fusion.entity.TalAccResp;

import java.util.List;

public class TalShareAccountDialog extends BaseDialog {
    private String title;
    private Context context;
    private View.OnClickListener okBtnListener;
    private View.OnClickListener cancelBtnListener;
    private View.OnClickListener btnOneListener;
    /**
     * Entries shown in the grid, one cell each; the list is handed to the adapter in onCreate.
     */
    private List<TalAccResp.AccountSharedInfoResp.ApplistBean> appList;

    public TalShareAccountDialog(Context context, String title, List<TalAccResp.AccountSharedInfoResp.ApplistBean> appList) {
        super(context, R.style.dialog_half_transparent_style);
        this.context = context;
        this.title = title;
        this.appList = appList;
        // The cast makes the constructor throw ClassCastException unless context is an Activity.
        setOwnerActivity((Activity) context);
    }

    /**
     * 确认按钮
     */
    public TalShareAccountDialog addOkBtnListener(View.OnClickListener okBtnListener) {
        this.okBtnListener = okBtnListener;
        return this;
    }

    /**
     * 取消按钮
     */
    public TalShareAccountDialog addCancelBtnListener(View.OnClickListener cancelBtnListener) {
        this.cancelBtnListener = cancelBtnListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xw_login_tal_share_account_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Only the width is overridden, and setAttributes must follow so the changed params reach
        // the window.
        params.width = DeviceUtil.getDialogW(context);
        dialogWindow.setAttributes(params);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        UserChangePhoneAdapter userChangePhoneAdapter = new UserChangePhoneAdapter();
        // Three cells per row, so for example seven apps fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing of 20dp on both axes drawn in a transparent colour, so it only adds gaps between
        // cells.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(
                DeviceUtil.dpToPx(20),
                DeviceUtil.dpToPx(20),
                getContext().getResources().getColor(R.color.transparent)));
        recyclerView.setAdapter(userChangePhoneAdapter);
        userChangePhoneAdapter.setNewInstance(appList);
        TextView tvSure = findViewById(R.id.tvDialogOK);
        TextView tvCancel = findViewById(R.id.tvDialogCancel);
        tvSure.setOnClickListener(view -> {
            // Dismissing first means the listener runs after the dialog has started closing, and
            // tracking runs last.
            dismiss();
            if (okBtnListener != null) {
                okBtnListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
            if (cancelBtnListener != null) {
                cancelBtnListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
