/*
 * Callback for an asynchronous request. It is also the Converter that turns the raw response into
 * T, which is why HttpRequest.execute(Callback) installs it as the request's converter.
 */
package com.garrora.gongyi.sdk.http.callback;

import com.garrora.gongyi.sdk.http.convert.Converter;
import com.garrora.gongyi.sdk.http.model.Progress;
import com.garrora.gongyi.sdk.http.model.Response;

/**
 * 异步请求回调，同时负责把响应转换成 T
 */
public interface Callback<T> extends Converter<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);
}
