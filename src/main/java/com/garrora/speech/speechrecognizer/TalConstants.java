/*
 * Holds the SDK's process-wide settings and run state in static fields: credentials, online or
 * offline mode, language type, evaluation parameters and JSON, the last result JSON, timeouts, a
 * save path and several status flags. Callers write through the setters and read through the
 * getters. Nothing is validated or synchronized, so the last write wins. TalEnvConfig reads the
 * debug flag and the language type from here to choose server addresses, so these must be set
 * before it builds a URL.
 */
package com.garrora.speech.speechrecognizer;

import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalSdkParams;

/**
 * 配置常用静态参数
 */
public class TalConstants {

    //SDK版本
    public static final String VERSION_OS = "2.5.1";

    public static final String EXTRA_ASSESS_REF = "assess_ref";

    private static String mLocalSavePath = "/sdcard/save.wav";//本地文件保存路径
    private static long mResultTimeOut = 10000;//结果回调超时时间
    private static long mSubTimeOut = 15000;//发送结束标识后，收到结果的超时时间
    private static boolean powerStatus = false;//是否有权限
    private static boolean isTaskStatus = false;//是否评测中
    private static boolean isDecodeStatus = false;//是否解码中
    private static boolean isAACDecode = false;//是否aac压缩
    /**
     * Defaults to 0, so before setCurrentMode is called the SDK reports offline mode.
     */
    private static int mCurrentMode;//当前模式，0离线，1在线
    /**
     * Also defaults to 0, which isZhLang treats as Chinese; TalEnvConfig sends types 1 and 2 to
     * the English endpoint.
     */
    private static int mParamLanguageType;//当前语音语言
    private static TalEvalParams mEvalParams;//评测参数
    private static String mEvalParamStr;//评测参数json
    private static String mResultJson;//结果数据
    /**
     * When true, TalEnvConfig switches every address it builds to the dev hosts.
     */
    private static boolean mIsDebug = false;//是否是debug模式

    private static String mAppKey;//公开id
    private static String mAuthKey;//鉴权id
    private static String mAppSecret;//密钥

    private TalConstants() {
        // Throwing here also stops instantiation through reflection, not just through ordinary
        // code.
        throw new IllegalStateException("Utility class");
    }

    public static boolean isOnlineMode() {
        return mCurrentMode == 1;
    }

    public static boolean isOfflineMode() {
        return mCurrentMode == 0;
    }

    public static boolean isZhLang() {
        return mParamLanguageType == 0;
    }


    public static String getLocalSavePath() {
        return mLocalSavePath;
    }

    public static boolean isDebug() {
        return mIsDebug;
    }


    public static long getResultTimeOut() {
        return mResultTimeOut;
    }


    public static long getSubTimeOut() {
        return mSubTimeOut;
    }

    public static boolean isHasPower() {
        return powerStatus;
    }


    public static boolean isTaskIng() {
        return isTaskStatus;
    }


    public static boolean isDecodeIng() {
        return isDecodeStatus;
    }


    public static boolean isAACDecode() {
        return isAACDecode;
    }


    public static TalEvalParams getEvalParams() {
        return mEvalParams;
    }

    public static String getEvalParamStr() {
        return mEvalParamStr;
    }


    public static int getParamLanguageType() {
        return mParamLanguageType;
    }


    public static String getResultJson() {
        return mResultJson;
    }

    public static void setAACDecodeStatus(boolean isAACDecode) {
        TalConstants.isAACDecode = isAACDecode;
    }

    public static void setTaskStatus(boolean isTaskStatus) {
        TalConstants.isTaskStatus = isTaskStatus;
    }

    public static void setDecodeStatus(boolean isDecodeStatus) {
        TalConstants.isDecodeStatus = isDecodeStatus;
    }

    public static void setEvalParams(TalEvalParams mEvalParams) {
        TalConstants.mEvalParams = mEvalParams;
    }

    public static void setEvalParamStr(String mEvalParamStr) {
        TalConstants.mEvalParamStr = mEvalParamStr;
    }

    public static void setResultJson(String mResultJson) {
        TalConstants.mResultJson = mResultJson;
    }

    public static void setCurrentMode(int mode) {
        // Any nonzero value collapses to 1, so 2 and -1 both mean online. Exactly one of
        // isOnlineMode and isOfflineMode is therefore true at all times.
        TalConstants.mCurrentMode = mode != 0 ? 1 : 0;
    }

    public static void setParamLanguageType(int languageType) {
        TalConstants.mParamLanguageType = languageType;
    }

    public static void setResultTimeOut(long resultTimeOut) {
        TalConstants.mResultTimeOut = resultTimeOut;
    }

    public static void setSubTimeOut(long mSubTimeOut) {
        TalConstants.mSubTimeOut = mSubTimeOut;
    }

    public static void setPowerStatus(boolean status) {
        powerStatus = status;
    }


    public static void setLocalSavePath(String localSavePath) {
        TalConstants.mLocalSavePath = localSavePath;
    }

    public static void setDebug(boolean isDebug) {
        TalConstants.mIsDebug = isDebug;

    }

    /**
     * params must not be null. Its app id is stored as the auth key, its access id as the key
     * returned by getAppKey, and its access key as the secret.
     */
    public static void setAuthParams(TalSdkParams params) {
        TalConstants.mAuthKey = params.getAppId();
        TalConstants.mAppKey = params.getAccessId();
        TalConstants.mAppSecret = params.getAccessKey();
    }


    public static String getAppKey() {
        return mAppKey;
    }

    public static String getAppSecret() {
        return mAppSecret;
    }

    public static String getAuthKey() {
        return mAuthKey;
    }
}
