/*
 * Gives callers device, network and system identifiers through one shared instance. initialize
 * stores the Application and the log flag, and the three inner helpers read both through the outer
 * instance. Before initialize the application is null: the telephony getters and getAndroidId then
 * return an empty string, and getWifiMac fails inside its try and also returns empty. Exceptions
 * caught by the getters become empty strings, and they are logged only when the log flag is set.
 * The network type is read from the Context passed in, not from the stored Application.
 */
package com.garrora.user.device.openapi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 设备信息SDK：设备、网络、系统信息。读不到（无权限、无SIM卡等）时返回空字符串。
 */
public class TalDeviceSdk {
    private static final String TAG = "TalDeviceSdk";
    /**
     * Created eagerly, so every caller shares this instance and its three helpers.
     */
    private static final TalDeviceSdk instance = new TalDeviceSdk();
    private Application application;
    private boolean isLog;
    private final DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper();
    private final NetInfoHelper netInfoHelper = new NetInfoHelper();
    private final SysInfoHelper sysInfoHelper = new SysInfoHelper();

    public static TalDeviceSdk getInstance() {
        return instance;
    }

    /**
     * Can be called again; each call replaces the stored Application and log flag.
     */
    public void initialize(Application application, boolean isLog) {
        this.application = application;
        this.isLog = isLog;
    }

    public DeviceInfoHelper getDeviceInfoHelper() {
        return deviceInfoHelper;
    }

    public NetInfoHelper getNetInfoHelper() {
        return netInfoHelper;
    }

    public SysInfoHelper getSysInfoHelper() {
        return sysInfoHelper;
    }

    /**
     * The service is looked up on each call rather than cached, and this returns null until
     * initialize has supplied an Application.
     */
    private TelephonyManager telephony() {
        return application == null ? null : (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Turns a null platform result into an empty string.
     */
    private String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Logs only the exception's string form at info level, and only when initialize turned logging
     * on.
     */
    private void log(Exception e) {
        if (isLog) {
            Log.i(TAG, String.valueOf(e));
        }
    }

    /**
     * This is a non-static inner class, so it reads the singleton's application field at each
     * call.
     */
    public class DeviceInfoHelper {
        public String getAndroidId() {
            return application == null ? "" : safe(Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public String getImei() {
            // Exceptions are logged and turned into an empty string. An example is the
            // SecurityException thrown when the phone-state permission is missing.
            try {
                return telephony() == null ? "" : safe(telephony().getImei());
            } catch (Exception e) {
                log(e);
                return "";
            }
        }

        public String getModel() {
            return Build.MODEL;
        }

        /**
         * OAID 需要厂商的补充设备标识服务，这里没有接入，返回空字符串
         */
        public String getOAID() {
            return "";
        }
    }

    public class NetInfoHelper {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public String getImsi() {
            try {
                return telephony() == null ? "" : safe(telephony().getSubscriberId());
            } catch (Exception e) {
                log(e);
                return "";
            }
        }

        public String getOperator() {
            // This telephony getter has no try/catch, so an exception thrown by the platform call
            // reaches the caller.
            return telephony() == null ? "" : safe(telephony().getSimOperatorName());
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public String getWifiMac() {
            try {
                // With no application this line throws, and the catch below returns an empty
                // string.
                WifiManager wifi = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Returns empty when the Wi-Fi service or its connection info is absent.
                return wifi == null || wifi.getConnectionInfo() == null ? "" : safe(wifi.getConnectionInfo().getMacAddress());
            } catch (Exception e) {
                log(e);
                return "";
            }
        }

        /**
         * @return "wifi"、"mobile" 或 "none"
         */
        public String getWifiOrTelephony(Context context) {
            // Uses the caller's Context, so this works without initialize.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no connectivity service or no capabilities, caps is null and the result is
            // "none".
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return "none";
            }
            // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular transports
            // gives "wifi".
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            // Any other transport, for example Ethernet, also gives "none".
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "mobile" : "none";
        }
    }

    public class SysInfoHelper {
        /**
         * Returns the platform API level as decimal text, for example 30 becomes "30".
         */
        public String getApiVersion() {
            return String.valueOf(Build.VERSION.SDK_INT);
        }
    }
}
