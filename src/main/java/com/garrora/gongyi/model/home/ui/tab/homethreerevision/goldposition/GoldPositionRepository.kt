/*
 * Fetches the course list for a set of course ids over HTTP and exposes it as one suspend call.
 * The request runs as an RxJava observable subscribed on the IO scheduler. A successful body
 * resumes the waiting coroutine, and a ResponeThrowable is rethrown into it. Cancelling the
 * coroutine disposes the subscription, so a dropped caller stops the request.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomeGoldClass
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

class GoldPositionRepository {

    /**
     * course_ids goes into the query unchanged. The TypeToken keeps the full generic type, so Gson
     * can build HomeGoldClass items inside XwNewResult rather than untyped maps.
     */
    suspend fun getGoldClassList(course_ids :String?) = suspendCancellableCoroutine<XwNewResult<List<HomeGoldClass>>> { c ->
        OkGo.get<XwNewResult<List<HomeGoldClass>>>("$NEW_API_URL/api/v3/course")
                .converter(JsonConvert<XwNewResult<List<HomeGoldClass>>>(object : TypeToken<XwNewResult<List<HomeGoldClass>>>() {}.type))
                .params("course_ids",course_ids)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> c.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<List<HomeGoldClass>>>() {
                    override fun onError(e: ResponeThrowable) {
                        // The suspended caller sees this as a thrown exception, so it must catch
                        // it or use an error handler.
                        c.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<List<HomeGoldClass>>) {
                        // The whole wrapper is returned, and callers read its data field
                        // themselves.
                        c.resume(response)
                    }
                })
    }
}
