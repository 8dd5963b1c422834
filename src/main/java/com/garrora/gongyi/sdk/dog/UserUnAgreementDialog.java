/*
 * Asks the user to accept or decline an agreement with two buttons whose handlers are attached in
 * the constructor. Declining dismisses the dialog and also finishes the owner activity when one is
 * set, while accepting only dismisses it.
 */
package com.garrora.gongyi.sdk.dog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.sdk.dog.base.BaseDialog;

public class UserUnAgreementDialog extends BaseDialog {

    public UserUnAgreementDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        // Inflating here rather than in onCreate lets the findViewById calls below return the
        // views straight away.
        setContentView(R.layout.dialog_user_unagreement);

        findViewById(R.id.tvUnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getOwnerActivity() != null) {
                    getOwnerActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
