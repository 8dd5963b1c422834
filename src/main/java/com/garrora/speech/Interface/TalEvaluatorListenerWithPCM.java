package com.garrora.speech.Interface;

/**
 * A listener that also gets each recorded PCM chunk.
 */
public interface TalEvaluatorListenerWithPCM extends TalEvaluatorListener {
    void onRecordPCMData(byte[] data, int size);
}
