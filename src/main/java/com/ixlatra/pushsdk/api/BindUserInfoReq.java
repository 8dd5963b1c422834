/*
 * A mutable request bean, filled field by field through its setters and turned into JSON by
 * toString. Gson builds that JSON from the private fields by reflection, so the field names are
 * the JSON keys. There are no getters, so the serialized form is the only way the values are read.
 */
package com.ixlatra.pushsdk.api;

import com.google.gson.Gson;

import java.util.List;

/**
 * Body of v2/bindUser: who the user and the device are, and their push ids.
 */
public class BindUserInfoReq {
    private String appId;
    private String userId;
    private String clientId;
    private String deviceBrand;
    private String deviceMainBrand;
    /**
     * os and notifyDisabled are ints, so an unset value still appears in the JSON as 0.
     */
    private int os;
    private String systemVersion;
    private String appVersion;
    private String sdkVersion;
    private String sn;
    private int notifyDisabled;
    /**
     * Each PushInfo holds one vendor id and its push id; the list reference is stored as given.
     */
    private List<PushInfo> pushInfos;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceMainBrand(String deviceMainBrand) {
        this.deviceMainBrand = deviceMainBrand;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setNotifyDisabled(int notifyDisabled) {
        this.notifyDisabled = notifyDisabled;
    }

    public void setPushInfos(List<PushInfo> pushInfos) {
        this.pushInfos = pushInfos;
    }

    @Override
    public String toString() {
        // A new Gson is made on every call; by default Gson leaves out null fields, so an unset
        // string such as sn gets no key.
        return new Gson().toJson(this);
    }
}
