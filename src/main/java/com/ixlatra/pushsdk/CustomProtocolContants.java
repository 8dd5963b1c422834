/*
 * Fixed strings for a custom URI scheme, host and notify path, plus three key names used with it.
 */
package com.ixlatra.pushsdk;

public interface CustomProtocolContants {
    String SCHEME_PSPUSH = "pspush";
    String HOST_PSPUSH = "com.ixlatra.push";

    String PATH_PUSH_NOTIFY = "/notify";
    String KEY_NOTIFY_MSG_PAYLOAD = "payload";
    String KEY_PS_VENDER_ID = "_psvid_";
    String KEY_PS_CALLBACK_URL = "_psurl_";
}
