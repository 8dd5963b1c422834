/*
 * Builds a centered update prompt with a message, one action button and an optional close icon.
 * Each setter stores its value in a field and also pushes it to the view once the layout is
 * inflated, so setters work before and after show. onCreate inflates the layout and applies
 * whatever was stored. The static factory wires the button to the listener's doOkAction and makes
 * one flag control back-press, outside touch and the close icon.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil;
import com.garrora.gongyi.sdk.dog.base.BaseDialog;
import com.garrora.gongyi.sdk.dog.listener.OnDialogActionListener;

/**
 * 更新Dialog
 */
public class UpdateApkDialog extends BaseDialog {

    private Context context;
    private String title;
    private String content;
    private int contentGravity;
    /**
     * Defaults to true, so the close icon stays visible unless setShowClose(false) is called.
     */
    private boolean isShowClose = true;
    private int titleTopResDrawable;
    private String btnOneTxt;
    private View.OnClickListener btnOneListener;

    private ImageView ivClosePage;
    private TextView tvDialogContent;
    private Button btnOneButton;

    /**
     * A themeResid of 0 falls back to the base dialog's default style. The button click only calls
     * doOkAction and does not dismiss the dialog, and listener must be non-null or the click
     * throws.
     */
    public static UpdateApkDialog createUpdateApkDialog(Context context,int themeResid, String content, boolean canClose, final OnDialogActionListener listener) {
        UpdateApkDialog dialog = new UpdateApkDialog(context, themeResid);

        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doOkAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        };
        // Empty or null content is replaced by this default text, so setDialogContent's own
        // fallback never applies on this path.
        dialog.setDialogContent(TextUtils.isEmpty(content) ? "优化了体验" : content);
        dialog.addBtnOneListener(listener1);
        dialog.setCancelable(canClose);
        dialog.setCanceledOnTouchOutside(canClose);
        dialog.setShowClose(canClose);
        return dialog;
    }

    public UpdateApkDialog(Context context,int themeres) {
        super(context,themeres);
        this.context = context;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        setOwnerActivity((Activity) context);
    }

    public void setDialogContent(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "提示";
        }
        this.content = content;
        if (tvDialogContent != null) {
            tvDialogContent.setText(content);
        }
    }

    public void setDialogContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        if (tvDialogContent != null) {
            tvDialogContent.setGravity(contentGravity);
        }
    }

    public void setBtnOneTxt(String btnOneTxt) {
        this.btnOneTxt = btnOneTxt;
        if (btnOneButton != null) {
            btnOneButton.setText(btnOneTxt);
        }
    }

    public void addBtnOneListener(View.OnClickListener listener) {
        this.btnOneListener = listener;
        if (btnOneButton != null) {
            btnOneButton.setOnClickListener(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_apk);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Only the width is overridden; the other window attributes keep their current values.
        lp.width = DeviceUtil.getDialogW(context);
        window.setAttributes(lp);
        ivClosePage = findViewById(R.id.ivClosePage);
        ivClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reapplies the flag stored before the view existed, since setShowClose skipped the view
        // while ivClosePage was null.
        setShowClose(isShowClose);
        tvDialogContent = findViewById(R.id.tvDialogContent);
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
        }
        btnOneButton = findViewById(R.id.btnOneButton);
        if (this.btnOneListener != null) {
            btnOneButton.setOnClickListener(this.btnOneListener);
        }

        if (!TextUtils.isEmpty(btnOneTxt)) {
            btnOneButton.setText(btnOneTxt);
        }

        // Runs last, so any gravity passed to setDialogContentGravity before the dialog was
        // created is replaced by left alignment.
        setDialogContentGravity(Gravity.LEFT);
    }
    public void setShowClose(boolean isShowClose) {
        this.isShowClose = isShowClose;
        if (ivClosePage != null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivClosePage.setVisibility(this.isShowClose ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
