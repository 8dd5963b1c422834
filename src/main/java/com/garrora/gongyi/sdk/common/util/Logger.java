/*
 * Wraps android.util.Log so each message is prefixed with the calling class, method and line,
 * found by walking the current thread's stack. Overloads without a tag use the fixed TAG, while
 * those with a tag parameter shadow it. printStackTrace writes a throwable's trace to standard
 * error, then logs its text as one error entry.
 */
package com.garrora.gongyi.sdk.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class Logger {
    private static final String TAG = "tongxue";

    /**
     * The tagless d overloads log at verbose level; only the tagged one uses debug.
     */
    public static void d() {
        Log.v(TAG, getLocation());
    }

    public static void d(String msg) {
        Log.v(TAG, getLocation() + msg);
    }

    public static void d(String TAG, String msg) {
        Log.d(TAG, getLocation() + msg);
    }

    public static void i(String TAG, String msg) {
        Log.i(TAG, getLocation() + msg);
    }


    public static void i(String msg) {
        Log.i(TAG, getLocation() + msg);
    }

    public static void i() {
        Log.i(TAG, getLocation());
    }

    public static void e(String msg) {
        Log.e(TAG, getLocation() + msg);
    }

    public static void e(String TAG, String msg) {
        Log.e(TAG, getLocation() + msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, getLocation() + msg, tr);
    }

    public static void e(Throwable tr) {
        Log.e(TAG, getLocation(), tr);
    }

    public static void e() {
        Log.e(TAG, getLocation());
    }

    /**
     * Skips frames up to the first one in Logger (startsWith also matches nested classes such as
     * Logger$X), then returns the first later frame outside Logger, e.g.
     * "[MainActivity:onCreate:42]: ".
     */
    private static String getLocation() {
        final String className = Logger.class.getName();
        final StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        boolean found = false;

        for (StackTraceElement trace : traces) {
            try {
                if (found) {
                    if (!trace.getClassName().startsWith(className)) {
                        // A frame whose class cannot be loaded is skipped, and the search goes on
                        // with the next frame.
                        Class<?> clazz = Class.forName(trace.getClassName());
                        return "[" + getClassName(clazz) + ":" + trace.getMethodName() + ":" + trace.getLineNumber() + "]: ";
                    }
                } else if (trace.getClassName().startsWith(className)) {
                    found = true;
                    continue;
                }
            } catch (ClassNotFoundException e) {
            }
        }

        // Returned when no caller frame outside Logger is found.
        return "[]: ";
    }

    /**
     * Anonymous classes have an empty simple name, so the nearest enclosing class's name is used;
     * a null class yields an empty string.
     */
    private static String getClassName(Class<?> clazz) {
        if (clazz != null) {
            if (!TextUtils.isEmpty(clazz.getSimpleName())) {
                return clazz.getSimpleName();
            }

            return getClassName(clazz.getEnclosingClass());
        }

        return "";
    }

    public static void printStackTrace(Throwable th) {
        if (th == null) {
            return;
        }
        String errFlag = null;
        ByteArrayOutputStream baos = null;

        try {
            th.printStackTrace();
            baos = new ByteArrayOutputStream();
            th.printStackTrace(new PrintStream(baos));
            errFlag = baos.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Goes through e(String TAG, String msg), so "err:" becomes the tag; if printing failed,
        // errFlag stays null and the message reads "errornull".
        e("err:", "error" + errFlag);
    }

}
