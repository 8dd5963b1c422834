// Stand-in for the carrier one-click login SDK (Alibaba number authentication, com.mobile.auth; vendor download only): lets the app's sign-in code run under Robolectric.
package com.mobile.auth.gatewayauth.model;

/** The masked number and carrier terms that the carrier gateway returns. */
public class LoginPhoneInfo {
    private final String phoneNumber;
    private final String protocolName;
    private final String protocolUrl;
    private final String vendor;

    public LoginPhoneInfo(String phoneNumber, String protocolName, String protocolUrl, String vendor) {
        this.phoneNumber = phoneNumber;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        this.vendor = vendor;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getVendor() {
        return vendor;
    }
}
