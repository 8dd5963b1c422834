/*
 * Loads the discovery list over HTTP and offers it as a suspending call. OkGo builds the GET
 * request, JsonConvert parses the body into XwNewResult<FindList>, and the RxJava IO scheduler
 * runs it. The single success or error then resumes the waiting coroutine.
 */
package com.garrora.gongyi.model.home.ui.tab.find

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.find.FindList
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FindRepository {
    suspend fun getFindList(): XwNewResult<FindList> {
        // Links the Rx callback to the coroutine, and doOnSubscribe ties cancelling the caller to
        // disposing the subscription, which stops the request.
        return suspendCancellableCoroutine { continuation ->
            OkGo.get<XwNewResult<FindList>>("$NEW_API_URL/api/v2/discovery")
                .converter(JsonConvert<XwNewResult<FindList>>(object : TypeToken<XwNewResult<FindList>>() {}.type))
                .adapt(ObservableBody<XwNewResult<FindList>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<FindList>>() {
                    // The caller receives failures as a thrown ResponeThrowable.
                    override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }

                    // Returns the parsed wrapper without checking any status inside it.
                    override fun onSuccess(response: XwNewResult<FindList>) {
                        continuation.resume(response)
                    }

                })
        }

    }
}
