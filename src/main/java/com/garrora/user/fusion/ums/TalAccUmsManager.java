/*
 * Routes system, interactive and show events into one debug log line under the TalAccUms tag,
 * prefixed by the event type.
 */
package com.garrora.user.fusion.ums;

import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.util.Map;

/**
 * SDK 埋点：系统事件、交互事件、页面展示。没有上报服务，只写日志。
 */
public class TalAccUmsManager {
    private static final TalAccUmsManager instance = new TalAccUmsManager();

    public static TalAccUmsManager getInstance() {
        return instance;
    }

    public void onSystem(Map<String, String> params, String eventId, String label) {
        log("system", params, eventId, label);
    }

    public void onInterActive(Map<String, String> params, String eventId, String label) {
        log("interactive", params, eventId, label);
    }

    public void onShow(Map<String, String> params, String eventId, String label) {
        log("show", params, eventId, label);
    }

    /**
     * The line is the type, event id, label, then the params map's toString, and a null map prints
     * as an empty string. Example: onShow with event id login writes show, login, the label, then
     * the map.
     */
    private void log(String type, Map<String, String> params, String eventId, String label) {
        TalAccLoggerFactory.getLogger("TalAccUms").d(type + " " + eventId + " " + label + " " + (params == null ? "" : params));
    }
}
