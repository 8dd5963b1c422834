/*
 * Turns a Call into an RxJava Observable of Response. The adapter parameter's async flag decides
 * between an enqueue-based and an execute-based observable.
 */
package com.garrora.gongyi.sdk.httprx.adapter;

import com.garrora.gongyi.sdk.http.adapter.AdapterParam;
import com.garrora.gongyi.sdk.http.adapter.Call;
import com.garrora.gongyi.sdk.http.model.Response;
import com.garrora.gongyi.sdk.httprx.observable.CallEnqueueObservable;
import com.garrora.gongyi.sdk.httprx.observable.CallExecuteObservable;

import io.reactivex.Observable;

class AnalysisParams {

    static <T> Observable<Response<T>> analysis(Call<T> tCall, AdapterParam param) {
        // A null param is replaced by a freshly built AdapterParam, so that object's default
        // isAsync value picks the branch instead of a null dereference.
        if (param == null) {
            param = new AdapterParam();
        }
        if (param.isAsync) {
            return new CallEnqueueObservable<>(tCall);
        } else {
            return new CallExecuteObservable<>(tCall);
        }
    }
}
