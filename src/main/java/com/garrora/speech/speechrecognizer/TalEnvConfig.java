/*
 * Builds the server addresses the SDK talks to, choosing on each call between release and dev
 * hosts by TalConstants.isDebug. For assessment it also chooses between the Chinese and English
 * endpoints by TalConstants.getParamLanguageType. Each public getter passes its choice through
 * server(), which lets the "speech.server.url" system property redirect scheme, host and port
 * while keeping the path. The secure or plain websocket base is fixed once, when the class loads,
 * from the device's API level.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Build;
import android.util.Log;

public class TalEnvConfig {
    private static final String TAG = "TalEnvConfig";
    public static final  String EXTRA_URL = "ws://auth.speech.example/v1/api/speech/asr/en?app_key=YOUR_APP_KEY";
    public static final  String AUTH_URL = "https://auth.speech.example/v1/api/sdk/auth/init";

    private static final String REPORT_URL_DEV = "http://203.0.113.10:18092/v1/api/sdk/auth/count";
    private static final String REPORT_URL_RELEASE = "https://auth.speech.example/v1/api/sdk/auth/count";

    private static final String ASSESS_BASE_WS = "ws://api.speech.example/aispeech/";
    private static final String ASSESS_BASE_WSS = "wss://api.speech.example/aispeech/";
    private static final String ASSESS_BASE_WS_DEV = "ws://dev.speech.example/aispeech/";
    private static final String ASSESS_BASE_WSS_DEV = "wss://dev.speech.example/aispeech/";

    private static String appKeyParam = "?app_key="+TalConstants.getAppKey();
    /**
     * Evaluated at class load, so the wss or ws choice made by getAssessBase never changes
     * afterward in the process.
     */
    private static final String ASSESS_EN_URL_PASS = getAssessBase() + "evl-realtime/en-standard?";
    private static final String ASSESS_ZH_URL_PASS = getAssessBase() + "evl-realtime/zh-standard?";
    private static final String ASSESS_EN_URL_PASS_DEV = getAssessBaseDev() + "evl-realtime/en-standard?";
    private static final String ASSESS_ZH_URL_PASS_DEV = getAssessBaseDev() + "evl-realtime/zh-standard?";



    //data流数据
    public static final String  FLOW_DATA_URL = "https://api.speech.example/aidatawork/upload/data?";
    public static final String  UPLOAD_FLOW_DATA_URL = "https://api.speech.example/aidatawork/upload/file?";
    public static final String  FLOW_DATA_URL_TEST = "https://dev.speech.example/aidatawork/upload/data?";
    public static final String  UPLOAD_FLOW_DATA_URL_TEST = "https://dev.speech.example/aidatawork/upload/file?";

    /**
     * API 24 and above get the secure socket scheme; older devices use plain ws.
     */
    private static String getAssessBase() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ASSESS_BASE_WSS;
        } else {
            return ASSESS_BASE_WS;
        }
    }

    private static String getAssessBaseDev() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ASSESS_BASE_WSS_DEV;
        } else {
            return ASSESS_BASE_WS_DEV;
        }
    }

    private static String getAssessEnUrlPass() {
        return TalConstants.isDebug() ? ASSESS_EN_URL_PASS_DEV : ASSESS_EN_URL_PASS;
    }

    private static String getAssessZhUrlPass() {
        return TalConstants.isDebug() ? ASSESS_ZH_URL_PASS_DEV : ASSESS_ZH_URL_PASS;
    }


    public static String getAssessPassUrl() {
        String url = ASSESS_EN_URL_PASS;
        // Type 0 picks Chinese and types 1 and 2 pick English. Any other value only logs and keeps
        // the initial English release URL, which does not follow the debug flag.
        switch (TalConstants.getParamLanguageType()) {
            case 0:
                url = getAssessZhUrlPass();
                break;
            case 1:
            case 2:
                url = getAssessEnUrlPass();
                break;
            default:
                Log.d(TAG, "getAssessUrl default");
        }
        return server(url);
    }

    public static String getReportUrl() {
        return server(TalConstants.isDebug() ? REPORT_URL_DEV : REPORT_URL_RELEASE);
    }

    public static String getFlowDataUrl() {
        return server(TalConstants.isDebug() ? FLOW_DATA_URL_TEST : FLOW_DATA_URL);
    }

    public static String getFlowFileUrl() {
        return server(TalConstants.isDebug() ? UPLOAD_FLOW_DATA_URL_TEST : UPLOAD_FLOW_DATA_URL);
    }

    /**
     * The system property "speech.server.url" (e.g. http://127.0.0.1:8092) replaces scheme, host
     * and port of each address above (ws for the socket ones); without it they stay as they are.
     */
    private static String server(String url) {
        String base = System.getProperty("speech.server.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        String path = url.substring(url.indexOf('/', url.indexOf("//") + 2));
        return (url.startsWith("ws") ? base.replaceFirst("^http", "ws") : base) + path;
    }
}
