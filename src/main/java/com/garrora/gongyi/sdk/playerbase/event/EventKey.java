/*
 * Shared key names: whoever puts a value into a Bundle and whoever reads it must use the same
 * constant.
 */
package com.garrora.gongyi.sdk.playerbase.event;

/**
 * Bundle keys of the player and error events.
 */
public final class EventKey {

    public static final String INT_DATA = "int_data";
    public static final String INT_ARG1 = "int_arg1";
    public static final String INT_ARG2 = "int_arg2";
    public static final String INT_ARG3 = "int_arg3";
    public static final String SERIALIZABLE_DATA = "serializable_data";

    private EventKey() {
    }
}
