package com.garrora.gongyi.sdk.http.adapter;

import com.garrora.gongyi.sdk.http.callback.Callback;
import com.garrora.gongyi.sdk.http.model.Response;

/**
 * 一次可执行的请求，每次执行都重新发起网络请求
 */
public interface Call<T> {
    /**
     * Runs the request on the calling thread; failures come back in the Response, not thrown.
     */
    Response<T> execute();

    /**
     * Runs the request in the background; the callback is called on the main thread.
     */
    void execute(Callback<T> callback);

    void cancel();
}
