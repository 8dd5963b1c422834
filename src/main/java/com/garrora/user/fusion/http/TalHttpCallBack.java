/*
 * Base callback for one HTTP request: onSuccess receives the data field, onError covers business
 * errors and onFail covers network errors, and both default handlers only log together with the
 * url given to setUrl.
 */
package com.garrora.user.fusion.http;

import com.garrora.user.fusion.util.TalAccLoggerFactory;

/**
 * 网络请求回调，结果都在主线程回调
 */
public abstract class TalHttpCallBack {
    /**
     * Read only by the log lines; if it is left unset it prints as null.
     */
    protected String url;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * errcode 为 0 时回调 data 字段（org.json 的 JSONObject、JSONArray 或基本值）
     */
    public abstract void onSuccess(Object data);

    /**
     * 业务错误：服务端返回 errcode 非 0，或返回包无法解析
     */
    public void onError(int errorCode, String message) {
        TalAccLoggerFactory.getLogger("TalFusion").i("url:" + url + " error:" + errorCode + " " + message);
    }

    /**
     * 网络错误：非 200 响应或请求异常
     */
    public void onFail(int errorCode, String message) {
        TalAccLoggerFactory.getLogger("TalFusion").i("url:" + url + " fail:" + errorCode + " " + message);
    }
}
