package com.garrora.gongyi.model.com.util;

/**
 * Called once the user accepts the privacy terms, to lift the block on reading the MAC address.
 * This build installs no such block, so there is nothing to lift.
 */
public final class HookMacAddressUtils {

    private HookMacAddressUtils() {
    }

    public static void closeHookMacAddress() {
    }
}
