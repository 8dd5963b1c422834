/*
 * Singleton for SDK-level setup: version lookup, the debug flag and credential checking.
 * startAuthPaas checks the four credentials in order and stores them in TalConstants. It then
 * verifies appId and appKey with AuthVerifier and, on success, sets the power status that
 * TalAssessClient.startCheck requires. Each path through startAuthPaas ends in exactly one
 * callback.
 */
package com.garrora.speech.client;

import app.auth.AuthVerifier;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.entity.TalSdkParams;
import com.garrora.speech.speechrecognizer.TalConstants;
import com.garrora.speech.util.VersionInfo;

/**
 * auth 认证相关接口
 */
public class TalAuthClient {
    private static final String LOG_TAG = TalAuthClient.class.getSimpleName();
    private VersionInfo sdkInfo = new VersionInfo();

    private TalAuthClient() {

    }

    private static class TalAuthClientInner {
        private static TalAuthClient instance = new TalAuthClient();
    }

    public static TalAuthClient getInstance() {
        return TalAuthClientInner.instance;
    }

    /**
     * 获取sdk 版本
     */
    public String getSdkVersion() {
        return sdkInfo != null ? sdkInfo.getVersion() : "1.0";
    }

    /**
     * 设置调试模式
     */
    public void setDebug(boolean isDebug) {
        Log.d(LOG_TAG, "setDebug " + isDebug);
        TalConstants.setDebug(isDebug);
    }

    /**
     * 鉴权
     */
    public void startAuthPaas(TalSdkParams sdkParams, TalAuthCallback callback) {
        String errorMsg = null;
        // Validation stops at the first missing value, so errorMsg names only that one, and all
        // these failures share code 1101 at the end of the method.
        if (sdkParams == null) {
            errorMsg = "sdkParam empty please check";
            Log.d(LOG_TAG, "startAuthPaas sdkParams null please check");
        } else {
            String appId = sdkParams.getAppId();
            String appKey = sdkParams.getAppKey();
            String accessId = sdkParams.getAccessId();
            String accessKey = sdkParams.getAccessKey();
            if (TextUtils.isEmpty(appId)) {
                errorMsg = "please configure appId";
                Log.d(LOG_TAG, "startAuthPaaS appId empty please check");
            } else if (TextUtils.isEmpty(appKey)) {
                errorMsg = "please configure appKey";
                Log.d(LOG_TAG, "startAuthPaaS appKey empty please check");
            } else if (TextUtils.isEmpty(accessId)) {
                errorMsg = "please configure accessId";
                Log.d(LOG_TAG, "startAuthPaaS accessId empty please check");
            } else if (TextUtils.isEmpty(accessKey)) {
                errorMsg = "please configure accessKey";
                Log.d(LOG_TAG, "startAuthPaaS accessKey empty please check");
            } else {
                // Credentials are stored before verification, so they stay in TalConstants even
                // when verification fails.
                TalConstants.setAuthParams(sdkParams);
                boolean auth = AuthVerifier.verify(appId, appKey);
                Log.d(LOG_TAG, "startAuthPaaS verify status:" + auth);
                if (auth) {
                    callback.onSuccess();
                    // Power status is set only on success; a failed verification leaves it
                    // unchanged.
                    TalConstants.setPowerStatus(true);
                } else {
                    callback.onFail(10001, "auth fail please check");
                }
                // Returns here so that the shared 1101 failure below is reached only by validation
                // errors.
                return;
            }
        }
        callback.onFail(1101, errorMsg);
    }

}
