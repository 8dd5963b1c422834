// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served; sharing goes through an installed QQ app): lets the app's code run under Robolectric.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
