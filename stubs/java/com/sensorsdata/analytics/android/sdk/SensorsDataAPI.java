// Stand-in for the SensorsData analytics SDK (served, but it is a whole outside service that starts network uploads):
// events are assembled as the SDK would send them (super + dynamic properties, timer durations)
// and written to the log instead of being uploaded.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance keeps super properties, a dynamic source, a login id and timers; track
 * merges super, then dynamic, then call properties (later keys win) and logs the result.
 */
public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    private final JSONObject superProperties = new JSONObject();
    private final Map<String, Long> timers = new HashMap<>();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private String serverUrl;
    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * The debug mode is ignored here, unlike the SDK, which uses it.
     */
    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        INSTANCE.serverUrl = serverUrl;
        return INSTANCE;
    }

    /**
     * Only the server URL is read; the other option settings have no effect here.
     */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.serverUrl = options.serverUrl;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties dynamic) {
        dynamicSuperProperties = dynamic;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        synchronized (this) {
            merge(event, superProperties);
        }
        SensorsDataDynamicSuperProperties dynamic = dynamicSuperProperties;
        if (dynamic != null) {
            merge(event, dynamic.getDynamicSuperProperties());
        }
        merge(event, properties);
        Log.i(TAG, "track " + eventName + " login_id=" + loginId + " to " + serverUrl + ": " + event);
    }

    public synchronized void trackTimerStart(String eventName) {
        timers.put(eventName, System.currentTimeMillis());
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        Long start;
        synchronized (this) {
            start = timers.remove(eventName);
        }
        JSONObject event = new JSONObject();
        merge(event, properties);
        if (start != null) {
            try {
                event.put("event_duration", (System.currentTimeMillis() - start) / 1000.0);
            } catch (JSONException ignored) {
                // the key is a constant, so put cannot fail
            }
        }
        track(eventName, event);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // keys come from a JSONObject, so they are valid
            }
        }
    }
}
