/*
 * Handles vivo push events for the app. When a notification is clicked, it reads the message
 * params: it reports the click to the _psurl_ address under a business id taken from _psvid_, and
 * it rebroadcasts the payload inside this app's own package. When a registration id arrives, it
 * saves the id under the same preferences key that VivoPush uses, then passes it to the static
 * callback. That callback is shared by every instance and is set or cleared only through
 * registerCallback and unregisterCallback.
 */
package com.ixlatra.pushsdk.vender.vivo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.model.ClickCallbackData;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ClickCallbackUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * VIVO sdk每条通知的内容可以存放在payload和_psurl_中，payload可由业务出透传呈现，_psurl_用来存放需要上报的网址
 */
public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private static final String TAG = PushMessageReceiverImpl.class.getSimpleName();


    /**
     * Static so that whichever receiver instance handles an event sees the callback VivoPush
     * registered; null means ids are only stored, not forwarded.
     */
    private static IInternalPushCallback mCallback = null;

    public static void registerCallback(IInternalPushCallback callback) {
        mCallback = callback;
    }

    public static void unregisterCallback() {
        mCallback = null;
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        PushLogUtils.i(TAG, "onNotificationMessageClicked -> notification message clicked: " + msg.getContent());

        // Default business id; _psvid_ replaces it only when present and parseable, e.g. "12"
        // gives 12, while a non-numeric value logs and keeps the vivo value.
        int businessId = PushVendor.VIVO.getIntValue(); // 默认值
        Map<String, String> params = msg.getParams();
        String payload = null;
        String url = null;
        // With null params, payload and url both stay null, so neither the click report nor the
        // broadcast below happens.
        if (null != params) {
            payload = params.get("payload");
            url = params.get("_psurl_");
            String psvid = params.get("_psvid_");
            if (!TextUtils.isEmpty(psvid)) {
                try {
                    businessId = Integer.parseInt(psvid);
                } catch (Exception e) {
                    PushLogUtils.i(TAG, "parse psvid failed!");
                }
            }
        }

        if (!TextUtils.isEmpty(url)) {
            ClickCallbackData.SingleClick singleClick = ClickCallbackUtils.buildSingleClick(context, url, businessId);
            // A null result from buildSingleClick means no report is sent for this click.
            if (singleClick != null) {
                // The report runs asynchronously, and a failure is only logged, with no retry.
                ClickCallbackUtils.clickCallback(singleClick, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        PushLogUtils.e(TAG, "click callback failed!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        PushLogUtils.i(TAG, "click callback success!");
                        // The body is never read, so closing it here releases the connection.
                        response.close();
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(payload)) {
            Intent intent = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
            Bundle bundle = new Bundle();
            bundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
            intent.putExtras(bundle);
            // Restricting the broadcast to this package keeps the payload from reaching receivers
            // in other apps.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        super.onTransmissionMessage(context, msg);
        PushLogUtils.i(TAG, "onTransmissionMessage -> " + msg.getMessage());
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushLogUtils.i(TAG, "onReceiveClientId -> pushId: " + regId);
        // Saved before the callback check, so the token is kept even when no callback is
        // registered.
        SharedPreferencesUtils.setParam(context, "key_vivo_token", regId);
        // The local copy guards against unregisterCallback nulling the field between the check and
        // the call.
        IInternalPushCallback callback = mCallback;
        if (callback != null) {
            callback.onRegister(context, regId, PushVendor.VIVO);
        }
    }
}
