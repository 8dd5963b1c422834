/*
 * Fetches the user's study task list over HTTP and exposes it as a suspending call. The RxJava
 * request runs on the IO scheduler. Its body is converted by JsonConvert into
 * AiResult<List<TaskBean>>, and the observer resumes the coroutine with either the result or the
 * error.
 */
package com.garrora.gongyi.model.detail.ui.history

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.sdk.common.XUE_ER_SI_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.AiResult
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LearnHistoryRepsitory {

    suspend fun getUserStudyTaskList(): AiResult<List<TaskBean>> {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so JsonConvert
        // can build the nested list type despite erasure. The subscription is disposed if the
        // waiting coroutine is cancelled.
        return suspendCancellableCoroutine { cancellableContinuation ->
            OkGo.get<AiResult<List<TaskBean>>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/getUserStudyTaskList").converter(
                JsonConvert<AiResult<List<TaskBean>>>(object :
                    TypeToken<AiResult<List<TaskBean>>>() {}.type)
            ).adapt(
                ObservableBody()
            ).subscribeOn(Schedulers.io()).doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }.subscribe(object :
                BaseRxObserver<AiResult<List<TaskBean>>>() {
                // Resuming with the exception makes the suspended caller throw ResponeThrowable,
                // which the view model's error block receives.
                override fun onError(e: ResponeThrowable) {
                    cancellableContinuation.resumeWithException(e)
                }

                override fun onSuccess(response: AiResult<List<TaskBean>>) {
                    cancellableContinuation.resume(response)
                }
            })
        }
    }

}
