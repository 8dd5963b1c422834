/*
 * Thin Java front for the native evaluation engine reached through TalEvalJni. Every call logs,
 * then passes the native side the engine handle for the current language. Two handles are kept:
 * one for Chinese and one shared by every other language. TalConstants.isZhLang() picks the handle
 * at call time, so the language in TalConstants must be the same when a handle is stored, used and
 * freed. The usual order is createEvalInstance, setEvalHandle, setParam and startAssess, evaluate,
 * reset, then freeEvalInstance.
 */
package com.garrora.speech.asr;

import com.garrora.speech.TalEvalJni;
import com.garrora.speech.speechrecognizer.TalConstants;

/**
 * engine 对外提供
 */
public class EvalEngineWrapper {

    static {
        // Loads the native eval_core library once, when the class is first initialized, before any
        // call through TalEvalJni.
        System.loadLibrary("eval_core");
    }

    /**
     * 不同的语言用不同的evalHand,中文就初始化zhEvalHand,非中文就初始化otherEvalHand
     */
    private long zhEvalHandle;
    /**
     * Both handles start at 0, and freeEvalInstance treats 0 as no instance.
     */
    private long otherEvalHandle;

    /**
     * 创建jniEvalInstance
     */
    public long createEvalInstance(String modelPath) {
        TalSpeechLog.i("TalEvaJniUtil", "creteEvalInstance start");
        // The handle is returned but not stored; the caller must pass it to setEvalHandle. A
        // result of 0 means creation failed, and TalAssessClient then reads getLastError.
        long eval = TalEvalJni.CreatEvalInstance(modelPath);
        TalSpeechLog.i("TalEvaJniUtil", "creteEvalInstance end eval" + eval);
        return eval;
    }

    public String evaluate(byte[] data, int lenght, boolean isFinal) {
        TalSpeechLog.i("TalEvaJniUtil", "evaluate data:" + lenght + " end:" + isFinal);
        // Decode status is raised around the native call so that TalAssessClient.startCheck
        // refuses a new start while a chunk is being evaluated.
        TalConstants.setDecodeStatus(true);
        String evaluateResult = TalEvalJni.Evaluate(getEvalHandle(), data, lenght, isFinal);
        TalConstants.setDecodeStatus(false);
        TalSpeechLog.i("TalEvaJniUtil", "evaluate end evaluateResult");
        return evaluateResult;
    }

    /**
     * 根据语言设置evalHandle
     */
    public void setEvalHandle(long eval) {
        TalSpeechLog.i("TalEvaJniUtil", "setEvalHandle lang type:" + TalConstants.getParamLanguageType());
        if (TalConstants.isZhLang()) {
            zhEvalHandle = eval;
        } else {
            otherEvalHandle = eval;
        }
    }

    /**
     * 销毁评测实例
     */
    public boolean freeEvalInstance() {
        // Returns true only when a non-zero handle for the current language was freed; a second
        // call finds the slot already at 0 and returns false.
        long eval = getEvalHandle();
        TalSpeechLog.i("TalEvaJniUtil", "freeEvalInstance eval:" + eval);
        if (eval != 0) {
            TalEvalJni.FreeEvalInstance(getEvalHandle());
            //传0值，释放后也要更改标识，否则影响下次创建引擎
            setEvalHandle(0);
            TalSpeechLog.i("TalEvaJniUtil", "freeEvalInstance end");
            return true;
        }
        return false;
    }

    /**
     * 根据语言获取evalHandle
     */
    public long getEvalHandle() {
        TalSpeechLog.i("TalEvaJniUtil", "getEvalHandle lang type:" + TalConstants.getParamLanguageType());
        if (TalConstants.isZhLang()) {
            // A slot that was never set yields 0, and that 0 is passed on as the handle to the
            // native calls.
            return zhEvalHandle;
        }
        return otherEvalHandle;
    }

    public String detectOOV(String oov) {
        TalSpeechLog.i("TalEvaJniUtil", "detectOOV ref:" + oov);
        String result = TalEvalJni.DetectOOV(getEvalHandle(), oov);
        TalSpeechLog.i("TalEvaJniUtil", "detectOOV end result:" + result);
        return result;
    }

    public int getLastError() {
        TalSpeechLog.i("TalEvaJniUtil", "getLastError");
        // Takes no handle; TalAssessClient reads it right after createEvalInstance returns 0 and
        // after an init that did not succeed.
        int errorCode = TalEvalJni.GetLastError();
        TalSpeechLog.i("TalEvaJniUtil", "getLastError errorCode:" + errorCode);
        return errorCode;
    }

    public int setParam(String param) {
        TalSpeechLog.i("TalEvaJniUtil", "setParam");
        int setParamCode = TalEvalJni.SetParam(getEvalHandle(), param);
        TalSpeechLog.i("TalEvaJniUtil", "setParam setParamCode:" + setParamCode);
        return setParamCode;
    }

    public int reset() {
        TalSpeechLog.i("TalEvaJniUtil", "reSet");
        // TalAssessClient.assessBuild calls this when startAssess does not return 1000.
        int reSetCode = TalEvalJni.Reset(getEvalHandle());
        TalSpeechLog.i("TalEvaJniUtil", "reSet end code:" + reSetCode);
        return reSetCode;
    }

    public int startAssess(String param) {
        TalSpeechLog.i("TalEvaJniUtil", "start");
        // param is the assess text JSON from assessBuild; TalAssessClient treats a return of 1000
        // as success.
        int starCode = TalEvalJni.Start(getEvalHandle(), param);
        TalSpeechLog.i("TalEvaJniUtil", "start starCode:" + starCode);
        return starCode;
    }
}
