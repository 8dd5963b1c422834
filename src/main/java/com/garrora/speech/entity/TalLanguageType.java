/*
 * Enumerates Chinese and English language types with byte codes 0 and 1.
 */
package com.garrora.speech.entity;

public enum TalLanguageType {
    LANG_TYPE_ZH((byte)0),
    LANG_TYPE_EN((byte)1);

    private final byte value;

    TalLanguageType(byte value) {
        this.value = value;
    }

    public byte getValue() { return this.value; }
}
