package com.ixlatra.pushsdk;

public interface MessageKeyConstants {
    /**
     * Both values are fully qualified under com.ixlatra.push.
     */
    String KEY_NOTIFY_MSG_PAYLOAD = "com.ixlatra.push.MESSAGE_PAYLOAD";
    String ACTION_NOTIFY_CLICKED = "com.ixlatra.push.NOTIFY_CLICKED";
}
