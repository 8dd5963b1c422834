package com.garrora.speech.Interface;

/**
 * Result of loading the offline engine.
 */
public interface TalInitLocalCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
