/*
 * Fetches today's study task data from the server and turns each OkGo request into a suspend call.
 * Each function builds a request on the same task endpoint and sets a Gson converter for the full
 * generic result type. It adapts the request to an Observable body, subscribes on the RxJava IO
 * scheduler, and resumes the waiting coroutine from the observer's success or error callback. No
 * state is kept between calls, so the functions can be called in any order.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudydata

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class TodayStudyDataRepository {

    /**
     * Sends a GET with the given date as the "date" query parameter. The call suspends until
     * exactly one of the observer callbacks fires. If the calling coroutine is cancelled, the Rx
     * subscription is disposed, so a late response does not resume it.
     */
    suspend fun gettodayStudyDataList(date: String):
            XwNewResult<TodayStudyTask> = suspendCancellableCoroutine { coroutine ->
        OkGo.get<XwNewResult<TodayStudyTask>>(NEW_API_URL + "/api/v2/resource/task")
            .converter(
                JsonConvert<XwNewResult<TodayStudyTask>>(object :
                    TypeToken<XwNewResult<TodayStudyTask>>() {}.type)
            )
            .params("date", date)
            .adapt(ObservableBody<XwNewResult<TodayStudyTask>>())
            .subscribeOn(Schedulers.io())
           .doOnSubscribe { d -> coroutine.invokeOnCancellation { d.dispose() } }
           .subscribe(object : BaseRxObserver<XwNewResult<TodayStudyTask>>() {
               override fun onError(e: ResponeThrowable) {
                   // Request or conversion failures reach here as ResponeThrowable and are
                   // rethrown at the suspend point, so callers need a try/catch around this call.
                   coroutine.resumeWithException(e)
               }

               // The whole wrapper is returned, not just its payload, so callers must check its
               // status fields themselves.
               override fun onSuccess(response: XwNewResult<TodayStudyTask>) {
                   coroutine.resume(response)
               }

           })
    }

    /**
     * Sends the same GET, with the same date parameter and result type, as gettodayStudyDataList.
     */
    suspend fun gettodayStudyRlvList(date: String):
            XwNewResult<TodayStudyTask> = suspendCancellableCoroutine { coroutine ->
        OkGo.get<XwNewResult<TodayStudyTask>>(NEW_API_URL + "/api/v2/resource/task")
            .converter(
                JsonConvert<XwNewResult<TodayStudyTask>>(object :
                    TypeToken<XwNewResult<TodayStudyTask>>() {}.type)
            )
            .params("date", date)
            .adapt(ObservableBody<XwNewResult<TodayStudyTask>>())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> coroutine.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<TodayStudyTask>>() {
                override fun onError(e: ResponeThrowable) {
                    coroutine.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<TodayStudyTask>) {
                    coroutine.resume(response)
                }

            })
    }

    /**
     * Sends a POST to the task endpoint with no parameters. The payload type is left as Any, so
     * Gson decides its shape at runtime.
     */
    suspend fun gettodayStudyIntegral():
            XwNewResult<Any> = suspendCancellableCoroutine { coroutine ->
        OkGo.post<XwNewResult<Any>>(NEW_API_URL + "/api/v2/resource/task")
            .converter(
                JsonConvert<XwNewResult<Any>>(object :
                    TypeToken<XwNewResult<Any>>() {}.type)
            )
            .adapt(ObservableBody<XwNewResult<Any>>())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> coroutine.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Any>>() {
                override fun onError(e: ResponeThrowable) {
                    coroutine.resumeWithException(e)
                }

                // The response is returned as-is. Callers that need fields from the payload have
                // to cast or inspect it themselves.
                override fun onSuccess(response: XwNewResult<Any>) {
                    coroutine.resume(response)
                }

            })
    }
}
