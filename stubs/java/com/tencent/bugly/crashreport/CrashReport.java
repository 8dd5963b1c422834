// Stand-in for the Bugly crash reporter (served, but its native crash handler and report upload
// need a device and Tencent's servers): records the settings and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i("CrashReport", "crash reporting not active on this host (appId=" + appId + ", channel="
                + (strategy == null ? null : strategy.getAppChannel()) + ", version="
                + (strategy == null ? null : strategy.getAppVersion()) + ")");
    }

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;

        public UserStrategy(Context context) {
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }
}
