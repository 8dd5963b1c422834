/*
 * Maps numeric codes from the speech server to the SDK's own result codes, and maps SDK codes to
 * English messages. Both maps live in static fields and are filled together by initData, which
 * getMsg and getResultCode call when their map is null. clearData drops both maps, so the next
 * lookup rebuilds them. The public constants name the codes that callers and the conversion table
 * share.
 */
package com.garrora.speech.speechrecognizer;

import java.util.HashMap;
import java.util.Map;

public class TalResultCode {

    public static final int FLOW_SUC_CODE = 2000000;
    public static final int ONLINE_SUC_CODE = 20000;
    public static final String MODEL_FILE_ERROR = "model path null or model file no exists";
    public static final int PROCESS_RESULTS_CODE = 1001;
    public static final int RESULT_CODE = 1002;
    public static final int EMPTY_RESULT_CODE = 1003;
    //没有权限
    public static final int NO_POWER = 1100;
    //鉴权参数为空
    public static final int AUTH_PARAM_EMPTY = 1101;
    //录音初始化失败
    public static final int NO_AUTHORITY = 1105;
    //评测文本为空
    public static final int CONTEXT_EMPTY = 1115;

    //初始化失败
    public static final int INIT_FAIL = 4005;
    //sdk初始化没有成功.如没有预先调用init方法，调用process方法时
    public static final int NO_INIT_CODE = 4006;

    public static final int PARAM_ERROR = 1120;
    public static final int RESULT_TIME_OUT = 1143;

    //建立连接过程中发生错误.网络未初始化完成
    public static final int CONNECT_ERROR = 1141;
    public static final int CONNECT_SUB_TIME_OUT = 1142;

    //网络断开
    public static final int NETWORK_FAIL = 1140;
    public static final int TASK_ING = 1145;
    public static final int ENGINE_ING = 1146;
    //上一次评测结束后，没有调用完成方法，后续无法进行评测
    public static final int AVAILABLE_NO = 1400;
    //评测文本构建失败
    public static final int BUILD_FAIL = 4008;
    public static final int SPEECH_RECORD_FAIL = 4009;
    //评测参数解析失败
    public static final int ASSESS_PARAM_FAIL = 4003;
    //参考文本解析失败
    public static final int ASSESS_REF_FAIL = 4004;

    public static final int FREQUENTLY_CALL = 1125;//频繁调用
    public static final int AUTH_FAIL = 10001;//鉴权调用失败

    public static final int MAX_VAD_CODE = 2001;//用户开始说话,最大语音时长类型
    public static final int PAUSE_VAD_CODE = 2002;//停顿检测,丢弃后面数据
    public static final int HIGH_CUT_CODE = 2003;//截音检测
    public static final int ST_SIL_VAD_CODE = 2006;//开始状态上报，用户开始说话

    private static Map<Integer, Integer> mCodeConvertMap;
    private static Map<Integer, String> mCodeMsgMap;

    /**
     * True for the intermediate and final result codes, the detection codes 2001, 2002, 2003 and
     * 2006, and the record failure code 4009. These literals equal the constants
     * PROCESS_RESULTS_CODE, RESULT_CODE, MAX_VAD_CODE, PAUSE_VAD_CODE, HIGH_CUT_CODE,
     * ST_SIL_VAD_CODE and SPEECH_RECORD_FAIL.
     */
    public static boolean isResultAble(int resultCode) {
        return resultCode == 1002 || resultCode == 1001
                || resultCode == 2001 || resultCode == 2002 || resultCode == 2003
                || resultCode == 2006 || resultCode == 4009;
    }

    public static String getMsg(int resultCode) {
        if (mCodeMsgMap == null) {
            initData();
        }
        if (mCodeMsgMap.containsKey(resultCode)) {
            return mCodeMsgMap.get(resultCode);
        }
        // Unknown codes yield an empty string instead of null. For example, 4001, which the
        // conversion table produces, has no message.
        return "";
    }

    public static String getMsgFormat(int resultCode, String params) {
        // Only PARAM_ERROR's message has a %1$s slot, so params appears in the output only for
        // 1120. Other messages ignore the extra argument, and an unknown code formats to an empty
        // string.
        return String.format(getMsg(resultCode), params);
    }

    /**
     * Unmapped codes pass through unchanged, so 1140 returns 1140. Server code 300701702 becomes
     * PAUSE_VAD_CODE 2002, and 20000 becomes RESULT_CODE 1002.
     */
    public static int getResultCode(int service) {
        if (mCodeConvertMap == null) {
            initData();
        }
        if (mCodeConvertMap.containsKey(service)) {
            return mCodeConvertMap.get(service);
        }
        return service;
    }

