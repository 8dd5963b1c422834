/*
 * Posts and removes an ongoing notification whose tap opens the same custom action that
 * PushMessageReceiver launches, with a constant payload under the talpushkey extra. This lets the
 * click path run without a real push. showMessage posts under notifiId, and destroy cancels by
 * that id. Because the notification is ongoing and not auto-cancelled, calling destroy is how it
 * goes away.
 */
package com.garrora.gongyi.sdk.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class TestNotify {

    public static void showMessage(Context context, String title, String msgBody, int notifiId) {
        Intent intent = new Intent("com.xiwang.zixian.tal.push");
        // The key literal matches PushMessageReceiver.TALPUSHKEY, so the target activity reads
        // this value the same way as a real click.
        intent.putExtra("talpushkey", "{title:fdsfds}");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // overwrites its extras, so earlier notifications also open with the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id is the package name and its visible name is the app label, so the app has
        // a single channel for these notifications.
        String channelId = context.getPackageName();
        String channelName = context.getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // From API 26 on, a notification needs a registered channel; creating it again on later
        // calls keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            // Ongoing with auto-cancel off keeps the notification after a tap, and the user cannot
            // swipe it away.
            notification = new Notification.Builder(context)
                    .setChannelId(channelId)
                    .setContentTitle(title)
                    .setContentText(msgBody)
                    .setSmallIcon(R.drawable.upsdk_cancel_normal)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .build();
        } else {
            // Before API 26 channels do not exist, so the channel id set here has no effect on
            // those releases.
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(msgBody)
                    .setSmallIcon(R.drawable.upsdk_cancel_normal)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOngoing(true)
                    .setChannelId(channelId)
                    .build();

        }
        // Posting again with the same notifiId replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(notifiId, notification);
    }

    /**
     * Cancels by id only, so it must be given the id that was passed to showMessage.
     */
    public static void destroy(Context context, int notifiId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifiId);
    }
}
