/*
 * Registers the app with Huawei push, but only in the main process. register stores the callback
 * and passes it, with the context, to HuaweiPushService, so that token refreshes and messages
 * handled there reach the same callback. It then fetches a token on a new thread, using the app id
 * read from the AGConnect config under "client/app_id" and the "HCM" scope. A non-empty token is
 * reported to the callback as EMUI. unregister clears the service callback and notifies the old
 * one; resume and pause only log.
 */
package com.ixlatra.pushsdk.vender.emui;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ProcessUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;

public class HuaweiPush implements IPushBase {
    private IInternalPushCallback mCallback = null;
    private Context mContext;
    private final static String TAG = HuaweiPush.class.getSimpleName();

    private static volatile HuaweiPush instance = null;

    /**
     * Double-checked locking; the volatile field stops another thread from seeing a half-built
     * instance.
     */
    public static HuaweiPush getInstance() {
        if (instance == null) {
            synchronized (HuaweiPush.class) {
                if (instance == null) {
                    instance = new HuaweiPush();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(Context context, boolean isHuawei, final IInternalPushCallback callback, String appkey,
            int routeAppId) {
        // Calls from any other process return here, so nothing is stored or registered in them.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        PushLogUtils.i(TAG, "HuaweiPush->register");
        mCallback = callback;
        mContext = context;
        // With a null callback the service keeps whatever callback and context it already had.
        if (callback != null) {
            HuaweiPushService.registerPushCallback(callback);
            HuaweiPushService.setmContext(context);
        }
        // The token request runs on its own thread so that register returns at once.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    PushLogUtils.i(TAG, "Huawei register token:" + token);
                    // An empty token is not reported here; tokens that arrive through the
                    // service's onNewToken still reach the callback.
                    if (!TextUtils.isEmpty(token)) {
                        if (callback != null) {
                            callback.onRegister(mContext, token, PushVendor.EMUI);
                        }
                    }
                } catch (ApiException e) {
                    // An ApiException is only logged, and the callback hears nothing about the
                    // failure.
                    PushLogUtils.i(TAG, "Huawei get register token failed, " + e);
                }
            }
        }.start();
    }

    @Override
    public void unregister(Context context) {
        PushLogUtils.i(TAG, "HuaweiPush->unregister");
        // The service callback is cleared first, so later messages are no longer forwarded.
        HuaweiPushService.unregisterCallback();
        if (mCallback != null) {
            mCallback.onUnRegister(context, PushVendor.EMUI);
        }
        // After this, a second unregister call no longer notifies anyone.
        mCallback = null;
    }

    @Override
    public void resume(Context context) {
        PushLogUtils.i(TAG, "HuaweiPush->resume");
    }

    @Override
    public void pause(Context context) {
        PushLogUtils.i(TAG, "HuaweiPush->pause");
    }

    @Override
    public PushVendor getPushVendor() {
        return PushVendor.EMUI;
    }

}
