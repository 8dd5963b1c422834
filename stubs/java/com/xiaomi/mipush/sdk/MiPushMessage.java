// Stand-in for Xiaomi MiPush (push vendor SDK, jar download only): lets the app's push code run under Robolectric.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    private String messageId;
    private String content;
    private String title;
    private String description;
    private final HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
