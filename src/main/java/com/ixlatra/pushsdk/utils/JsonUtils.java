/*
 * Wraps a string map in an org.json JSONObject with one key per entry.
 */
package com.ixlatra.pushsdk.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {

    public static JSONObject setJson(Map<String, String> map) {
        return new JSONObject(map);
    }
}
