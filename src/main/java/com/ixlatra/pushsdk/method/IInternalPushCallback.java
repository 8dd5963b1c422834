package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;

/**
 * Internal callback that each vendor channel reports into. Unlike the app-facing IPushCallback, it
 * passes the PushVendor that produced the event, and it takes no success flag or ResultCode.
 */
public interface IInternalPushCallback {

    /**
     * bind
     *
     * @param context   context
     * @param clientId  user's id
     * @param pushVendor grabed push vendor
     */
    void onRegister(Context context, String clientId, PushVendor pushVendor);

    /**
     * unbind
     *
     * @param context     context
     * @param pushVendor unbinded push
     */
    void onUnRegister(Context context, PushVendor pushVendor);
    /**
     * receive the client id
     *
     * @param context     context
     * @param clientId     CLIENT ID
     */
    void onReceiveClientId(Context context, String clientId);

    /**
     * push
     *
     * @param context     context
     * @param pushMsgEntity         push
     */
    @Deprecated
    void onMessage(Context context, PushMsgEntity pushMsgEntity);

    /**
     * push
     * after open the message the user can perform some business logic
     */
    void onMessageClicked(Context context, PushMsgEntity pushMsgEntity);

    /**
     * custom push
     */
    void onCustomMessage(Context context, PushMsgEntity pushMsgEntity);
}
