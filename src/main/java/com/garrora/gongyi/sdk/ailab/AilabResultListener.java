package com.garrora.gongyi.sdk.ailab;

/** Events of one read-aloud scoring, on the thread the speech SDK reports them. */
public interface AilabResultListener {
    void evalInit();

    void evalInitSuccess();

    void evalStart();

    void evalVolumeChange(int volume);

    void onAssessPartialResults(String result);

    void onAssessResults(String result, String wavPath);

    void evalError(int code, String message);
}
