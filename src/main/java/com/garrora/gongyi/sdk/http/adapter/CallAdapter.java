/*
 * Turns a Call of T into an R, shaped by AdapterParam options.
 */
package com.garrora.gongyi.sdk.http.adapter;

/**
 * 请求适配器
 */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call, AdapterParam param);
}
