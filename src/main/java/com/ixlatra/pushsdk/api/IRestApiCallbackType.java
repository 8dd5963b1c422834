package com.ixlatra.pushsdk.api;

/*
 * API接口回调接口类型
 */
public interface IRestApiCallbackType {

}
