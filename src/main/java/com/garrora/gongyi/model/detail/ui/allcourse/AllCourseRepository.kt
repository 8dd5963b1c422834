/*
 * Posts book_id to the all-tasks endpoint and turns the Rx response into a suspend result. The
 * JSON body is parsed into AiResult<List<TaskBean>> through a TypeToken, because the generic type
 * is erased at runtime. The request is subscribed on the IO scheduler.
 */
package com.garrora.gongyi.model.detail.ui.allcourse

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

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class AllCourseRepository {
    /**
     * Cancelling the coroutine disposes the Rx subscription through doOnSubscribe. onSuccess
     * resumes with the parsed result, and onError makes this call throw the ResponeThrowable.
     */
    suspend fun getAllUserTaskInfoByBookId(bookId: String?)  = suspendCancellableCoroutine<AiResult<List<TaskBean>>> { cont ->
        OkGo.post<AiResult<List<TaskBean>>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/getAllUserTaskInfoByBookId")
            .params("book_id",bookId)
            .converter(
                JsonConvert<AiResult<List<TaskBean>>>(object : TypeToken<AiResult<List<TaskBean>>>() {}.type)
            ).adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver< AiResult<List<TaskBean>>>() {
                override fun onError(e: ResponeThrowable) {
                    cont.resumeWithException(e)
                }

                override fun onSuccess(t: AiResult<List<TaskBean>>) {
                    cont.resume(t)
                }
            })
    }


}
