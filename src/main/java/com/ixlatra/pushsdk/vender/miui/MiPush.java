/*
 * Registers the app with Xiaomi push, but only in the main process. register first hands the
 * callback to MiuiReceiver, where the registration result and messages arrive. It then reads
 * MI_APPID and MI_APPKEY from the application meta-data and passes both to
 * MiPushClient.registerPush with their "MI" prefix removed. The registration id is not returned
 * here; it reaches the callback later through MiuiReceiver.onCommandResult. In debug mode the
 * Xiaomi SDK's log output is routed to PushLogUtils. unregister clears the receiver callback,
 * unregisters from the SDK and notifies the old callback; resume and pause forward to the SDK.
 */
package com.ixlatra.pushsdk.vender.miui;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ManifestUtils;
import com.ixlatra.pushsdk.utils.ProcessUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/** 
 * 主要就是调Sdk本身的接口
 * 
 */
public class MiPush implements IPushBase {

    private IInternalPushCallback mCallback = null;
    private Context mContext;
    private final static String TAG = MiPush.class.getSimpleName();

    private static volatile MiPush instance = null;

    /**
     * Double-checked locking; the volatile field stops another thread from seeing a half-built
     * instance.
     */
    public static MiPush getInstance() {
        if (instance == null) {
            synchronized (MiPush.class) {
                if (instance == null) {
                    instance = new MiPush();
                }
            }
        }
        return instance;
    }
	
    @Override
    public void register(Context context, boolean isDebug, final IInternalPushCallback callback, String appkey, int maxPriority) {
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
	    PushLogUtils.i(TAG, "MiPush->register");
	    mCallback = callback;
	    mContext = context;
	    // The callback is set before registerPush, so the register result reported to MiuiReceiver
	    // has somewhere to go.
	    if (callback != null) {
	        MiuiReceiver.registerPushCallback(callback);
        }
		
	    // 注册小米推送
	    String appId = ManifestUtils.readMetaDataFromApplication(context, "MI_APPID");
	    String appKey = ManifestUtils.readMetaDataFromApplication(context, "MI_APPKEY");
		// Both values must start with "MI"; a value of "MI12345" is passed on as "12345", while a
		// missing or unprefixed value aborts registration.
		if (appId == null || !appId.startsWith("MI")) {
		    PushLogUtils.e(TAG, "invalide appid, must not null and contain MI!");
		    return;
		}
		if (appKey == null || !appKey.startsWith("MI")) {
			PushLogUtils.e(TAG, "invalide appkey, must not null and contain MI!");
			return;
        }
		// substring(2) strips exactly the two-character "MI" prefix checked above.
		MiPushClient.registerPush(context, appId.substring(2), appKey.substring(2));
		
        // The SDK logger is replaced only in debug mode.
        if (isDebug) {
            Logger.setLogger(context, new LoggerInterface() {

                @Override
                public void log(String content, Throwable t) {
                    PushLogUtils.i(TAG, "content" + content + " exception: " + t.toString());
                }

                @Override
                public void log(String content) {
                    PushLogUtils.i(TAG, "miui: " + content);
                }

                @Override
                public void setTag(String tag) {
                }
            });
        }
	}

	@Override
	public void unregister(Context context) {
	    PushLogUtils.i(TAG, "MiPush->unregister");
	    // The receiver callback is cleared before the SDK unregisters, so results arriving
	    // afterwards are not forwarded.
	    MiuiReceiver.unregisterCallback();
		MiPushClient.unregisterPush(context);
		if (mCallback != null) {
            mCallback.onUnRegister(context, PushVendor.MIUI);
        }
		mCallback = null;
	}

	@Override
	public void resume(Context context) {
	    PushLogUtils.i(TAG, "MiPush->resume");
		MiPushClient.resumePush(context, null);
	}

	@Override
	public void pause(Context context) {
	    PushLogUtils.i(TAG, "MiPush->pause");
		MiPushClient.pausePush(context, null);
	}

	@Override
	public PushVendor getPushVendor() {
		return PushVendor.MIUI;
	}

}
