package com.garrora.speech.Interface;

/**
 * Receives each result message of the assessment socket.
 */
public interface TalCallbackSocket {
    void onResult(String message);
}
