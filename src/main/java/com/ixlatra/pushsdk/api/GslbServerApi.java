/*
 * Declares the GSLB gateway call: a GET to login/push with caller headers plus appid and udata
 * query parameters, returning a RestPushAccessPointResp.
 */
package com.ixlatra.pushsdk.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/*
 * 请求网关获取推送服务接入点
 */
public interface GslbServerApi {
    @GET("login/push")
    Call<RestPushAccessPointResp> getPushAccessPoint(@HeaderMap Map<String, String> headers, @Query("appid") String appId
            , @Query("udata") String userData);

}
