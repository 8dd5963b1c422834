// Stand-in for OPPO / HeyTap push (push vendor SDK, not served): lets the app's push code run under Robolectric.
package com.heytap.mcssdk.callback;

/** Push callbacks with empty defaults. */
public class PushAdapter {
    public void onRegister(int responseCode, String registerID) {
    }
}
