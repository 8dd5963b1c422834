/*
 * Wraps a callback-style HTTP request for the subject list in a suspending call, so the caller
 * waits for one result or one exception.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.videoclass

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
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The request is a GET whose JSON body is parsed into the generic result type through a TypeToken,
 * so the nested list type survives erasure. It runs on the IO scheduler, and cancelling the
 * coroutine disposes the subscription.
 */
class VideoClassRepository {

	//获取数据
    suspend fun getVideoClassList() =
        suspendCancellableCoroutine<XwNewResult<ArrayList<VideoClassBean>>> { cancellableContinuation ->
			OkGo.get<XwNewResult<ArrayList<VideoClassBean>>>(NEW_API_URL + "/api/v2/system/subjects")
                .converter(JsonConvert<XwNewResult<ArrayList<VideoClassBean>>>(object :
                    TypeToken<XwNewResult<ArrayList<VideoClassBean>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cancellableContinuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<ArrayList<VideoClassBean>>>() {
                    // Errors resume the caller with the exception, so it is thrown from
                    // getVideoClassList.
                    override fun onError(e: ResponeThrowable) {
                        cancellableContinuation.resumeWithException(e)
                    }
                    // Success hands back the whole result wrapper, not just its data.
                    override fun onSuccess(response: XwNewResult<ArrayList<VideoClassBean>>) {
                        cancellableContinuation.resume(response)
                    }

                })
        }
}
