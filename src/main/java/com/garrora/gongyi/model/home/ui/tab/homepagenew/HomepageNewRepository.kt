/*
 * Wraps one GET of the subjects endpoint in a suspend function. OkGo builds the request,
 * JsonConvert parses the body using a TypeToken so the generic result type is kept, and the Rx
 * pipeline runs on the io scheduler. The observer then resumes the waiting coroutine once, through
 * either the success callback or the error callback.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.VideoClassBean
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HomepageNewRepository {


     /**
      * The caller suspends until a callback fires. Cancelling the caller's coroutine disposes the
      * Rx subscription through the handler registered in doOnSubscribe, so the request's callbacks
      * stop after cancellation.
      */
     suspend fun getHomepageNewList(tb_grade_id: String): XwNewResult<ArrayList<VideoClassBean>> = suspendCancellableCoroutine { cancellableContinuation ->
        OkGo.get<XwNewResult<ArrayList<VideoClassBean>>>(("$NEW_API_URL/api/v2/system/subjects"))

            .converter(JsonConvert<XwNewResult<ArrayList<VideoClassBean>>>(object : TypeToken<XwNewResult<ArrayList<VideoClassBean>>>() {}.type))
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<ArrayList<VideoClassBean>>>() {
                override fun onSuccess(response: XwNewResult<ArrayList<VideoClassBean>>) {
                    cancellableContinuation.resume(response)
                }

                // A failure reaches the caller as a ResponeThrowable thrown from this suspend
                // call, so callers need an error path of their own.
                override fun onError( e: ResponeThrowable) {
                    cancellableContinuation.resumeWithException(e)
                }
            })
    }

}
