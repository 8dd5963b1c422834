// Stand-in for Xiaomi MiPush (push vendor SDK, jar download only): lets the app's push code run under Robolectric.
// Keeps the logger that the app hands in; the stand-in SDK writes no logs of its own.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
    }
}
