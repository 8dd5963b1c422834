/*
 * Holds per-call options passed alongside a Call to CallAdapter.adapt.
 */
package com.garrora.gongyi.sdk.http.adapter;

/**
 * 参数设置，比如设置该接口是否是异步的。
 */
public class AdapterParam {

    /**
     * Calls are treated as asynchronous unless this is cleared.
     */
    public boolean isAsync = true;

    public AdapterParam() {
    }
}
