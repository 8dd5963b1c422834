/*
 * Converts SensorEvent's string maps to JSONObject and sends them to the Sensors SDK singleton
 * through track, trackTimerStart or trackTimerEnd. A map that converts to an empty object is sent
 * as null properties. If conversion fails, the event is dropped without being sent.
 */
package com.garrora.gongyi.sdk.sensor;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only classes in this package, such as SensorEvent, call it directly.
 */
class SensorsAPIImpl {

    public static void track(String name) {
        SensorsDataAPI.sharedInstance().track(name, null);
    }

    /**
     * A null result from verify means a JSONException occurred, and the event is not sent.
     */
    public static void track(String name, Map<String,String> param){
        JSONObject properties = verify(name,param);
        if(properties == null){
            return;
        }
        // Example: an empty map, or one whose only value is null, gives length 0, and the SDK gets
        // null instead of an empty object.
        if(properties.length() == 0){
            SensorsDataAPI.sharedInstance().track(name, null);
        } else {
            SensorsDataAPI.sharedInstance().track(name, properties);
        }
    }

    public static void trackStart(String name) {
        SensorsDataAPI.sharedInstance().trackTimerStart(name);
    }
    /**
     * Same conversion and null handling as track, but ends the timer started by trackStart for
     * that name.
     */
    public static void trackEnd(String name,Map<String,String> param) {
        JSONObject properties = verify(name,param);
        if(properties == null){
            return;
        }
        if(properties.length() == 0){
            SensorsDataAPI.sharedInstance().trackTimerEnd(name, null);
        } else {
            SensorsDataAPI.sharedInstance().trackTimerEnd(name, properties);
        }
    }

    /**
     * Returns getJSONObject's result as is.
     */
    private static JSONObject verify(String name,Map<String,String> param) {
        JSONObject properties = getJSONObject(param);

        return properties;

    }

    /**
     * param must not be null: entrySet would throw NullPointerException, which the JSONException
     * catch does not handle.
     */
    private static JSONObject getJSONObject(Map<String,String> param) {


        JSONObject properties = null;
        try {
            properties = new JSONObject();
            Set<Map.Entry<String, String>> set = param.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // A null value removes or skips the key, so {a="1", b=null} becomes {"a":"1"}.
                properties.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any conversion failure discards the partly filled object, so the caller sees null.
            properties = null;
        }
        return properties;
    }


}
