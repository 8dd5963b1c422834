/*
 * Read-only error value handed to onError callbacks, made of a numeric code, a display message and
 * a business-or-not flag.
 */
package com.garrora.user.fusion.entity;

/**
 * 错误信息
 */
public class TalAccErrorMsg {
    private int code;
    private String msg;
    /** true：业务错误(服务端返回或参数校验)，false：网络等其他错误 */
    private boolean isBusinessError;

    public TalAccErrorMsg(int code, String msg, boolean isBusinessError) {
        this.code = code;
        this.msg = msg;
        this.isBusinessError = isBusinessError;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isBusinessError() {
        return isBusinessError;
    }

    /**
     * Includes all three fields, so the error line that TalAccApiCallBack logs shows the code, the
     * message and the kind.
     */
    @Override
    public String toString() {
        return "TalAccErrorMsg{code=" + code + ", msg=" + msg + ", isBusinessError=" + isBusinessError + "}";
    }
}
