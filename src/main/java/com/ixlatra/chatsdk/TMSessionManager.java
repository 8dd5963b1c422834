package com.ixlatra.chatsdk;

/**
 * Holds two native handles, for a session and a listener, and passes outgoing session data to
 * native code.
 */
public class TMSessionManager implements ITMSessionManager {
    public long mNativeSession;/**< Session句柄 */
    public long mNativeListener;/**< 回调句柄 */

    public TMSessionManager(long nativeSession, long nativeListener){
        mNativeSession = nativeSession;
        mNativeListener = nativeListener;
    }

    @Override
    public int sendSessionData(byte[] msg, int userData, long[] sendToTarget) {
        // A null msg returns code 11 without a native call; userData and sendToTarget pass through
        // unchecked, even when null.
        if (msg != null){
            return nativeSendSessionData(msg, userData, sendToTarget);
        }
        return 11;
    }

    native int nativeSendSessionData(byte[] msg, int userData, long[] sendToTarget);
}
