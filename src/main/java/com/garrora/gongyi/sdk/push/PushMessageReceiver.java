/*
 * Turns the push SDK's notification-click broadcast into an activity launch. The click payload
 * string is read from the broadcast extras and passed under the TALPUSHKEY extra to whichever
 * activity handles the custom action.
 */
package com.garrora.gongyi.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.gongyi.sdk.common.util.Logger;

public class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Shares its tag with PushMessageCallback, so logs from both classes appear under one tag.
     */
    private static final String TAG = "PushMessageCallback";
    /**
     * Extra key the launched activity reads the payload from; TestNotify uses the same literal.
     */
    public static final String TALPUSHKEY = "talpushkey";
    @Override
    public void onReceive(Context context, Intent intent) {
        if("com.ixlatra.push.NOTIFY_CLICKED".equals(intent.getAction())){
            String payload = (String) intent.getExtras().get("com.ixlatra.push.MESSAGE_PAYLOAD");
            Logger.e(TAG, "通知栏点击：" + "payload " + payload);
            // A null or empty payload ends here, so no activity is started.
            if(TextUtils.isEmpty(payload)){
                return;
            }
            Intent intent1 = new Intent("com.xiwang.zixian.tal.push");
            intent1.putExtra(TALPUSHKEY,payload);
            // A receiver context is not an activity, so NEW_TASK is needed to start one; CLEAR_TOP
            // with SINGLE_TOP reuses an existing instance of the target instead of stacking a new
            // one.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent1);
        }
    }
}
