// Stand-in for the carrier one-click login SDK (Alibaba number authentication, com.mobile.auth; vendor download only): lets the app's sign-in code run under Robolectric.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

public interface OnLoginPhoneListener {
    void onGetLoginPhone(LoginPhoneInfo info);

    void onGetFailed(String ret);
}
