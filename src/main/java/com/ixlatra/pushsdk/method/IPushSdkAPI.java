package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.ResultCode;

public interface IPushSdkAPI {

    /**
     * Interface fields are implicitly static and final. These are the values for the env argument
     * of startPushSdk.
     */
    public int ENV_PROD = 0;
    public int ENV_DEV = 1;

    /**
     *  start the push service
     */
    ResultCode startPushSdk(Context context, IPushCallback pushCallback, String appId, int env);
    /**
     * Overload of startPushSdk that also takes a log level.
     */
    ResultCode startPushSdk(Context context, IPushCallback pushCallback, String appId, int env, int logLevel);

    /**
     *  stop the push service
     */
    ResultCode stopPushSdk();

    /**
     * get the sdk version
     */
    String getSdkVersion();

    /**
     * return clientId
     */
    String getClientId();

    /**
     * manually register the current user
     */
    ResultCode bindUser(String appId, String userId, String userName, String imei, String mac);

    /**
     * manually unregister the current user
     */
    ResultCode unBindUser();
}
