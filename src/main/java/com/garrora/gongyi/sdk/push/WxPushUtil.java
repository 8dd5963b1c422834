package com.garrora.gongyi.sdk.push;

import android.content.Context;

import java.io.File;

public final class WxPushUtil {

    private WxPushUtil() {
    }

    /** Folder for the push SDK's log files, created if absent (the SDK requires it to exist). */
    public static String getPushLogPath(Context context) {
        File dir = new File(context.getFilesDir(), "pushlog");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
