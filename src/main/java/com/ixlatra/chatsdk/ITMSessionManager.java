/*
 * Sends a byte message with caller data to an array of target ids.
 */
package com.ixlatra.chatsdk;

public interface ITMSessionManager {
    int sendSessionData(byte[] msg, int userData, long[] sendToTarget);
}
