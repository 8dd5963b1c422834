package com.garrora.gongyi.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

/** Notification switch of the app: read it, and open the system page that changes it. */
public final class JiGuanNotfiUitl {

    private JiGuanNotfiUitl() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True on phones whose maker has its own system push channel (Huawei/Honor, Xiaomi, OPPO, vivo). */
    public static boolean isSystemPush() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return maker.contains("huawei") || maker.contains("honor") || maker.contains("xiaomi")
                || maker.contains("oppo") || maker.contains("vivo");
    }

    /** Opens the app's notification settings. */
    public static void jumpStartManager(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
