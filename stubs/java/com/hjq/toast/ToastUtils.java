// Stand-in for hjq Toast (com.hjq.toast.ToastUtils; JitPack only, not served): shows a real
// android.widget.Toast. As with the real one, init(Application) must come first.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;
    private static Toast current;

    public static void init(Application app) {
        application = app;
    }

    /** Shows text on the main thread, replacing the toast still on screen. */
    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        });
    }
}
