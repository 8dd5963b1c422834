/*
 * Shows a centered confirm dialog with a message, an OK button and an optional cancel button. The
 * shorter createCommonDialog overloads all pass their arguments to the eight-argument one. Each
 * setter stores its value and writes it to the view only if onCreate has already found the views.
 * onCreate then applies the stored values, so configuration works before or after the dialog is
 * shown. A button click dismisses the dialog, runs the caller's listener and then reports the
 * click to Sensors Data tracking.
 */
package com.garrora.gongyi.sdk.dog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil;
import com.garrora.gongyi.sdk.dog.base.BaseDialog;

public class CommonDialog extends BaseDialog {

    private TextView btnDialogOK;
    private TextView btnDialogCancel;
    private TextView tvContent;


    private String okTxt;//确定按钮文字
    private String cancelTxt;//取消按钮文字
    private String des;
    private boolean isShowCanBtn;//是否展示取消按钮
    private boolean isShowCloseBtn;
    private View.OnClickListener cancelBtnListener;
    private View.OnClickListener okBtnListener;

    /**
     * Each wrapper dismisses before it calls the caller's listener, and a null listener still lets
     * the button close the dialog. Back presses and outside taps are disabled, so the two buttons
     * are the only way to close it.
     */
    public static CommonDialog createCommonDialog(Context context, boolean isShowCloseBtn, String des, String cancelTxt, String okTxt, boolean isShowCanBtn, View.OnClickListener cancelBtnListener, View.OnClickListener okBtnListener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.addCancelBtnListener(view -> {
            dialog.dismiss();
            if (cancelBtnListener != null) {
                cancelBtnListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dialog.addOkBtnListener(view -> {
            dialog.dismiss();
            if (okBtnListener != null) {
                okBtnListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDesTxt(des);
        dialog.setCancelTxt(cancelTxt);
        dialog.setOkTxt(okTxt);
        dialog.setCancelBtnIsShow(isShowCanBtn);
        return dialog;
    }

    /**
     * Single-button form: the cancel button is hidden and its text is left empty.
     */
    public static CommonDialog createCommonDialog(Context context, boolean isShowCloseBtn, String des, String okTxt, View.OnClickListener okBtnListener) {
        return createCommonDialog(context, isShowCloseBtn, des, "", okTxt, false, null, okBtnListener);
    }

    /**
     * Shows the cancel button with the given label. No cancel listener is passed, so that button
     * only dismisses.
     */
    public static CommonDialog createCommonDialog(Context context, String des, String cancelTxt, String okTxt, View.OnClickListener okBtnListener) {
        return createCommonDialog(context, false, des, cancelTxt, okTxt, true, null, okBtnListener);
    }

    /**
     * Both labels are empty, and setViewText ignores empty text, so the buttons keep whatever text
     * the layout defines.
     */
    public static CommonDialog createCommonDialog(Context context, String des, View.OnClickListener cancelBtnListener, View.OnClickListener okBtnListener) {
        return createCommonDialog(context, true, des, "", "", true, cancelBtnListener, okBtnListener);
    }

    /**
     * Private, so a dialog can be created only through the factories. The owner activity is set
     * only when the context is an Activity.
     */
    private CommonDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * Before onCreate the button is still null, so the listener is only stored here and onCreate
     * attaches it later.
     */
    public void addOkBtnListener(View.OnClickListener onClickListener) {
        this.okBtnListener = onClickListener;
        if (btnDialogOK != null) {
            btnDialogOK.setOnClickListener(onClickListener);
        }
    }

    public void addCancelBtnListener(View.OnClickListener onClickListener) {
        this.cancelBtnListener = onClickListener;
        if (btnDialogCancel != null) {
            btnDialogCancel.setOnClickListener(onClickListener);
        }
    }

    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
        setViewText(cancelTxt, btnDialogCancel);
    }


    public void setOkTxt(String okTxt) {
        this.okTxt = okTxt;
        setViewText(okTxt, btnDialogOK);

    }

    public void setDesTxt(String des) {
        this.des = des;
        setViewText(des, tvContent);
    }

    public void setCancelBtnIsShow(boolean isShowCanBtn) {
        this.isShowCanBtn = isShowCanBtn;
        setViewIsShow(isShowCanBtn, btnDialogCancel);
    }


    /**
     * Null or empty text leaves the view's current text as it is instead of clearing it.
     */
    private void setViewText(String txt, TextView target) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        target.setText(txt);
    }

    private void setViewIsShow(boolean isShow, View target) {
        if (target == null) {
            return;
        }
        target.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The views exist only from this point on. The stored texts, visibility and listeners are
     * applied again here because setters called earlier could only record them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Takes the width from DeviceUtil.getDialogW and keeps the rest of the window attributes.
        layoutParams.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(layoutParams);
        btnDialogOK = findViewById(R.id.btnDialogOK);
        btnDialogCancel = findViewById(R.id.btnDialogCancel);
        tvContent = findViewById(R.id.tvContent);

        setViewText(cancelTxt, btnDialogCancel);
        setViewText(okTxt, btnDialogOK);
        setViewText(des, tvContent);
        setViewIsShow(isShowCanBtn, btnDialogCancel);
        if (okBtnListener != null) {
            btnDialogOK.setOnClickListener(okBtnListener);
        }
        if (cancelBtnListener != null) {
            btnDialogCancel.setOnClickListener(cancelBtnListener);
        }
    }
}
