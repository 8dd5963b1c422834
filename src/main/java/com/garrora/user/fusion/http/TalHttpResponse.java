/*
 * Holds the status code and body text of one HTTP response, both fixed at construction.
 */
package com.garrora.user.fusion.http;

public class TalHttpResponse {
    private int code;
    private String result;

    public TalHttpResponse(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
