/*
 * Reports the main-process check, which returns true for every context.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;

public class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        return true;
    }
}
