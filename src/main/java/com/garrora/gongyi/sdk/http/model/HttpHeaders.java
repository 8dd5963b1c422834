/*
 * Insertion-ordered header map, used for OkGo's common headers and read by HttpRequest. put drops
 * a null key or value, and a repeated key replaces the earlier value.
 */
package com.garrora.gongyi.sdk.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求头
 */
public class HttpHeaders {
    public Map<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }
}
