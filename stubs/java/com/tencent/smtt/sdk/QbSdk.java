// Stand-in for the Tencent X5 web core SDK (served, but it downloads and loads a native browser core at run time).
// The stand-in counts as the loaded core: init reports finished, and its reader view (TbsReaderView)
// refuses every file, so the app's own fallback shows.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static boolean getTBSInstalling() {
        return false;
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        }
    }

    public static boolean canLoadX5(Context context) {
        return true;
    }

    public static void reset(Context context) {
    }
}
