/*
 * Wraps two HTTP calls to the task endpoint as suspend functions. Each call builds an OkGo request
 * and parses the JSON body into an XwNewResult through a TypeToken, so the generic type is kept at
 * runtime. It then runs the request as an Observable on the IO scheduler and bridges the observer
 * callbacks into a cancellable coroutine. Cancelling the caller's coroutine disposes the
 * subscription, and the class keeps no state between calls.
 */
package com.garrora.gongyi.model.home.ui.tab.study.day

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyScroe
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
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

/**
 * Holds no fields, so each call builds and sends a fresh request.
 */
class StudyDayRepository {
    /**
     * 获取指定日期的课程数据
     */
    suspend fun gettodayStudyDataList(date: String): XwNewResult<TodayStudyTask?> {
        // The caller suspends until one of the observer callbacks resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            OkGo.get<XwNewResult<TodayStudyTask?>>("$NEW_API_URL/api/v2/resource/task")
                .converter(
                    JsonConvert<XwNewResult<TodayStudyTask?>>(
                        object :
                            TypeToken<XwNewResult<TodayStudyTask?>>() {}.type
                    )
                )
                .params("date", date).adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<TodayStudyTask?>>() {
                    // On success, the parsed XwNewResult becomes the return value of the suspend
                    // call.
                    public override fun onSuccess(response: XwNewResult<TodayStudyTask?>) {
                        continuation.resume(response)
                    }

                    // Failures arrive as ResponeThrowable and are rethrown in the caller's
                    // coroutine, so callers need an error path.
                    public override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }
                })
        }
    }

    /**
     * 获取当日积分数据
     */
    suspend fun getScroe(): XwNewResult<TodayStudyScroe?> {
        // Sends a POST with no parameters and bridges the result to the coroutine the same way as
        // gettodayStudyDataList.
        return suspendCancellableCoroutine { continuation ->
            OkGo.post<XwNewResult<TodayStudyScroe?>>("$NEW_API_URL/api/v2/resource/task")
                .converter(
                    JsonConvert<XwNewResult<TodayStudyScroe?>>(
                        object :
                            TypeToken<XwNewResult<TodayStudyScroe?>>() {}.type
                    )
                ).adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<TodayStudyScroe?>>() {
                    // Returns the parsed score result to the suspended caller.
                    public override fun onSuccess(response: XwNewResult<TodayStudyScroe?>) {
                        continuation.resume(response)
                    }

                    // The error surfaces as an exception thrown from getScroe at its call site.
                    public override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }
                })
        }
    }
}
