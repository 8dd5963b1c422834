package com.ixlatra.chatsdk;

import android.content.Context;

/**
 * Holds the application context for the native session library.
 */
public class DeviceInfo {
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
