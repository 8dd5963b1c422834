/*
 * Applies the SDK's WebView settings.
 */
package com.garrora.user.fusion.util;

import android.webkit.WebSettings;

public class TalAccWebViewUtil {

    public static void setTalAccWebSettings(WebSettings settings) {
        // JavaScript and DOM storage are on, file access is off, and every load bypasses the
        // cache.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
