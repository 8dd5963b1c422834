/*
 * Adapts the vivo push client to IPushBase as a lazily created singleton. register passes the
 * callback to PushMessageReceiverImpl, then turns push on from a background thread. On state 0 it
 * saves the current reg id under the receiver's preferences key and reports it, so one id may
 * reach the callback from both places. unregister sends onUnRegister and drops both callback
 * references, but it does not turn the vivo client off. pause and resume do nothing.
 */
package com.ixlatra.pushsdk.vender.vivo;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPush implements IPushBase {

    private static final String TAG = VivoPush.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a partly
     * constructed instance.
     */
    private static volatile VivoPush instance = null;
    private Context mContext;
    private IInternalPushCallback mCallback = null;

    public static VivoPush getInstance() {
        if (instance == null) {
            synchronized (VivoPush.class) {
                if (instance == null) {
                    instance = new VivoPush();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(Context context, boolean debug, IInternalPushCallback callback, String appId, int appKey) {
        PushLogUtils.i(TAG, "vivo->register");
        mContext = context;
        mCallback = callback;
        // A null callback leaves any callback the receiver already holds in place.
        if (mCallback != null) {
            PushMessageReceiverImpl.registerCallback(mCallback);
        }

        // Runs off the caller's thread, so register returns before push is started.
        new Thread(new Runnable() {
            public void run() {
                PushClient.getInstance(context).initialize();
                PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // Only state 0 counts as success; any other value is logged and nothing is
                        // reported.
                        if (state != 0) {
                            PushLogUtils.e(TAG, "start vivo push failed ,state:" + state);
                        } else {
                            PushLogUtils.i(TAG, "start vivo push success, state:" + state);
                            String regId = PushClient.getInstance(context).getRegId();
                            if (regId != null) {
                                PushLogUtils.i(TAG, "register --> vivo pushId: " + regId);
                                SharedPreferencesUtils.setParam(context, "key_vivo_token", regId);
                                // The field is read when the state arrives, so an unregister
                                // before then suppresses the report.
                                if (mCallback != null) {
                                    mCallback.onRegister(context, regId, PushVendor.VIVO);
                                }
                            } else {
                                PushLogUtils.e(TAG, "register --> vivo pushId is null");
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void unregister(Context context) {
        PushLogUtils.i(TAG, "vivo->unregister");
        // The receiver is cleared before onUnRegister, so no later id reaches the callback from
        // there.
        PushMessageReceiverImpl.unregisterCallback();
        IInternalPushCallback callback = mCallback;
        if (callback != null) {
            callback.onUnRegister(context, PushVendor.VIVO);
        }
        mCallback = null;
    }

    @Override
    public void pause(Context context) {

    }

    @Override
    public void resume(Context context) {

    }

    @Override
    public PushVendor getPushVendor() {
        return PushVendor.VIVO;
    }

}
