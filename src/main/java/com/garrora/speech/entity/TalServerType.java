/*
 * Enumerates cloud and native server types with byte codes 1 and 0, returned by getValue.
 */
package com.garrora.speech.entity;

public enum TalServerType {
    SERVER_TYPE_CLOUD((byte)1),
    SERVER_TYPE_NATIVE((byte)0);

    private final byte value;

    TalServerType(byte value) {
        this.value = value;
    }

    public byte getValue() { return this.value; }
}
