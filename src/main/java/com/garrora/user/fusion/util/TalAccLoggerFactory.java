/*
 * Creates a small tagged logger on every call; a null or empty tag falls back to TalFusion.
 */
package com.garrora.user.fusion.util;

import android.util.Log;

/**
 * SDK 日志，输出到 logcat
 */
public class TalAccLoggerFactory {

    public static TalAccLogger getLogger(String tag) {
        return new TalAccLogger(tag == null || tag.isEmpty() ? "TalFusion" : tag);
    }

    public static class TalAccLogger {
        private final String tag;

        TalAccLogger(String tag) {
            this.tag = tag;
        }

        public void i(String msg) {
            // String.valueOf lets a null message print as null instead of failing.
            Log.i(tag, String.valueOf(msg));
        }

        public void d(String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void e(Throwable e) {
            Log.e(tag, String.valueOf(e), e);
        }
    }
}
