/*
 * Stores and reads single values in the private "push_conf" preferences file. The typed
 * SharedPreferences call is chosen from the value's simple class name, and the supported types are
 * String, Integer, Boolean, Float and Long.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "push_conf";

    /**
     *存值
     * @param context
     * @param key
     * @param object
     */
    public static void setParam (Context context, String key, Object object) {
        // A null object throws here. An unsupported type writes nothing, though apply still runs
        // on the empty edit.
        String type = object.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * 取值
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getParam (Context context, String key, Object defaultObject) {
        // The default decides the read type: getParam(ctx, key, 0) uses getInt. A key stored under
        // another type makes SharedPreferences throw ClassCastException, and an unsupported
        // default returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }
}
