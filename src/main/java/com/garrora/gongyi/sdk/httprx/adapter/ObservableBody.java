/*
 * Adapts a Call into an Observable of its body. The Response stream from AnalysisParams.analysis
 * is flattened so that a successful Response emits its body and a failed one ends the stream with
 * its exception.
 */
package com.garrora.gongyi.sdk.httprx.adapter;

import com.garrora.gongyi.sdk.http.adapter.AdapterParam;
import com.garrora.gongyi.sdk.http.adapter.Call;
import com.garrora.gongyi.sdk.http.adapter.CallAdapter;

import io.reactivex.Observable;

/**
 * 把请求适配成只发射转换后 body 的 Observable；请求失败时以该异常结束
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(Call<T> call, AdapterParam param) {
        return AnalysisParams.analysis(call, param).flatMap(response -> response.isSuccessful()
                ? Observable.just(response.body())
                : Observable.<T>error(response.getException()));
    }
}
