/*
 * Shows a centered dialog with a close image and one action button whose listener the caller
 * supplies. The listener can be added before or after onCreate. It is stored and attached once the
 * button exists, or attached directly if the button already exists.
 */
package com.garrora.gongyi.sdk.dog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil;
import com.garrora.gongyi.sdk.dog.base.BaseDialog;

public class OpenNotifyDialog extends BaseDialog {

    private Button btnOneButton;
    private View.OnClickListener btnOneListener;
    private ImageView ivClosePage;
    private Context context;

    /**
     * The context must be an Activity, because it is cast to set the owner activity.
     */
    public OpenNotifyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setOwnerActivity((Activity) context);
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
        setContentView(R.layout.dialog_open_notify);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.width = DeviceUtil.getDialogW(context);
        window.setAttributes(layoutParams);
        ivClosePage = findViewById(R.id.ivClosePage);
        // The close image only dismisses and reports the click for tracking. The action button
        // does not dismiss the dialog unless its listener does.
        ivClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenNotifyDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnOneButton = findViewById(R.id.btnOneButton);
        if (btnOneListener != null) {
            btnOneButton.setOnClickListener(btnOneListener);
        }
    }
}
