/*
 * Singleton entry point that loads the native chat libraries and, with the first Context it gets,
 * sets up platform communication and device info once. Session creation and teardown are then
 * passed to native code. createSession checks its arguments, swaps null strings for empty ones and
 * lets native code build the SessionResult. destroySession hands a session manager straight to
 * native code.
 */
package com.ixlatra.chatsdk;

import android.content.Context;

import com.tencent.mars.comm.PlatformComm;

public class TMSessionClient implements ITMSessionClient{
    static {
        // Runs once when the class is initialized, so both libraries are loaded before any native
        // method here can be called.
        System.loadLibrary("c++_shared");
        System.loadLibrary("chat-native-lib");
    }

    private static volatile TMSessionClient mInstance;
    public static TMSessionClient getInstance(Context ctx){
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check keeps two racing threads from both constructing; the ctx of any later call
        // is ignored.
        if (mInstance == null){
            synchronized (ChatClient.class){
                if (mInstance == null)
                    mInstance = new TMSessionClient(ctx);
            }
        }
        return mInstance;
    }

    private TMSessionClient(Context context){
        super();
        PlatformComm.init(context, null);
        DeviceInfo.init(context);
    }

    @Override
    public PMDefs.SessionResult createSession(int sessionType, String path, String app, String token, String uid,
                                              ITMSessionListener sessionListener) {
        // A negative sessionType or a null listener never reaches native code and yields code 1
        // with a null second field.
        if (sessionType >= 0 && sessionListener != null){
            PMDefs.SessionResult result = nativeCreateSession(sessionType,
                  path == null ? "" : path,
                  app == null ? "" : app,
                  token == null ? "" : token,
                  uid == null ? "" : uid,
                  sessionListener);
            return result;
        }

        return new PMDefs.SessionResult(1, null);
    }

    @Override
    public void destroySession(ITMSessionManager sessionManager) {
        // No null check here; the argument goes to native code as given.
        nativeDestroySession(sessionManager);
    }

    native PMDefs.SessionResult nativeCreateSession(int sessionType, String path, String app, String token, String uid, ITMSessionListener sessionListener);
    native void nativeDestroySession(ITMSessionManager sessionManager);
}
