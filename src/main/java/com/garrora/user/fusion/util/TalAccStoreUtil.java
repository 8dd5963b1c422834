/*
 * Lazily creates one shared store, guarded by double-checked locking on a volatile field.
 */
package com.garrora.user.fusion.util;

import android.content.Context;

public class TalAccStoreUtil {
    private static volatile ITalAccStoreUtil storeUtil;

    public static ITalAccStoreUtil getSharedPrefUtil(Context context) {
        if (storeUtil == null) {
            synchronized (TalAccStoreUtil.class) {
                if (storeUtil == null) {
                    // Keeps the application context of the first caller; later context arguments
                    // are ignored.
                    storeUtil = new TrayTalAccStoreUtil(context.getApplicationContext());
                }
            }
        }
        return storeUtil;
    }
}
