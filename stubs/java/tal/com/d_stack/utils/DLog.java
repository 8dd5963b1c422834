// Stand-in for the d_stack Flutter hybrid-stack plugin (host SDK, not served): lets the app's code run under Robolectric.
package tal.com.d_stack.utils;

import android.util.Log;

public class DLog {
    private static final String TAG = "DStack";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
