/*
 * Two context checks for WeChat sign-in: whether this app declares its callback activity, and
 * whether the WeChat package is installed. Both return false for a null context.
 */
package com.garrora.user.fusion.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeChatLoginUtils {

    /**
     * 应用是否声明了接收微信回调的 wxapi.WXEntryActivity
     */
    public static boolean wechatLoginCallBackAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // The class name is built from the app's own package, so com.example.app gives
        // com.example.app.wxapi.WXEntryActivity.
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static boolean isWXAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Only the exception tells that the package is absent; the returned info is not used.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
