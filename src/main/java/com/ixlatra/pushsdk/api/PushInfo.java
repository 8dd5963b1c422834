package com.ixlatra.pushsdk.api;

/**
 * The push id one vendor gave this device.
 */
public class PushInfo {
    private int venderId;
    private String pushId;

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
