package com.ixlatra.pushsdk.api;

import com.ixlatra.pushsdk.model.PushMessgaReportBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*
 * 推送服务器(下发消息)API
 */
public interface PushServerApi {

    /*
     * 绑定用户信息
     * */
    @POST("v2/bindUser")
    Call<RestResult> bindUser(@HeaderMap Map<String, String> headers, @Body BindUserInfoReq bindUserInfoReq);


    /*
     * 注销用户信息
     * ?appId=xxx&userId=xxx&clientId=xxx&sn=xxx
     * */
    @DELETE("v2/unBindUser")
    Call<RestResult> unbindUser(@HeaderMap Map<String, String> headers, @Query("appId") String appId,
                                @Query("userId") String userId, @Query("clientId") String clientId,
                                @Query("sn") String sn);


    /*
     * 获取推送通道信息
     * */
    @GET("v2/channelList")
    Call<RestGetChannelsConfResp> getChannelsConfig(@HeaderMap Map<String, String> headers,
                                @Query("appId") String appId, @Query("clientId") String clientId,
                                @Query("appVer") String appVer, @Query("sdkVer") String sdkVer,
                                @Query("osVer") String osVer, @Query("deviceBrand") String deviceBrand);

    /*
     * 获取第三方推送 VENDOR 信息
     * */
    @GET("v2/pushVender")
    Call<RestGetVendorResp> getPushVender(@HeaderMap Map<String, String> headers, @Query("appId") String appId
            , @Query("userId") String userId, @Query("clientId") String clientId
            , @Query("sdkVer") String sdkVer, @Query("deviceBrand") String deviceBrand
            , @Query("osVer") String osVer);


    /*
     * 上报消息状态
     * */
    @POST("v2/msgreport")
    Call<RestResult> reportMsgStatus(@HeaderMap Map<String, String> headers, @Body PushMessgaReportBody msgReportInfo);


}
