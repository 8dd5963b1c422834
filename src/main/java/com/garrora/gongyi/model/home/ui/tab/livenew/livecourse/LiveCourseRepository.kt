/*
 * Wraps two live-video HTTP calls as suspend functions. Each one builds an OkGo request and parses
 * the JSON into XwNewResult through JsonConvert. It then adapts the request to an Rx Observable
 * subscribed on the io scheduler. Inside suspendCancellableCoroutine, disposing the subscription
 * is tied to coroutine cancellation. A successful response resumes the caller with the parsed
 * result, and a ResponeThrowable error resumes it with that exception.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.livecourse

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
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *
 * 请求新课表
 *
 */
class LiveCourseRepository {

    suspend fun getlivenewcourseList(
        playback: String,
        page: String,
        page_size: String
    ): XwNewResult<LiveCourseNew> {
        // The caller stays suspended until the observer resumes it, or until cancellation disposes
        // the request.
        return suspendCancellableCoroutine {
            // LinkedHashMap keeps the parameters in insertion order: playback, page, page_size.
            val map = LinkedHashMap<String, String>()
            map["playback"] = playback
            map["page"] = page
            map["page_size"] = page_size

            // The anonymous TypeToken subclass keeps the full generic type, so the nested
            // LiveCourseNew can be parsed.
            OkGo.get<XwNewResult<LiveCourseNew>>("$NEW_API_URL/api/v2/live/videos")
                .converter(JsonConvert(object :
                    TypeToken<XwNewResult<LiveCourseNew>>() {}.type))
                .params(map)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io()).doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }.subscribe(object : BaseRxObserver<XwNewResult<LiveCourseNew>>() {
                    // This is the only path to a normal return. A missing data field still counts
                    // as success here.
                    override fun onSuccess(response: XwNewResult<LiveCourseNew>) = it.resume(response)
                    override fun onError(e: ResponeThrowable) = it.resumeWithException(e)
                })
        }
    }

    suspend fun getsubscribeList(
        videoid: String
    ): XwNewResult<Boolean> {
        return suspendCancellableCoroutine {
            // Posts a single video_id parameter and uses the same cancellable Rx-to-coroutine
            // bridge as the list request.
            OkGo.post<XwNewResult<Boolean>>("$NEW_API_URL/api/v2/live/subscribe")
                .converter(JsonConvert(object :
                    TypeToken<XwNewResult<Boolean>>() {}.type))
                .params("video_id", videoid)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io()).doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }.subscribe(object : BaseRxObserver<XwNewResult<Boolean>>() {
                    override fun onSuccess(response: XwNewResult<Boolean>) = it.resume(response)
                    override fun onError(e: ResponeThrowable) = it.resumeWithException(e)
                })
        }
    }
}
