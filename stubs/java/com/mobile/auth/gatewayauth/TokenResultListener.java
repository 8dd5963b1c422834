// Stand-in for the carrier one-click login SDK (Alibaba number authentication, com.mobile.auth; vendor download only): lets the app's sign-in code run under Robolectric.
package com.mobile.auth.gatewayauth;

/** Results arrive as TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    // A default body, because one caller's listener overrides only onTokenSuccess.
    default void onTokenFailed(String ret) {
    }
}
