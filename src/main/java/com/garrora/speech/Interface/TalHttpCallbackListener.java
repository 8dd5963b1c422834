package com.garrora.speech.Interface;

/**
 * Outcome of a FlowClient request: the "code" of the answer, or the failure.
 */
public interface TalHttpCallbackListener {
    void onFinish(int code);

    void onError(Exception e);
}
