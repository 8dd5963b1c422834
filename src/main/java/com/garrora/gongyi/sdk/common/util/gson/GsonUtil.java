/*
 * Sends all JSON conversion through one shared Gson with default settings, so every caller gets
 * the same field naming and null handling. The methods differ only in how the target is given: as
 * a class, as a TypeToken for generic types, or as a Type read from a stream.
 */
package com.garrora.gongyi.sdk.common.util.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public final class GsonUtil {
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T GsonToType(String json, TypeToken<T> token) {
        return gson.fromJson(json, token.getType());
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
