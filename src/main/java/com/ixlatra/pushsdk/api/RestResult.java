package com.ixlatra.pushsdk.api;

import com.google.gson.Gson;

/**
 * Envelope of every push server answer: state 0 is success, message tells why not.
 */
public class RestResult {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
