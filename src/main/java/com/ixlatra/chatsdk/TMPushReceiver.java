package com.ixlatra.chatsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's receiver of the long-connection push events, which come as broadcasts of
 * ACTION to the app's package; EXTRA_TYPE tells which.
 */
public abstract class TMPushReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.ixlatra.chatsdk.PUSH";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_REGISTER_ID = "registerId";
    public static final String EXTRA_MESSAGE = "message";
    public static final int TYPE_REGISTER_ID = 1;
    public static final int TYPE_NOTIFICATION = 2;
    public static final int TYPE_CUSTOM = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        PMDefs.TMPushMsgEntity message = (PMDefs.TMPushMsgEntity) intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER_ID:
                onReceivedRegisterId(context, intent.getStringExtra(EXTRA_REGISTER_ID));
                break;
            case TYPE_NOTIFICATION:
                onReceivedNotificationMessage(context, message);
                break;
            case TYPE_CUSTOM:
                onReceivedCustomMessage(context, message);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty id means the device is not connected.
     */
    public abstract void onReceivedRegisterId(Context context, String registerId);

    public abstract void onReceivedNotificationMessage(Context context, PMDefs.TMPushMsgEntity message);

    public abstract void onReceivedCustomMessage(Context context, PMDefs.TMPushMsgEntity message);
}
