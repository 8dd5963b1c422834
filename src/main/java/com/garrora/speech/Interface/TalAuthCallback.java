/*
 * Callbacks of one authentication attempt: success, or failure with code and message.
 */
package com.garrora.speech.Interface;

/**
 * Result of TalAuthClient.startAuthPaas.
 */
public interface TalAuthCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
