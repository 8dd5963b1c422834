/*
 * Receives the chat SDK's TAL push events and forwards them: the register ID and custom messages
 * go to the static callback that TalPush registers, while a notification message triggers an
 * optional click report and a NOTIFY_CLICKED broadcast carrying its payload to the host app, the
 * same action the OPPO click activity sends. Every handler logs and returns when its context,
 * message or the callback is null, so nothing is forwarded before TalPush.register has set a
 * callback.
 */
package com.ixlatra.pushsdk.vender.talpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlatra.chatsdk.PMDefs;
import com.ixlatra.chatsdk.TMPushReceiver;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.model.ClickCallbackData;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ClickCallbackUtils;
import com.ixlatra.pushsdk.utils.GsonUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TalPushReceiver extends TMPushReceiver {
    private static final String TAG = TalPushReceiver.class.getSimpleName();
    /**
     * Static so the callback set through TalPush reaches whichever receiver instance handles an
     * event; it is null until registered and after unregisterCallback.
     */
    private static IInternalPushCallback mPushCallback;

    public static void registerPushCallback(IInternalPushCallback callback) {
        mPushCallback = callback;
    }

    public static void unregisterCallback() {
        mPushCallback = null;
    }

    @Override
    public void onReceivedRegisterId(Context context, String s) {
        if (context == null) {
            PushLogUtils.e(TAG, "onReceivedRegisterId: context is null!");
            return;
        }
        if (mPushCallback == null) {
            PushLogUtils.e(TAG, "onReceivedRegisterId: mPushCallback is null!");
            return;
        }
        // The ID is forwarded as received, without an emptiness check.
        mPushCallback.onRegister(context, s, PushVendor.TAL);
    }

    @Override
    public void onReceivedCustomMessage(Context context, PMDefs.TMPushMsgEntity data) {
        if (context == null) {
            PushLogUtils.e(TAG, "onReceivedCustomMessage: context is null!");
            return;
        }
        if (data == null) {
            PushLogUtils.e(TAG, "onReceivedCustomMessage: received message is null!");
            return;
        }
        if (mPushCallback == null) {
            PushLogUtils.e(TAG, "onReceivedCustomMessage: mPushCallback is null!");
            return;
        }
        PushLogUtils.i(TAG, "onReceivedCustomMessage -> received transparent message: " + data.toString());
        // Copies ID, title, description and payload into the SDK's own message type, tagged as
        // TAL, so the callback receives that type rather than the chat SDK's.
        PushMsgEntity pushMsgEntity = new PushMsgEntity();
        pushMsgEntity.setMsgId(data.getMsgId());
        pushMsgEntity.setTitle(data.getTitle());
        pushMsgEntity.setDescription(data.getDescription());
        pushMsgEntity.setPayload(data.getPayload());
        pushMsgEntity.setPushVendor(PushVendor.TAL);
        mPushCallback.onCustomMessage(context, pushMsgEntity);
    }

    @Override
    public void onReceivedNotificationMessage(Context context, PMDefs.TMPushMsgEntity data) {
        if (context == null) {
            PushLogUtils.e(TAG, "onReceivedNotificationMessage: context is null!");
            return;
        }
        if (data == null) {
            PushLogUtils.e(TAG, "onReceivedNotificationMessage: received message is null!");
            return;
        }
        // Although the callback is not used further down, a missing one still stops both the click
        // report and the broadcast.
        if (mPushCallback == null) {
            PushLogUtils.e(TAG, "onReceivedNotificationMessage: mPushCallback is null!");
            return;
        }
        PushLogUtils.i(TAG, "onReceivedNotificationMessage -> notification message received: " + data.toString());

        //点击统计接口回调
        String extra = data.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            Map map = null;
            try {
                map = GsonUtils.GsonToMaps(extra);
            } catch (Exception ex) {
                PushLogUtils.e(TAG, "onReceivedNotificationMessage -> invalid metaData, can't convert to map");
            }

            if (map != null) {
                // Unlike the OPPO path, the vendor number here is always TAL's and no "_psvid_"
                // override is read.
                int vendornum = PushVendor.TAL.getIntValue();
                String psUrl = (String) map.get("_psurl_");
                if (!TextUtils.isEmpty(psUrl)) {
                    ClickCallbackData.SingleClick singleClick = ClickCallbackUtils.buildSingleClick(context, psUrl, vendornum);
                    if (singleClick != null) {
                        // The report runs asynchronously and its result is only logged; the
                        // broadcast does not wait for it.
                        ClickCallbackUtils.clickCallback(singleClick, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                PushLogUtils.e(TAG, "click callback failed!");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Closing the response releases the connection without reading the
                                // body.
                                response.close();
                                PushLogUtils.e(TAG, "click callback success!");
                            }
                        });
                    }
                }
            }
        }

        //业务方通过这个action接收数据
        Intent intent = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
        Bundle bundle = new Bundle();
        bundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", data.getPayload());
        intent.putExtras(bundle);
        // Restricting the broadcast to this app's package keeps the payload from other apps'
        // receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
