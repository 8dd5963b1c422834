/*
 * Fetches the user's sign records for one date key as a suspending call. It does this by adapting
 * an OkGo GET request into an RxJava Observable and bridging that into a cancellable coroutine.
 * The request runs on the io scheduler, and the coroutine resumes from the observer's success or
 * error callback.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.TodayStudyCalendarBean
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

class TodayStudyRepository {
    suspend fun gettodaystudyGradesList(
        date: String
    ): XwNewResult<List<TodayStudyCalendarBean>> {
        // The coroutine stays suspended until the observer resumes it, either with the parsed
        // result or with the error; cancelling the coroutine disposes the subscription captured in
        // doOnSubscribe.
        return suspendCancellableCoroutine { continuation ->
            val params = mutableMapOf<String, String>()
            params["date"] = date
            // Sends a GET to the signs endpoint with the date as a query parameter; the TypeToken
            // keeps the full generic type so JsonConvert can parse the list inside XwNewResult.
            OkGo.get<XwNewResult<List<TodayStudyCalendarBean>>>(NEW_API_URL + "/api/v2/users/signs")
                .converter(JsonConvert<XwNewResult<List<TodayStudyCalendarBean>>>(object :
                    TypeToken<XwNewResult<List<TodayStudyCalendarBean>>>() {}.type))
                .params(params)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object :
                    BaseRxObserver<XwNewResult<List<TodayStudyCalendarBean>>>() {
                    override fun onSuccess(response: XwNewResult<List<TodayStudyCalendarBean>>) {
                        // Resumes with the whole XwNewResult wrapper, not just the list inside it.
                        continuation.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        // The error reaches the caller as a ResponeThrowable thrown from the
                        // suspend call.
                        continuation.resumeWithException(e)
                    }
                })
        }
    }
}
