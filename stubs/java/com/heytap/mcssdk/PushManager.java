// Stand-in for OPPO / HeyTap push (push vendor SDK, not served): lets the app's push code run under Robolectric.
// Push needs the HeyTap push service app of an OPPO device; without it isSupportPush is false and
// register reports a failure code with no register id.
package com.heytap.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.mcssdk.callback.PushAdapter;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String[] SERVICE_PACKAGES = {"com.heytap.mcs", "com.coloros.mcs"};
    /** Result code of register when the push service is missing. */
    static final int ERROR_SERVICE_NOT_AVAILABLE = -2;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        for (String pkg : SERVICE_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // try the next name
            }
        }
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        if (callback != null) {
            callback.onRegister(ERROR_SERVICE_NOT_AVAILABLE, null);
        }
    }

    public String getRegisterID() {
        return null;
    }

    public void unRegister() {
    }

    public void resumePush() {
    }

    public void pausePush() {
    }
}
