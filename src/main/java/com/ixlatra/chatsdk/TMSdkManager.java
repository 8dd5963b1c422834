package com.ixlatra.chatsdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Entry of the chat SDK. Its push manager holds the push session of the native long connection.
 */
public class TMSdkManager {
    private static final TMSdkManager instance = new TMSdkManager();
    private final PushManager pushManager = new PushManager();

    public static TMSdkManager getInstance() {
        return instance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public static class PushManager {
        private static final String TAG = "TMPushManager";
        private static final int SESSION_TYPE_PUSH = 0;
        private Context context;
        private ITMSessionManager session;

        /**
         * Opens the push session for uid. When it can't be made (no native library, or an error
         * code) the app's TMPushReceiver gets an empty register id: not connected. Once made, the
         * native side delivers the register id and the messages.
         */
        public synchronized void registerTalPush(Context ctx, String uid, int appId) {
            unregisterTalPush();
            context = ctx.getApplicationContext();
            PMDefs.SessionResult result;
            try {
                result = TMSessionClient.getInstance(context).createSession(SESSION_TYPE_PUSH,
                        context.getFilesDir().getPath(), String.valueOf(appId), null, uid, new ITMSessionListener() {
                        });
            } catch (LinkageError e) {
                Log.w(TAG, "push session not made: " + e);
                result = new PMDefs.SessionResult(-1, null);
            }
            session = result.sessionManager;
            if (result.code != 0) {
                context.sendBroadcast(new Intent(TMPushReceiver.ACTION).setPackage(context.getPackageName())
                        .putExtra(TMPushReceiver.EXTRA_TYPE, TMPushReceiver.TYPE_REGISTER_ID));
            }
        }

        public synchronized void unregisterTalPush() {
            if (session != null) {
                TMSessionClient.getInstance(context).destroySession(session);
                session = null;
            }
        }
    }
}
