// Stand-in for Xiaomi MiPush (push vendor SDK, jar download only): lets the app's push code run under Robolectric.
// Registration needs the Xiaomi push service of a MIUI device. There is none here, so registerPush
// answers the app's receiver (as the real SDK does, by broadcast) with a failed "register" command.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    /** A non-zero result: the push service is not reachable. */
    static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    public static void registerPush(Context context, String appID, String appToken) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER)
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, ERROR_SERVICE_UNAVAILABLE);
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
    }

    public static void resumePush(Context context, String category) {
    }

    public static void pausePush(Context context, String category) {
    }
}
