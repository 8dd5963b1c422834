package com.ixlatra.chatsdk;

/**
 * Handed to the native session; the native library calls back on it.
 */
public interface ITMSessionListener {
}
