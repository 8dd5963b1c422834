/*
 * Declares one vendor's push lifecycle: register with a debug flag, an IInternalPushCallback, an
 * app id and an index, then pause, resume or unregister, and report its PushVendor.
 */
package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushVendor;

public interface IPushBase {

    /**
     * vendor sdk register
     */
    void register(Context context, boolean debug, IInternalPushCallback callback, String appId, int appIdx);
    /**
     * pause push
     */
    void pause(Context context);

    /**
     * resume push
     */
    void resume(Context context);

    /**
     * unregister
     */
    void unregister(Context context);

    PushVendor getPushVendor();
}
