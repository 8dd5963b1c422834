package com.garrora.speech.Interface;

/**
 * Events of the assessment socket connection.
 */
public interface TalConnectCallback {
    void onError(int errorCode, String msg);

    void onMessage(String msg);
}
