// Stand-in for the Tencent X5 web core SDK (served, but it downloads and loads a native browser core at run time).
// Nothing is downloaded on this host.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    public static boolean isDownloading() {
        return false;
    }

    public static void startDownload(Context context) {
    }
}
