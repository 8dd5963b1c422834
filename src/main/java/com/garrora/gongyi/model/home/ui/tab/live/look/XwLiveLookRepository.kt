/*
 * Fetches one live video record from the new API and exposes the Rx request as a suspend call.
 * getsubscribeList builds the URL from NEW_API_URL and the id, parses the body into
 * XwNewResult<LiveNewVideoBean> with Gson, and resumes the coroutine with either the result or the
 * error.
 */
package com.garrora.gongyi.model.home.ui.tab.live.look

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.LiveNewVideoBean
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine

class XwLiveLookRepository {
    /**
     * Subscribes on the io scheduler. Cancelling the coroutine disposes the subscription, and
     * onError resumes with a failure, so the ResponeThrowable is thrown at the caller's suspension
     * point.
     */
    suspend fun getsubscribeList(videoid:String): XwNewResult<LiveNewVideoBean> = suspendCancellableCoroutine {
        OkGo.get<XwNewResult<LiveNewVideoBean>>(NEW_API_URL + "/api/v2/live/videos/" + videoid)
            .converter(JsonConvert<XwNewResult<LiveNewVideoBean>>(object : TypeToken<XwNewResult<LiveNewVideoBean>>() {}.type))
            .adapt(ObservableBody<XwNewResult<LiveNewVideoBean>>())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<LiveNewVideoBean>>() {
                override fun onError(e: ResponeThrowable) {
                    it.resumeWith(Result.failure(e))
                }

                override fun onSuccess(response: XwNewResult<LiveNewVideoBean>) {
                    it.resumeWith(Result.success(response))
                }
            })
    }
}
