package com.garrora.gongyi.model.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.garrora.gongyi.sdk.common.context.Applications;

import java.io.File;

/**
 * WebView crashes when its GPU cache was written by the other (32/64-bit) ABI of the app. This
 * remembers the ABI the WebView last ran under and drops that cache when it changes.
 */
public final class Abi64WebViewCompat {
    private static final String PREFS = "xw_webview_abi";
    private static final String KEY_ABI = "abi";

    private Abi64WebViewCompat() {
    }

    public static void obliterate() {
        Context context = Applications.context();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String abi = Process.is64Bit() ? "64" : "32";
        if (!abi.equals(prefs.getString(KEY_ABI, abi))) {
            delete(new File(context.getDataDir(), "app_webview/GPUCache"));
        }
        prefs.edit().putString(KEY_ABI, abi).apply();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