    /**
     * Replaces both maps with new ones on every call, so calling it again discards any earlier
     * contents.
     */
    public static void initData() {
        mCodeConvertMap = new HashMap<>(18);
        mCodeMsgMap = new HashMap<>(26);
        //服务端流数据
        mCodeConvertMap.put(300701506, PARAM_ERROR);
        mCodeConvertMap.put(300701701, MAX_VAD_CODE);
        mCodeConvertMap.put(300701702, PAUSE_VAD_CODE);
        mCodeConvertMap.put(300701704, HIGH_CUT_CODE);
        mCodeConvertMap.put(300701706, ST_SIL_VAD_CODE);

        mCodeConvertMap.put(300701703, 4001);
        mCodeConvertMap.put(300701601, ASSESS_PARAM_FAIL);
        mCodeConvertMap.put(300701602, BUILD_FAIL);
        mCodeConvertMap.put(300701504, INIT_FAIL);
        mCodeConvertMap.put(300701705, SPEECH_RECORD_FAIL);
        //服务端socket错误码
        mCodeConvertMap.put(300701501, 5001);
        mCodeConvertMap.put(300701502, 5002);
        mCodeConvertMap.put(300701503, 5003);
        mCodeConvertMap.put(300701505, 5004);
        mCodeConvertMap.put(300701507, 5005);
        mCodeConvertMap.put(300701508, 5006);
        //服务端成功返回的错误码,会有多次返回
        mCodeConvertMap.put(10000, PROCESS_RESULTS_CODE);
        mCodeConvertMap.put(20000, RESULT_CODE);


        mCodeMsgMap.put(NO_POWER, "no authorization");
        mCodeMsgMap.put(AUTH_PARAM_EMPTY, "authorization parameter is null");
        mCodeMsgMap.put(NO_AUTHORITY, "no recording permission or recording initialization failed");
        mCodeMsgMap.put(CONTEXT_EMPTY, "evaluation text is empty");
        // The message is only the format slot, so getMsgFormat returns the caller's text as given,
        // while getMsg returns the raw "%1$s".
        mCodeMsgMap.put(PARAM_ERROR, "%1$s");
        mCodeMsgMap.put(FREQUENTLY_CALL, "frequent interface calls");
        mCodeMsgMap.put(NETWORK_FAIL, "network barrier");
        mCodeMsgMap.put(CONNECT_SUB_TIME_OUT, "sub pck timeout");
        mCodeMsgMap.put(RESULT_TIME_OUT, "evaluation result timeout");
        mCodeMsgMap.put(TASK_ING, "last evaluation did not stop");
        mCodeMsgMap.put(4002, "cfg.json parsing failed");
        mCodeMsgMap.put(ASSESS_PARAM_FAIL, "parameter json parsing failed");
        mCodeMsgMap.put(ASSESS_REF_FAIL, "reference text json parsing failed");
        mCodeMsgMap.put(INIT_FAIL, "initialization failed");
        mCodeMsgMap.put(NO_INIT_CODE, "initialization has not been successful");
        mCodeMsgMap.put(BUILD_FAIL, "evaluation text build failed");
        mCodeMsgMap.put(SPEECH_RECORD_FAIL, "evaluation failed");
        mCodeMsgMap.put(4011, "polyphonic errors build evl failed");

        // Codes 5007 to 5009 have messages, but no server code in the conversion table maps to
        // them. They are reached only if those values are passed to getMsg directly.
        mCodeMsgMap.put(5001, "no more connections");
        mCodeMsgMap.put(5002, "not started yet or lost the connections info");
        mCodeMsgMap.put(5003, "don't send valid frame");
        mCodeMsgMap.put(5004, "failed to send success info");
        mCodeMsgMap.put(5005, "this stream's cache 50MB overflowed");
        mCodeMsgMap.put(5006, "need send module control param");
        mCodeMsgMap.put(5007, "pong timeout");
        mCodeMsgMap.put(5008, "internal error");
        mCodeMsgMap.put(5009, "model ret invalid");
    }


    /**
     * This is an instance method although the maps are static, so it needs an object of this
     * class. Afterwards getMsg or getResultCode rebuilds the data on first use.
     */
    public void clearData() {
        if (mCodeConvertMap != null) {
            mCodeConvertMap.clear();
            mCodeConvertMap = null;
        }

        if (mCodeMsgMap != null) {
            mCodeMsgMap.clear();
            mCodeMsgMap = null;
        }
    }
}
