/*
 * Connects the SDK's IPushBase interface to the chat SDK's TAL push channel through one shared
 * instance. register, in the main process only, hands the callback to TalPushReceiver, which
 * delivers the register ID and messages, and then asks TMSdkManager's push manager to register the
 * user ID under the app ID; unregister undoes both and reports the removal. Pausing and resuming
 * do nothing for this vendor.
 */
package com.ixlatra.pushsdk.vender.talpush;

import android.content.Context;

import com.ixlatra.chatsdk.TMSdkManager;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ProcessUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;

public class TalPush implements IPushBase {
    private static final String TAG = TalPush.class.getSimpleName();
    private static volatile TalPush instance = null;
    private IInternalPushCallback mCallback = null;

    public static TalPush getInstance() {
        if (instance == null) {
            synchronized (TalPush.class) {
                if (instance == null) {
                    instance = new TalPush();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(Context context, boolean isDebug, IInternalPushCallback callback, String uid, int appId) {
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        PushLogUtils.i(TAG, "start talPush register：" + uid);
        mCallback = callback;
        if (mCallback != null) {
            // Only a non-null callback replaces the receiver's; passing null leaves any earlier
            // receiver callback in place.
            TalPushReceiver.registerPushCallback(callback);
        }

        TMSdkManager.getInstance().getPushManager().registerTalPush(context, uid, appId);
    }

    @Override
    public void unregister(Context context) {
        PushLogUtils.i(TAG, "TalPush->unregister");
        // The receiver callback is cleared first, so events arriving during unregistration are
        // logged and dropped, yet the removal is still reported through the callback kept here.
        TalPushReceiver.unregisterCallback();
        TMSdkManager.getInstance().getPushManager().unregisterTalPush();

        if (mCallback != null) {
            mCallback.onUnRegister(context, PushVendor.TAL);
        }
        mCallback = null;
    }

    @Override
    public PushVendor getPushVendor() {
        return PushVendor.TAL;
    }

    @Override
    public void resume(Context context) {

    }

    @Override
    public void pause(Context context) {

    }

}
