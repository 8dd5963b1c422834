/*
 * Adapts raw HTTP callbacks into typed results for a TalAccApiCallBack. onSuccess converts the
 * payload to dataClass, while onError and onFail wrap the code and message in a TalAccErrorMsg.
 * Business errors pass true as the flag and network failures pass false, so the receiver can tell
 * them apart. A business error in the 111xx range on a non-login request also logs the shared
 * session out before the callback runs.
 */
package com.garrora.user.fusion.http;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.manager.TalAccApiFactory;

import org.json.JSONObject;

/**
 * 把 TalHttpCallBack 的结果解析成 dataClass 后转给 TalAccApiCallBack
 */
public class TalAccCallBackImp<T> extends TalHttpCallBack {
    private TalAccApiCallBack<T> callBack;
    /** TalAccConstant.ApiType，0 为普通接口 */
    private int apiType;
    private Class<T> dataClass;

    public TalAccCallBackImp(TalAccApiCallBack<T> callBack) {
        this(callBack, 0);
    }

    public TalAccCallBackImp(TalAccApiCallBack<T> callBack, int apiType) {
        this.callBack = callBack;
        this.apiType = apiType;
    }

    /**
     * Returns this so the call can be chained after the constructor; if it is never called,
     * onSuccess passes the payload through with an unchecked cast.
     */
    public TalAccCallBackImp<T> setDataClass(Class<T> dataClass) {
        this.dataClass = dataClass;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        if (callBack == null) {
            return;
        }
        T result;
        try {
            // JSONObject.NULL is org.json's marker for a JSON null, so it maps to a null result
            // just like a missing payload.
            if (data == null || data == JSONObject.NULL) {
                result = null;
            } else if (dataClass == null || dataClass.isInstance(data)) {
                result = (T) data;
            } else if (dataClass == String.class) {
                // A String target takes the payload's text form, so a JSONObject arrives as its
                // JSON text.
                result = (T) data.toString();
            } else {
                // Any other target is rebuilt by fastjson from the JSON text; if that throws, the
                // failure goes through onError with 13202 instead of reaching the caller.
                result = JSON.parseObject(data.toString(), dataClass);
            }
        } catch (Exception e) {
            onError(13202, "数据解析失败：" + e.getMessage());
            return;
        }
        callBack.onSuccess(result);
    }

    @Override
    public void onError(int errorCode, String message) {
        // Calls super first so the base class still logs the url and error.
        super.onError(errorCode, message);
        // 111xx：登录态失效(如被踢下线)，登录类接口以外的请求收到时退出登录
        if (apiType != TalAccConstant.ApiType.LOGIN && errorCode >= 11100 && errorCode < 11200
                && TalAccApiFactory.getTalAccSession().getLoginStatus() == 1) {
            // Example: 11102 from a non-login call while login status is 1 logs out, then the
            // caller still receives onError.
            TalAccApiFactory.getTalAccSession().logout(errorCode, message);
        }
        if (callBack != null) {
            callBack.onError(new TalAccErrorMsg(errorCode, message, true));
        }
    }

    @Override
    public void onFail(int errorCode, String message) {
        super.onFail(errorCode, message);
        if (callBack != null) {
            callBack.onError(new TalAccErrorMsg(errorCode, message, false));
        }
    }
}
