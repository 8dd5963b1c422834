/*
 * Declares one log upload call: a POST of a LogInfoEntity body to log, with a fixed Host header
 * added to the caller-supplied headers, returning a RestResult.
 */
package com.ixlatra.pushsdk.api;

import com.ixlatra.pushsdk.model.LogInfoEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/*
 * 日志上报服务器API
 */
public interface LogServerApi {
    @Headers("Host: log.example")
    @POST("log")
    Call<RestResult> reportPushLog(@HeaderMap Map<String, String> headers, @Body LogInfoEntity logInfoEntity);
}
