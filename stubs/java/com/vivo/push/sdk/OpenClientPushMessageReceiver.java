// Stand-in for vivo push (push vendor SDK, not served): lets the app's push code run under Robolectric.
// No vivo push service delivers messages on this host, so the overridable callbacks are never fed.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
