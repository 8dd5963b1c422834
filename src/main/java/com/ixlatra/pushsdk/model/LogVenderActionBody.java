/*
 * Bundles an action code, a vendor id, a vendor token, a user id, a client id and an SDK version
 * string into one mutable bean with getters and setters.
 */
package com.ixlatra.pushsdk.model;

public class LogVenderActionBody {

    /**
     * actionCode and venderId are ints and default to 0 when unset, while the four string fields
     * default to null.
     */
    private int actionCode;       //  action code
    private int venderId;       //  厂商id
    private String venderToken; //  token
    private String userId;        //  userId
    /**
     * clientId and sdkVersion follow the same plain get and set pattern as the other fields.
     */
    private String clientId;
    private String sdkVersion;


    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getVenderToken() {
        return venderToken;
    }

    public void setVenderToken(String venderToken) {
        this.venderToken = venderToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
