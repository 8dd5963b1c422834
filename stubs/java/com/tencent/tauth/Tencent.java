// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served; sharing goes through an installed QQ app): lets the app's code run under Robolectric.
// No QQ app is installed on this host, so every share ends in the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQzone");
    }

    private void fail(IUiListener listener, String action) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ client not installed", action + " appId=" + appId));
        }
    }
}
