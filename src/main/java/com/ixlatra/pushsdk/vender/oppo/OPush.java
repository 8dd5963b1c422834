/*
 * Adapts OPPO's push service to the SDK's IPushBase interface through one shared instance.
 * register stores the context and callback, hands the callback to OppoPushSevice, reads the app
 * key and secret from manifest meta-data and starts OPPO registration; the asynchronous onRegister
 * result saves the registration ID in shared preferences and reports it to the callback.
 * unregister, resume and pause delegate to OPPO's PushManager, and unregister also reports the
 * removal and drops the callback.
 */
package com.ixlatra.pushsdk.vender.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ManifestUtils;
import com.ixlatra.pushsdk.utils.ProcessUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;

public class OPush implements IPushBase {
    private static final String TAG = OPush.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile OPush instance = null;

    private IInternalPushCallback mCallback = null;
    private Context mContext;

    public static OPush getInstance() {
        if (instance == null) {
            synchronized (OPush.class) {
                if (instance == null) {
                    instance = new OPush();
                }
            }
        }
        return instance;
    }

    /**
     * 注册oppo推送sdk
     */
    @Override
    public void register(final Context context, boolean isDebug, IInternalPushCallback callback, String uid, int appId) {
        // Registration happens only in the app's main process; calls from other processes do
        // nothing.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        PushLogUtils.i(TAG, "oppo->register");
        // Context and callback are stored before the support check, so unregister can still report
        // to the callback on devices where OPPO push is unsupported.
        mContext = context;
        mCallback = callback;
        if (!PushManager.isSupportPush(context)) {
            PushLogUtils.e(TAG, "The current platform does not support oppo push.");
            return;
        }
        if (mCallback != null) {
            OppoPushSevice.registerCallback(mCallback);
        }

        String oppoAppkey = ManifestUtils.readMetaDataFromApplication(context, "OPPO_APPKEY");
        String oppoAppsecret = ManifestUtils.readMetaDataFromApplication(context, "OPPO_APPSECRET");
        // Both meta-data values must be non-empty; with either missing, registration is skipped
        // and nothing is reported to the callback.
        if (TextUtils.isEmpty(oppoAppkey) || TextUtils.isEmpty(oppoAppsecret)) {
            PushLogUtils.e(TAG, "appkey:" + oppoAppkey + " or appsecret is invalid");
            return;
        } else {
            PushManager.getInstance().register(context, oppoAppkey, oppoAppsecret, new PushAdapter() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    // Comparing the code's text with "0" amounts to responseCode == 0; any other
                    // code is logged as a failure and not reported.
                    if (TextUtils.equals("0", responseCode + "")) {
                        PushLogUtils.i(TAG, "start oppo push success, state:" + responseCode);
                        if (!TextUtils.isEmpty(registerID)) {
                            PushLogUtils.i(TAG, "register --> oppo pushId: " + registerID);
                            // The ID is persisted under "key_oppo_token" before the callback hears
                            // of it.
                            SharedPreferencesUtils.setParam(context, "key_oppo_token", registerID);

                            if (mCallback != null) {
                                mCallback.onRegister(context, registerID, PushVendor.OPPO);
                            }
                        } else {
                            // When the callback delivers an empty ID, the one cached by
                            // PushManager is tried before giving up.
                            registerID = PushManager.getInstance().getRegisterID();
                            if (!TextUtils.isEmpty(registerID)) {
                                PushLogUtils.i(TAG, "register --> oppo pushId: " + registerID);
                                SharedPreferencesUtils.setParam(context, "key_oppo_token", registerID);

                                if (mCallback != null) {
                                    mCallback.onRegister(context, registerID, PushVendor.OPPO);
                                }
                            } else {
                                PushLogUtils.e(TAG, "register --> oppo pushId is null or empty, pushId:" + registerID);
                            }
                        }
                    } else {
                        PushLogUtils.e(TAG, "start oppo push failed, state:" + responseCode);
                    }
                }
            });
        }
    }

    /**
     * 反注册oppo推送sdk
     */
    @Override
    public void unregister(Context context) {
        PushLogUtils.i(TAG, "oppo->unregister");
        PushManager.getInstance().unRegister();
        if (mCallback != null) {
            mCallback.onUnRegister(context, PushVendor.OPPO);
        }
        // The registration listener reads this field when it fires, so after clearing it a late
        // OPPO result no longer reaches the old callback through this class.
        mCallback = null;
    }

    @Override
    public void resume(Context context) {
        PushLogUtils.i(TAG, "oppo->resumePush");
        PushManager.getInstance().resumePush();
    }

    @Override
    public void pause(Context context) {
        PushLogUtils.i(TAG, "oppo->pausePush");
        PushManager.getInstance().pausePush();
    }

    @Override
    public PushVendor getPushVendor() {
        return PushVendor.OPPO;
    }
}
