/*
 * Shows a modal prompt when a web page's certificate check fails, with two buttons wired to the
 * SslErrorHandler.
 */
package com.garrora.user.fusion.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class TalAccAlertUtil {

    /**
     * 网页证书校验失败时提示用户并取消加载
     */
    public static void showTalAccAlert(Context context, final SslErrorHandler handler) {
        // The dialog cannot be dismissed with back or an outside tap, so the handler is resolved
        // only through one of the buttons.
        new AlertDialog.Builder(context)
                .setMessage("当前网页的安全证书无效，是否继续访问？")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling stops the load that raised the certificate error.
                        handler.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
