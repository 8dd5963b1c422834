// Stand-in for the carrier one-click login SDK (Alibaba number authentication, com.mobile.auth; vendor download only): lets the app's sign-in code run under Robolectric.
// There is no SIM card or carrier gateway on this host: the stand-in plays a SIM whose number is the setting
// gatewayauth.phone (default 13912345678). It reports the environment usable, gives the masked number, and gives
// "op." + Base64(number) as the login token, which the sign-in server stand-in (stubs.account) trades for that number.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private String authSDKInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void checkEnvAvailable(int type, TokenResultListener listener) {
        listener.onTokenSuccess(ret("600024", "终端支持认证", null));
    }

    public void getLoginToken(int timeoutMillis, TokenResultListener listener) {
        reporter.log("login token for " + phone());
        listener.onTokenSuccess(ret("600000", "获取token成功", "op." + Base64.getEncoder().encodeToString(phone().getBytes(StandardCharsets.UTF_8))));
    }

    public void getLoginMaskPhone(int timeoutMillis, OnLoginPhoneListener listener) {
        String n = phone();
        listener.onGetLoginPhone(new LoginPhoneInfo(n.substring(0, 3) + "****" + n.substring(n.length() - 4), "运营商认证服务条款", "about:blank", "CMCC"));
    }

    private static String phone() {
        return System.getProperty("gatewayauth.phone", "13912345678");
    }

    private static String ret(String code, String msg, String token) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("msg", msg);
            ret.putOpt("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ret.toString();
    }

    /** The SDK's log switch. */
    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }

        void log(String msg) {
            if (loggerEnable) {
                Log.i("PhoneNumberAuthHelper", msg);
            }
        }
    }
}
