/*
 * Routes all static logging calls to one OutLog sink installed with setOutLog; while no sink is
 * set, which is the initial state or the state after setOutLog(null), every message is dropped.
 * info and debug are plain aliases of i and d.
 */
package com.garrora.speech.asr;

/**
 * tal log
 */

public class TalSpeechLog {
    private static OutLog outLog = null;

    public static void d(String tag, String msg) {
        if(outLog!=null){
            outLog.d(tag,msg);
        }
    }

    public static void e(String tag, String msg, Exception e) {
        if(outLog!=null){
            outLog.e(tag,msg,e);
        }
    }

    public static void i(String tag, String msg) {
        if(outLog!=null){
            outLog.i(tag,msg);
        }
    }

    public static void info(String tag, String msg) { i(tag, msg); }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void setOutLog(OutLog log) {
        outLog = log;
    }

    public static void unRegister() {

    }

    public interface OutLog {

        void d(String tag, String msg);

        void e(String tag, String msg, Exception e);

        void i(String tag, String msg);
    }

}
