/*
 * Receives the push SDK's callbacks for bind and unbind results, received and clicked
 * notifications, the client id and custom payload messages, and only writes each one to the log.
 * Nothing is stored, returned or forwarded, so clicks that should open a screen are handled by
 * PushMessageReceiver instead.
 */
package com.garrora.gongyi.sdk.push;

import android.content.Context;

import com.garrora.gongyi.sdk.common.util.Logger;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;

public class PushMessageCallback implements IPushCallback {

    private static final String TAG = "PushMessageCallback";

    /**
     * The ResultCode is not read; only the success flag decides which line is logged.
     */
    @Override
    public void onBind(Context context, boolean success, ResultCode resultCode) {
        if (success) {
            Logger.d(TAG, "Bind successful!");
        } else {
            Logger.d(TAG, "Bind failed!");
        }
    }

    @Override
    public void onUnbind(Context context, boolean success, ResultCode resultCode) {
        if (success) {
            Logger.d(TAG, "unbind successful!");
        } else {
            Logger.d(TAG, "unbind failed!");
        }
    }

    /**
     * Logs the whole entity through its toString, at error level so it shows up with default log
     * filters.
     */
    @Override
    public void onMessage(Context context, PushMsgEntity pushMsgEntity) {
        Logger.e(TAG, "Notification message received: " + pushMsgEntity.toString());
    }

    @Override
    public void onMessageClicked(Context context, PushMsgEntity pushMsgEntity) {
        Logger.e(TAG, "pushMsgEntity clicked: " + pushMsgEntity.toString());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e(TAG, "鸿鹄cid:" + clientid);

    }

    /**
     * Only the payload of a custom message is logged, not the rest of the entity.
     */
    @Override
    public void onCustomMessage(Context context, PushMsgEntity pushMsgEntity) {
        Logger.e(TAG, "transparent message received: " + pushMsgEntity.getPayload());
    }
}
