/*
 * Sends user feedback and fetches an upload token from the backend, each as a suspend function
 * that wraps an OkGo request adapted to an RxJava Observable. Both functions take the same path:
 * build the request, parse the body into XwNewResult with a Gson TypeToken, subscribe on the IO
 * scheduler, and resume the suspended caller from the observer's success or error callback.
 * Cancelling the calling coroutine disposes the Rx subscription, so an abandoned request stops
 * delivering results.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.feedback

import com.google.gson.reflect.TypeToken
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

class FeedbackRepository {
    /**
     * Posts the four strings as form parameters to the feedbacks endpoint and returns the parsed
     * result.
     */
    suspend fun getFeedback(feedbacktype:String,feedbackwritten:String,feedbackmedia:String,contact:String): XwNewResult<Any> =
        suspendCancellableCoroutine { cancellableContinuation ->
            OkGo.post<XwNewResult<Any>>(NEW_API_URL + "/api/v2/system/feedbacks")
                .converter(
                    JsonConvert(object : TypeToken<XwNewResult<Any>>() {}.type)
                )
                .params("feedback_type", feedbacktype)
                .params("feedback_written", feedbackwritten)
                .params("feedback_media", feedbackmedia)
                .params("contact", contact)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Any>>() {
                    override fun onSuccess(response: XwNewResult<Any>) {
                        cancellableContinuation.resume(response)
                    }

                    // Failures arrive as a ResponeThrowable, and the suspended caller sees it as a
                    // thrown exception rather than a returned result.
                    override fun onError(e: ResponeThrowable) {
                        cancellableContinuation.resumeWithException(e)
                    }
                })
        }

    /**
     * Takes no arguments and sends a GET to the upload-token endpoint. The response comes back
     * unfiltered, so the caller must check its data.
     */
    suspend fun getUpload(): XwNewResult<Any> =
        suspendCancellableCoroutine { cancellableContinuation ->
            OkGo.get<XwNewResult<Any>>(NEW_API_URL + "/api/v2/qiniu/upload-token")
                .converter(
                    JsonConvert(object : TypeToken<XwNewResult<Any>>() {}.type)
                )
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Any>>() {
                    override fun onSuccess(response: XwNewResult<Any>) {
                        cancellableContinuation.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cancellableContinuation.resumeWithException(e)
                    }
                })
        }
}
