/*
 * Fetches a month's study sign-in records as a suspend call. An OkGo GET request is adapted to an
 * RxJava Observable and bridged into a cancellable coroutine, which resumes with the parsed result
 * or with the observer's error.
 */
package com.garrora.gongyi.model.home.ui.tab.study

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

class HomeStudyRepository {
    /**
     * Suspends until the observer reports success or failure. The request runs on the IO
     * scheduler, so the calling thread is not blocked.
     */
    suspend fun gettodaystudyGradesList(date: String) = suspendCancellableCoroutine<XwNewResult<MutableList<TodayStudyCalendarBean>>> {
        val map = LinkedHashMap<String, String>()
        map["date"] = date
        // The TypeToken keeps the generic list type at runtime, so JsonConvert can parse the body
        // into XwNewResult with a list of beans.
        val call = OkGo.get<XwNewResult<MutableList<TodayStudyCalendarBean>>>(NEW_API_URL + "/api/v2/users/signs")
                .converter(JsonConvert(object : TypeToken<XwNewResult<MutableList<TodayStudyCalendarBean>>>() {}.type))
                .params(map)
                .adapt(ObservableBody<XwNewResult<MutableList<TodayStudyCalendarBean>>>())
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<MutableList<TodayStudyCalendarBean>>>() {
                    override fun onError(e: ResponeThrowable) {
                        it.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<MutableList<TodayStudyCalendarBean>>) {
                        it.resume(response)
                    }

                })
    }
}
