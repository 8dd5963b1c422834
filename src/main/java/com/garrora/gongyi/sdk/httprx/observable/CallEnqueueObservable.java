/*
 * Wraps CallExecuteObservable in subscribeOn(Schedulers.io()), so each subscription runs the
 * blocking execute on an io thread, and the Response is emitted there.
 */
package com.garrora.gongyi.sdk.httprx.observable;

import com.garrora.gongyi.sdk.http.adapter.Call;
import com.garrora.gongyi.sdk.http.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步执行请求：在 io 线程上执行，结果也在该线程发射
 */
public class CallEnqueueObservable<T> extends Observable<Response<T>> {
    private final Observable<Response<T>> source;

    public CallEnqueueObservable(Call<T> call) {
        // Built once; each subscribe goes through it again and runs the request again.
        source = new CallExecuteObservable<>(call).subscribeOn(Schedulers.io());
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        source.subscribe(observer);
    }
}
