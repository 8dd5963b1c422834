/*
 * Device and app helpers: unit conversion, process and app info, status bar styling, carrier and
 * network checks, and two device ids, one generated and stored by the SDK and one read from
 * ANDROID_ID. Both id helpers read the Application from TalAccSdk and return an empty string while
 * it is null.
 */
package com.garrora.user.fusion.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.manager.TalAccSdk;

import java.util.UUID;

public class TalDeviceUtils {

    public static int Dp2Px(Context context, float dp) {
        // The float result is truncated by the cast, so 10 dp at density 2.75 gives 27 px, not 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String getCurProcessName(Context context) {
        // On API 28 and later the static process name is used; otherwise the code uses the running
        // process whose pid matches this one, and finally the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TextUtils.isEmpty(Application.getProcessName())) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * 本SDK生成并保存的设备ID，卸载前不变
     */
    public static synchronized String getOnlyDeviceId() {
        Application app = TalAccSdk.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        // Reading, generating and saving all run under the class lock, so two first calls cannot
        // store different ids.
        String id = TalAccStoreUtil.getSharedPrefUtil(app).getValue(TalAccConstant.SP_TAL_ACC_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID without dashes, 32 hex characters, saved so later calls return the
            // same value.
            id = UUID.randomUUID().toString().replace("-", "");
            TalAccStoreUtil.getSharedPrefUtil(app).setValue(TalAccConstant.SP_TAL_ACC_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * 旧版设备ID：ANDROID_ID
     */
    public static String getOldDeviceId() {
        Application app = TalAccSdk.getInstance().getApplication();
        // A null from the settings lookup and a missing Application both become an empty string.
        String id = app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name and returns 0 when the resource is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            // A missing package and a null versionName both yield an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes and all other visibility flags are kept; passing
        // true asks for dark status bar icons.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static String getAppName(Context context) {
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * 按SIM卡运营商编码判断：mobile、unicom、telecom，无法判断时为空
     */
    public static String getCarrierTypeAsFarAsPossible(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // A missing telephony service or an empty SIM operator code gives an empty string.
        if (TextUtils.isEmpty(operator)) {
            return "";
        }
        // Matches the full operator code exactly; codes outside these three lists return empty.
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "mobile";
            case "46001": case "46006": case "46009":
                return "unicom";
            case "46003": case "46005": case "46011":
                return "telecom";
            default:
                return "";
        }
    }

    public static String getDeviceName() {
        // Returns Build.MODEL, the model string the device reports.
        return Build.MODEL;
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; a missing
        // ConnectivityManager gives false.
        return info != null && info.isConnected();
    }
}
