// Stand-in for vivo push (push vendor SDK, not served): lets the app's push code run under Robolectric.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private String content;
    private final Map<String, String> params = new HashMap<>();

    public String getContent() {
        return content;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
