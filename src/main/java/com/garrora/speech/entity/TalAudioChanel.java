/*
 * Enumerates single and double audio channels, with channel counts 1 and 2 returned by getValue.
 */
package com.garrora.speech.entity;

public enum TalAudioChanel {
    CHANEL_SINGLE(1),
    CHANEL_DOUBLE(2);

    private final int value;

    TalAudioChanel(int value) {
        this.value = value;
    }

    public int getValue() { return this.value; }
}
