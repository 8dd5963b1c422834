/*
 * Key-value store contract with set and get overloads for long, String, boolean and int; each
 * getter takes a default value for the caller's fallback.
 */
package com.garrora.user.fusion.util;

/**
 * SDK 键值存储
 */
public interface ITalAccStoreUtil {
    void setValue(String key, long value);

    void setValue(String key, String value);

    void setValue(String key, boolean value);

    void setValue(String key, int value);

    long getValue(String key, long defaultValue);

    String getValue(String key, String defaultValue);

    /**
     * Takes and returns a boxed Boolean, so null can be passed as the default.
     */
    Boolean getValue(String key, Boolean defaultValue);

    int getValue(String key, int defaultValue);

    boolean contains(String key);
}
