/*
 * Wraps three POST calls to the XUE_ER_SI_URL backend as suspend functions, so coroutine callers
 * can wait for a typed AiResult. Each call builds an OkGo request with form parameters and parses
 * the body with JsonConvert into the given generic type. It then turns the request into an RxJava
 * Observable, subscribes on the io scheduler, and passes the observer callbacks to the waiting
 * continuation. The class keeps no state, so each call is independent, and cancelling the waiting
 * coroutine disposes that request's subscription.
 */
package com.garrora.gongyi.model.detail.ui.learn

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.sdk.common.XUE_ER_SI_URL
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.AiResult
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class LessonListRepository  {

    /**
     * Suspends until the request finishes: on success it resumes with the parsed AiResult, and a
     * ResponeThrowable from onError is thrown from this call. The anonymous TypeToken subclass
     * keeps the full generic type AiResult<LessonDetailBean> at runtime, so JsonConvert can build
     * the nested bean. doOnSubscribe ties disposal of the subscription to coroutine cancellation,
     * so cancelling the caller also drops the pending request.
     */
    suspend fun getDetailedTaskInfoByTaskId(task_id: Int) : AiResult<LessonDetailBean> =
        suspendCancellableCoroutine { cancellableContinuation ->
            OkGo.post<AiResult<LessonDetailBean>>(XUE_ER_SI_URL + "/aiteachergo/v1/bookinfo_aiteacher/getDetailedTaskInfoByTaskId")
                .params("task_id", task_id)
                .converter(
                    JsonConvert<AiResult<LessonDetailBean>>(object :
                        TypeToken<AiResult<LessonDetailBean>>() {}.type)
                ).adapt(ObservableBody())
                .subscribeOn(Schedulers.io()).doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }.subscribe(object : BaseRxObserver<AiResult<LessonDetailBean>>() {
                    override fun onSuccess(t: AiResult<LessonDetailBean>) {
                        cancellableContinuation.resume(t)
                    }

                    override fun onError(e: ResponeThrowable) {
                        // onError receives a ResponeThrowable, so that is the exception type
                        // callers catch around this suspend call.
                        cancellableContinuation.resumeWithException(e)
                    }
                })
        }

    //更新概览
    suspend fun updateStudyOverview(averageScore:Int , task_id:Int ,task_result:String) : AiResult<Any> =
        suspendCancellableCoroutine { cancellableContinuation ->
            OkGo.post<AiResult<Any>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/updateStudyOverview")
                .params("averageScore", averageScore)
                .params("task_id", task_id)
                .params("task_result", task_result)
                .converter(
                    JsonConvert<AiResult<Any>>(object :
                        TypeToken<AiResult<Any>>() {}.type)
                ).adapt(ObservableBody())
                .subscribeOn(Schedulers.io()).doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }.subscribe(object : BaseRxObserver<AiResult<Any>>() {
                    // Sends averageScore, task_id and task_result through the same coroutine
                    // bridge. The body is parsed as AiResult<Any>, so the caller gets the result
                    // wrapper without a specific payload type.
                    override fun onSuccess(t: AiResult<Any>) {
                        cancellableContinuation.resume(t)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cancellableContinuation.resumeWithException(e)
                    }
                })
        }

    //更新最近任务
    suspend fun updateUserLatelyTask(task_progress:Int, task_id:Int ,task_result:String) : AiResult<Any> =
        suspendCancellableCoroutine { cancellableContinuation ->
            OkGo.post<AiResult<Any>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/updateUserLatelyTask")
                .params("task_id", task_id)
                .params("task_result", task_result)
                .params("task_progress", task_progress)
                .converter(
                    JsonConvert<AiResult<Any>>(object :
                        TypeToken<AiResult<Any>>() {}.type)
                ).adapt(ObservableBody())
                .subscribeOn(Schedulers.io()).doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }.subscribe(object : BaseRxObserver<AiResult<Any>>() {
                    // Reports task_progress, task_id and task_result, then resumes or throws
                    // exactly like the other two calls.
                    override fun onSuccess(t: AiResult<Any>) {
                        cancellableContinuation.resume(t)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cancellableContinuation.resumeWithException(e)
                    }
                })
        }


}
