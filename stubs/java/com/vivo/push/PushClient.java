// Stand-in for vivo push (push vendor SDK, not served): lets the app's push code run under Robolectric.
// Push needs the vivo push service of a vivo device; there is none here, so turnOnPush reports the
// "not supported" state and there is no register id.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State of turnOnPush when the system has no vivo push service. */
    static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        return null;
    }
}
