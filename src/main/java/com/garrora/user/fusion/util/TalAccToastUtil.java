/*
 * Shows a short toast through the application context, doing nothing for a null context or an
 * empty message.
 */
package com.garrora.user.fusion.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class TalAccToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
