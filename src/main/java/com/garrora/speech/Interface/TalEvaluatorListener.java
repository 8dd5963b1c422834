/*
 * Callbacks of one assessment; SpeechEncoder reports volume, partial and final results, errors and
 * the stop through them.
 */
package com.garrora.speech.Interface;

/**
 * Progress and outcome of one assessment.
 */
public interface TalEvaluatorListener {
    void onAssessInitialLocalEngine();

    void onVolumeUpdate(int volume);

    void onAssessPartialResults(String partial);

    void onAssessResults(String result);

    void onStopListening();

    void onAssessError(int errorCode, String desc);
}
