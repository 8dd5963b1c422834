/*
 * Receives Xiaomi push broadcasts and forwards them to the callback that MiPush stores in the
 * static mPushCallback. A pass-through message becomes a PushMsgEntity holding the id, title,
 * description, content as payload, and extras serialized to JSON. Notification clicks read
 * payload, _psurl_ and _psvid_ from the extras. When the URL is non-empty, a click record is
 * posted, and then NOTIFY_CLICKED is broadcast to the own package with the payload. Among command
 * results, only a successful register acts: it stores the id, saves it under "key_miui_token" and
 * reports it.
 */
package com.ixlatra.pushsdk.vender.miui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.model.ClickCallbackData;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ClickCallbackUtils;
import com.ixlatra.pushsdk.utils.JsonUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MiuiReceiver extends PushMessageReceiver {

    private final static String TAG = MiuiReceiver.class.getSimpleName();

    /**
     * Static so that it outlives this receiver object; it is the only state MiPush hands to the
     * receiver.
     */
    private static IInternalPushCallback mPushCallback;
    /**
     * The instance fields below are held only on this receiver object and are not shared with
     * MiPush.
     */
    private String mRegId;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mReason;
    private String mCommand;

    public static void registerPushCallback(IInternalPushCallback callback) {
        mPushCallback = callback;
    }

    public static void unregisterCallback() {
        mPushCallback = null;
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (message == null) {
            PushLogUtils.e(TAG, "onReceivePassThroughMessage -> received message is null!");
            return;
        }
        PushLogUtils.i(TAG, "onReceivePassThroughMessage -> received transparent message: " + message.getContent());
        // Without a registered callback, the message is only logged.
        if (mPushCallback != null) {
            PushMsgEntity msg = new PushMsgEntity();
            msg.setMsgId(message.getMessageId());
            msg.setTitle(message.getTitle());
            msg.setDescription(message.getDescription());
            msg.setPayload(message.getContent());
            msg.setPushVendor(PushVendor.MIUI);
            try {
                // If the extras cannot be turned into JSON, the exception is logged and the extra
                // falls back to "{}".
                msg.setExtra(JsonUtils.setJson(message.getExtra()).toString());
            } catch (Exception e) {
                PushLogUtils.i(TAG, "onReceivePassThroughMessage -> " + e.toString());
                msg.setExtra("{}");
            }
            mPushCallback.onCustomMessage(context, msg);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        //_psurl_为空时不做点击回调，仍发送点击广播
        PushLogUtils.i(TAG, "onNotificationMessageClicked -> notification message clicked: " + message.getContent());
        /**点击回调**/
        int psVid = PushVendor.MIUI.getIntValue();
        // When the extras are null, url stays null, so no click request is made, and the payload
        // falls back to the message content.
        Map<String, String> extra = message.getExtra();
        String payload = null;
        String url = null;
        if (extra != null) {
            payload = extra.get("payload");
            url = extra.get("_psurl_");
            String vidString = extra.get("_psvid_");
            // A value of "7" gives vendor id 7; a value of "x" fails to parse and keeps MIUI's
            // value.
            if (!TextUtils.isEmpty(vidString)) {
                try {
                    psVid = Integer.parseInt(vidString);
                } catch (Exception e) {
                    PushLogUtils.e(TAG, "parse psvid failed!");
                }
            }
        }
        // Only a missing payload falls back to the content; an extra payload of "" is kept as "".
        if (payload == null) {
            payload = message.getContent();
        }
        if (!TextUtils.isEmpty(url)) {
            ClickCallbackData.SingleClick singleClick = ClickCallbackUtils
                    .buildSingleClick(context, url, psVid);
            if (null != singleClick) {
                ClickCallbackUtils.clickCallback(singleClick, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        PushLogUtils.e(TAG, "click callback failed!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        PushLogUtils.e(TAG, "click callback success!");
                        response.close();
                    }
                });
            }
        }
        /**发送通知点击广播**/
        Intent notifyIntent = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
        Bundle bundle = new Bundle();
        bundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
        notifyIntent.putExtras(bundle);
        // setPackage limits delivery to receivers inside this app.
        notifyIntent.setPackage(context.getPackageName());
        context.sendBroadcast(notifyIntent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Arrived notifications are only logged and never reach the callback.
        PushLogUtils.i(TAG, "onNotificationMessageArrived -> received notification message: " + "title:" + message.getTitle() + " desc:" +message.getDescription());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null; with a single argument, cmdArg2 is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // The branches that test other command names sit inside this register branch, so for any
        // command other than register nothing happens.
        if ("register".equals(command)) {
            // Only result code 0 is treated as success; any other code changes nothing.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // The id is saved before the callback check, so it is stored even when no callback
                // is registered.
                SharedPreferencesUtils.setParam(context, "key_miui_token", cmdArg1);
                // 将regId回传给业务层
                if (null != mPushCallback) {
                    mPushCallback.onRegister(context, mRegId, PushVendor.MIUI);
                }
            } else if ("set-alias".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mAlias = cmdArg1;
                }
            } else if ("unset-alias".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mAlias = cmdArg1;
                }
            } else if ("subscribe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mTopic = cmdArg1;
                }
            } else if ("unsubscibe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mTopic = cmdArg1;
                }
            } else if ("accept-time".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mStartTime = cmdArg1;
                    mEndTime = cmdArg2;
                }
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only delegates to the base class; the register result is handled in onCommandResult.
        super.onReceiveRegisterResult(context, message);
    }

}
