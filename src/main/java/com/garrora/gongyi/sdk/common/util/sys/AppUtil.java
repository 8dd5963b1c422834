/*
 * Reads the app's label and version from the package manager. The version getters look up this
 * package's own PackageInfo and fall back to "" or 0 when the lookup fails.
 */
package com.garrora.gongyi.sdk.common.util.sys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garrora.gongyi.sdk.common.context.Applications;

public final class AppUtil {

    private AppUtil() {
    }

    public static String getAppName() {
        // Takes its context from Applications.context(), so callers pass nothing.
        Context context = Applications.context();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.getLongVersionCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returning null here is what sends the version getters to their "" and 0 defaults.
            return null;
        }
    }
}
