/*
 * Reads two facts about the running app from its own package: the manifest version name, or an
 * empty string when it is missing or the lookup fails, and whether the debuggable flag is set.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.setting;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

public class VersionUtils {
    public static String getAppVersionName(Context paramContext) {
        String version = "";
        try {
            PackageInfo packageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
            version = packageInfo.versionName;
            if (version == null || version.length() <= 0) {
                version = "";
            }
        } catch (Exception ex) {
            Log.e("VersionInfo", "Exception", ex);
            version = "";
        }
        return version;
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit; any exception yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

}
