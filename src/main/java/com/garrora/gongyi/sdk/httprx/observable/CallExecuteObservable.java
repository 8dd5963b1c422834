/*
 * Each subscription runs call.execute() on the subscribing thread, emits its Response once and
 * completes. Failures arrive as an unsuccessful Response, not as onError.
 */
package com.garrora.gongyi.sdk.httprx.observable;

import com.garrora.gongyi.sdk.http.adapter.Call;
import com.garrora.gongyi.sdk.http.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * 在订阅线程上同步执行请求，发射一次 Response 后完成；dispose 会取消请求
 */
public class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    public CallExecuteObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Disposal cancels the underlying call, which makes a running execute return early with an
        // error Response.
        Disposable disposable = Disposables.fromAction(call::cancel);
        observer.onSubscribe(disposable);
        Response<T> response = call.execute();
        // If disposed during execute, nothing is emitted, not even completion.
        if (disposable.isDisposed()) return;
        observer.onNext(response);
        // Checked again because onNext may have disposed the subscription.
        if (!disposable.isDisposed()) observer.onComplete();
    }
}
