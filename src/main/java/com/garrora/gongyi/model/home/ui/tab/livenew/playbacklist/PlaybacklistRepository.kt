/*
 * Fetches one page of playback live courses and exposes the callback-based Rx request as a
 * suspending function. The request runs on the IO scheduler. Success resumes the coroutine with
 * the parsed result, and an error resumes it with the exception, so the caller sees a return value
 * or a thrown ResponeThrowable. Cancelling the coroutine disposes the subscription.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.playbacklist

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.LiveCourseNew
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

class PlaybacklistRepository {

    suspend fun getplaybackList(
        playback: String, page: String, page_size: String
    ): XwNewResult<LiveCourseNew> {
        return suspendCancellableCoroutine {
            // Every query parameter is passed as a string, including the page numbers.
            val mParams = LinkedHashMap<String, String>()
            mParams["playback"] = playback
            mParams["page"] = page
            mParams["page_size"] = page_size
            // The TypeToken keeps the full generic type, so JsonConvert can parse the body into
            // XwNewResult of LiveCourseNew.
            val observable = OkGo.get<XwNewResult<LiveCourseNew>>(NEW_API_URL + "/api/v2/live/videos")
                .converter(JsonConvert(object : TypeToken<XwNewResult<LiveCourseNew>>() {}.type))
                .params(mParams as Map<String, String>?).adapt(ObservableBody())
            observable.subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<LiveCourseNew>>() {
                    override fun onSuccess(response: XwNewResult<LiveCourseNew>) {
                        it.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        it.resumeWithException(e)
                    }
                })
        }
    }
}
