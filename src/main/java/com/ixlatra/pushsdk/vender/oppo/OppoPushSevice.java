/*
 * Receives OPPO's command, app and pass-through messages as a subclass of PushService; each
 * override first lets the base class process the message and then logs it serialized to JSON. A
 * static callback slot is set by registerCallback, which OPush.register calls, and cleared by
 * unregisterCallback.
 */
package com.ixlatra.pushsdk.vender.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.utils.GsonUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;

public class OppoPushSevice extends PushService {
    private static final String TAG = OppoPushSevice.class.getSimpleName();
    /**
     * Held statically so OPush can set it without a reference to a service instance, since Android
     * creates those itself.
     */
    private static IInternalPushCallback mCallback = null;

    public static void registerCallback(IInternalPushCallback callback) {
        mCallback = callback;
    }

    public static void unregisterCallback() {
        mCallback = null;
    }

    /**
     * 命令消息回调
     */
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        PushLogUtils.i(TAG, "processMessage ---> receive commandMessage: " + GsonUtils.GsonString(commandMessage));
    }

    /**
     * 信息消息回调
     */
    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        PushLogUtils.i(TAG, "processMessage ---> receive AppMessage: " + GsonUtils.GsonString(appMessage));
    }

    /**
     * 数据透传回调
     */
    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // This override passes the application context to the base class, unlike the other two,
        // which pass the context they received.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        PushLogUtils.i(TAG, "processMessage---> receive SptDataMessage:" + GsonUtils.GsonString(sptDataMessage));
    }
}
