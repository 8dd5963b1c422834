package com.garrora.gongyi.sdk.playerbase.log;

import android.util.Log;

/**
 * Log switch of the player; the app turns it off at start.
 */
public final class PLog {

    public static boolean LOG_OPEN = true;

    private PLog() {
    }

    public static void e(String tag, String msg) {
        if (LOG_OPEN) Log.e(tag, msg);
    }
}
