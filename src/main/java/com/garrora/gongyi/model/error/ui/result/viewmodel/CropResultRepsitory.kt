/*
 * Wraps three HTTP calls as suspend functions: fetching wrong-question labels, fetching an upload
 * token, and posting a question record as JSON. Each one builds an OkGo request and parses the
 * body into XwNewResult through a Gson TypeToken. It then adapts the request into an RxJava
 * observable subscribed on the io scheduler and resumes the suspended coroutine from the
 * observer's success or error callback. Cancelling the coroutine disposes the subscription, so a
 * cancelled call delivers no result.
 */
package com.garrora.gongyi.model.error.ui.result.viewmodel

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.error.entity.SaveQue
import com.garrora.gongyi.model.error.entity.WrongLabel
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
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

class CropResultRepsitory {
    /**
     * Suspends until the label request finishes; anything delivered to onError is thrown from this
     * call to the caller.
     */
    suspend fun getErrorLabel () = suspendCancellableCoroutine<XwNewResult<WrongLabel>> { continuation ->

        OkGo.get<XwNewResult<WrongLabel>>(NEW_API_URL+ "/api/v2/wrong/label")
            .converter(
                JsonConvert(object :
                TypeToken<XwNewResult<WrongLabel>>() {}.type)

            )
            .adapt(ObservableBody()).subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object :BaseRxObserver<XwNewResult<WrongLabel>>(){
                override fun onError(e: ResponeThrowable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<WrongLabel>) {
                    // Resumes with the whole wrapper rather than only its payload.
                    continuation.resume(response)
                }
            })
    }

    /**
     * Follows the same pattern as getErrorLabel, with the body parsed as XwNewResult<String>.
     */
    suspend fun getQiNiuUploadToken () = suspendCancellableCoroutine<XwNewResult<String>> { continuation ->

        OkGo.get<XwNewResult<String>>(com.garrora.gongyi.sdk.common.NEW_API_URL+ "/api/v2/qiniu/upload-token")
            .converter(
                JsonConvert(object :
                    TypeToken<XwNewResult<String>>() {}.type)

            )
            .adapt(ObservableBody()).subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object :BaseRxObserver<XwNewResult<String>>(){
                override fun onError(e: ResponeThrowable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<String>) {
                    continuation.resume(response)
                }
            })
    }

    /**
     * Serializes saveQue to JSON with GsonUtil and posts it as the request body; the response
     * payload is parsed untyped, as Any.
     */
    suspend fun saveErrorQuestion(saveQue: SaveQue) = suspendCancellableCoroutine<XwNewResult<Any>> { continuation ->

        OkGo.post<XwNewResult<Any>>(com.garrora.gongyi.sdk.common.NEW_API_URL+ "/api/v2/wrong/record")
            .upJson(GsonUtil.GsonString(saveQue)).converter(
                JsonConvert(object :
                    TypeToken<XwNewResult<Any>>() {}.type)

            ).adapt(ObservableBody()).subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object :BaseRxObserver<XwNewResult<Any>>(){
                override fun onError(e: ResponeThrowable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<Any>) {
                    continuation.resume(response)
                }
            })
    }
}
