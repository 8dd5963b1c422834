package com.garrora.gongyi.sdk.http.convert;

import okhttp3.Response;

/**
 * 把 OkHttp 的响应转换成 T
 */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
