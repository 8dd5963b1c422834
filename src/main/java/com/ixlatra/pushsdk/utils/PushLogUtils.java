/*
 * Writes info, warn and error messages through log4j loggers cached per tag in a concurrent map. A
 * logger is created only while logging is turned on. With logging off nothing new is logged, but a
 * tag whose logger already exists keeps logging after turnOnLog(false). Empty tags or messages are
 * dropped.
 */
package com.ixlatra.pushsdk.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class PushLogUtils {

    public static Map<String, Logger> loggerMap = new ConcurrentHashMap<String, Logger>();
    private static boolean logEnable = false;

    public static void turnOnLog(boolean enable) {
        logEnable = enable;
    }

    private static Logger getPushLogger(String tag){
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        Logger logger = loggerMap.get(tag);
        // The map is read again after creation so that a failed getLogger still yields null and
        // the caller skips the message.
        if (logger == null && logEnable) {
            createPushLogger(tag);
        }
        return loggerMap.get(tag);
    }

    private static void createPushLogger(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // Checked again so that a logger another thread has already cached is not replaced;
        // getLogger returns the same logger for a given name in any case.
        Logger logger = loggerMap.get(tag);
        if (logger == null) {
            try {
                logger = Logger.getLogger(tag);
                if (logger != null) {
                    loggerMap.put(tag, logger);
                }
            }catch(Exception e) {
            }
        }
    }

    /**
     * INFO 日志
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }

        Logger logger = getPushLogger(tag);
        if (logger != null) {
            logger.info(msg);
        }
    }

    /**
     * WARN 日志
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }

        Logger logger = getPushLogger(tag);
        if (logger != null) {
            logger.warn(msg);
        }
    }

    /**
     * ERROR 日志
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }

        Logger logger = getPushLogger(tag);
        if (logger != null) {
            logger.error(msg);
        }
    }
}
