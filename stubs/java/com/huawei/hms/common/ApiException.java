// Stand-in for Huawei HMS Push / AGConnect (push vendor SDK, vendor repository only): lets the app's push code run under Robolectric.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
