package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;

/**
 * Callback the host app implements. Bind and unbind outcomes arrive as a success flag plus a
 * ResultCode, whose detail reason may carry more text.
 */
public interface IPushCallback {

    /**
     * bind
     *
     * @param context   context
     * @param success   success or not
     * @param resultCode response
     */
    void onBind(Context context, boolean success, ResultCode resultCode);

    /**
     * unbind
     *
     * @param context     context
     * @param success     success or not
     * @param resultCode  response
     */
    void onUnbind(Context context, boolean success, ResultCode resultCode);

    /**
     * get the client id
     *
     * @param context     context
     * @param clientId    id to return
     */
    void onReceiveClientId(Context context, String clientId);

    /**
     * push
     *
     * @param context     context
     * @param pushMsgEntity   push
     */
    @Deprecated
    void onMessage(Context context, PushMsgEntity pushMsgEntity);


    /**
     * Click notice. It is deprecated here, though the internal callback's onMessageClicked is not.
     */
    @Deprecated
    void onMessageClicked(Context context, PushMsgEntity message);

    /**
     * custom push
     */
    void onCustomMessage(Context context, PushMsgEntity message);


}
