package com.garrora.speech;

/**
 * Native methods of the offline assessment engine; the library ("eval_core") is loaded by
 * EvalEngineWrapper.
 */
public class TalEvalJni {
    public static native long CreatEvalInstance(String modelPath);

    public static native int Start(long evalHandle, String param);

    public static native String Evaluate(long evalHandle, byte[] data, int length, boolean isFinal);

    public static native int Reset(long evalHandle);

    public static native int SetParam(long evalHandle, String param);

    public static native String DetectOOV(long evalHandle, String oov);

    public static native int GetLastError();

    public static native void FreeEvalInstance(long evalHandle);
}
