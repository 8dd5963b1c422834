/*
 * Receives Huawei push events from the HMS message service and forwards them to the callback and
 * context that HuaweiPush stored in static fields. A new non-empty token is passed to the callback
 * and saved under "key_emui_token". A message with a non-empty data string is wrapped in a
 * PushMsgEntity, with empty title and description, and delivered as a custom message. When no
 * callback is registered, both events are only logged. Sent, send-error and token-error events get
 * no handling beyond the base class.
 */
package com.ixlatra.pushsdk.vender.emui;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;

public class HuaweiPushService extends HmsMessageService {
    private static final String TAG = HuaweiPushService.class.getSimpleName();

    /**
     * Kept static because the framework creates the service object itself; these static fields are
     * how HuaweiPush hands state to it.
     */
    private static IInternalPushCallback mPushCallback;
    private static Context mContext;

    public static void registerPushCallback(IInternalPushCallback callback) {
        mPushCallback = callback;
    }

    public static void unregisterCallback() {
        mPushCallback = null;
    }

    public static void setmContext(Context context) {
        mContext = context;
    }

    @Override
    public void onNewToken(String token) {
        PushLogUtils.i(TAG, "received refresh token:" + token);
        if (!TextUtils.isEmpty(token)) {
            // 将token回传给业务层
            if (null != mPushCallback) {
                mPushCallback.onRegister(mContext, token, PushVendor.EMUI);
                // The token is saved only when a callback is set, and only after the callback has
                // run.
                SharedPreferencesUtils.setParam(mContext, "key_emui_token", token);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushLogUtils.i(TAG, "onMessageReceived is called");
        if (message == null) {
            PushLogUtils.e(TAG, "Received message entity is null!");
            return;
        }
        PushLogUtils.i(TAG, "getCollapseKey: " + message.getCollapseKey()
                + "\n getData: " + message.getData()
                + "\n getFrom: " + message.getFrom()
                + "\n getTo: " + message.getTo()
                + "\n getMessageId: " + message.getMessageId()
                + "\n getOriginalUrgency: " + message.getOriginalUrgency()
                + "\n getUrgency: " + message.getUrgency()
                + "\n getSendTime: " + message.getSentTime()
                + "\n getMessageType: " + message.getMessageType()
                + "\n getTtl: " + message.getTtl());
        // 获取消息内容
        String data = message.getData();
        // A message whose data is null or empty stops here and is never forwarded.
        if (TextUtils.isEmpty(data)) {
            PushLogUtils.e(TAG, "Received message entity is null!");
            return;
        }

        if (null != mPushCallback) {
            PushMsgEntity msg = new PushMsgEntity();
            // Empty strings rather than nulls, so consumers can read title and description without
            // null checks.
            msg.setTitle("");
            msg.setDescription("");
            msg.setPayload(data);
            msg.setPushVendor(PushVendor.EMUI);
            mPushCallback.onCustomMessage(mContext, msg);
        }
    }

    @Override
    public void onMessageSent(String msgId) {
    }


    @Override
    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public void onTokenError(Exception e) {
        // Only delegates to the base class; the callback is not told about token errors.
        super.onTokenError(e);
    }

}
