/*
 * Exception carrying a numeric code; getMessage returns sMessage, which stays null until a caller
 * assigns it.
 */
package com.garrora.gongyi.sdk.http.xwhttp.exception;

public class ResponeThrowable extends Exception {
    public int code;
    public String sMessage;


    public ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
    @Override
    public String getMessage() {
        return sMessage;
    }
}
