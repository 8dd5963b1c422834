/*
 * Immutable holder of four account credential strings, set once in the constructor and read
 * through getters. Nothing is checked here, so null or empty values reach their readers unchanged.
 */
package com.garrora.speech.entity;

/**
 * Credentials of the speech SDK account, checked by TalAuthClient.
 */
public class TalSdkParams {
    private final String appId;
    private final String appKey;
    private final String accessId;
    private final String accessKey;

    public TalSdkParams(String appId, String appKey, String accessId, String accessKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.accessId = accessId;
        this.accessKey = accessKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
