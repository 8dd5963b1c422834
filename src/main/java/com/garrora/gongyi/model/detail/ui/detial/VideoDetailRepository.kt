/*
 * Turns the video-detail HTTP endpoints into suspend functions that return the server's
 * XwNewResult envelope. Each method builds an OkGo request against NEW_API_URL and parses the JSON
 * body into the expected payload type with a Gson TypeToken. It then adapts the request to an
 * RxJava Observable subscribed on the io scheduler and hands the observer's success or error
 * callback to a cancellable coroutine. Cancelling the calling coroutine disposes the Rx
 * subscription. The class has no fields, so calls share no state and can be made in any order.
 */
package com.garrora.gongyi.model.detail.ui.detial

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.detail.entity.video.CourseResource
import com.garrora.gongyi.model.detail.entity.video.JiaoYanYunUrl
import com.garrora.gongyi.model.detail.entity.video.VideoDetailInfo
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.model.detail.entity.video.VideoShare
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Stateless, so one instance can serve many callers, or a fresh one can be made per use.
 */
class VideoDetailRepository {

    /**
     * Sends a GET with course_id as a query parameter and suspends until the observer calls back;
     * the empty default is passed through unchanged.
     */
    suspend fun videoIdByCourseId(
        courseId: String = ""
    ): XwNewResult<CourseResource> = suspendCancellableCoroutine {
        // The anonymous TypeToken subclass keeps the full generic type XwNewResult<CourseResource>
        // at runtime, which Gson needs because of erasure. doOnSubscribe registers disposal of the
        // Rx Disposable as the coroutine's cancellation handler, so a cancelled caller stops the
        // request instead of leaving it running.
        OkGo.get<XwNewResult<CourseResource>>(NEW_API_URL + "/api/v2/courses/resource")
            .params("course_id", courseId)
            .converter(JsonConvert<XwNewResult<CourseResource>>(object :
                TypeToken<XwNewResult<CourseResource>>() {}.type))
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<CourseResource>>() {

                // BaseRxObserver delivers failures as ResponeThrowable, so callers of every method
                // here must be ready to catch that type.
                override fun onError(e: ResponeThrowable) {
                    // The exception is rethrown at the suspension point in the caller's coroutine.
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<CourseResource>) {
                    // The envelope is returned as is; nothing here checks its status or data, so
                    // callers must inspect the result themselves.
                    it.resume(response)
                }

            })
    }

    /**
     * The parameter name videooId is kept as it stands; its value is sent under the query key
     * video_id.
     */
    suspend fun videoUrlByVideoId(
        videooId: String = ""
    ): XwNewResult<JiaoYanYunUrl> = suspendCancellableCoroutine {
        OkGo.get<XwNewResult<JiaoYanYunUrl>>(NEW_API_URL + "/api/v2/resource/jiaoyan/videourl")
            .params("video_id", videooId)
            .converter(JsonConvert<XwNewResult<JiaoYanYunUrl>>(object :
                TypeToken<XwNewResult<JiaoYanYunUrl>>() {}.type))
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<JiaoYanYunUrl>>() {

                // Failure handling is the same as in videoIdByCourseId: the coroutine resumes with
                // the ResponeThrowable.
                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<JiaoYanYunUrl>) {
                    it.resume(response)
                }

            })
    }


    /**
     * A GET for the detail of one video, with the same coroutine bridge and error behaviour as the
     * calls above.
     */
    suspend fun videoDetailInfo(
        videoId: String = ""
    ): XwNewResult<VideoDetailInfo> = suspendCancellableCoroutine {

        OkGo.get<XwNewResult<VideoDetailInfo>>(NEW_API_URL + "/api/v2/resource/detail")
            .params("video_id", videoId)
            .converter(
                JsonConvert<XwNewResult<VideoDetailInfo>>(
                    object :
                        TypeToken<XwNewResult<VideoDetailInfo>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<VideoDetailInfo>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<VideoDetailInfo>) {
                    it.resume(response)
                }

            })
    }


    /**
     * A POST with three form parameters. size has no default, so every caller must supply it,
     * while video_id and behavior fall back to empty strings.
     */
    suspend fun videoList(
        videoId: String = "",
        behavior: String = "",
        size: Int
    ): XwNewResult<List<VideoListItem>> = suspendCancellableCoroutine {

        // The list payload needs its own TypeToken because List<VideoListItem> nested in
        // XwNewResult cannot be recovered at runtime without one.
        OkGo.post<XwNewResult<List<VideoListItem>>>(NEW_API_URL + "/api/v2/resource/list")
            .params("video_id", videoId)
            .params("behavior", behavior)
            .params("size", size)
            .converter(
                JsonConvert<XwNewResult<List<VideoListItem>>>(
                    object :
                        TypeToken<XwNewResult<List<VideoListItem>>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<List<VideoListItem>>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<List<VideoListItem>>) {
                    it.resume(response)
                }

            })
    }


    /**
     * Likes a video via POST. The payload type is Void, so only the envelope fields carry meaning
     * to the caller.
     */
    suspend fun videoLike(videoId: String = ""): XwNewResult<Void> = suspendCancellableCoroutine {

        OkGo.post<XwNewResult<Void>>(NEW_API_URL + "/api/v2/resource/thumbs-up")
            .params("video_id", videoId)
            .converter(
                JsonConvert<XwNewResult<Void>>(
                    object :
                        TypeToken<XwNewResult<Void>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<Void>) {
                    it.resume(response)
                }

            })
    }


    /**
     * Undoes videoLike by posting the same video_id key to the cancel endpoint.
     */
    suspend fun videoUnLike(videoId: String = ""): XwNewResult<Void> = suspendCancellableCoroutine {

        OkGo.post<XwNewResult<Void>>(NEW_API_URL + "/api/v2/resource/thumbs-up/cancel")
            .params("video_id", videoId, *booleanArrayOf())
            .converter(
                JsonConvert<XwNewResult<Void>>(
                    object :
                        TypeToken<XwNewResult<Void>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<Void>) {
                    it.resume(response)
                }

            })
    }

    /**
     * Collects a video by POST; the id argument is sent under the form key video_id.
     */
    suspend fun videoCollection(id: String = ""): XwNewResult<Void> = suspendCancellableCoroutine {

        OkGo.post<XwNewResult<Void>>(NEW_API_URL + "/api/v2/resource/collection")
            .params("video_id", id)
            .converter(
                JsonConvert<XwNewResult<Void>>(
                    object :
                        TypeToken<XwNewResult<Void>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<Void>) {
                    it.resume(response)
                }

            })
    }


    /**
     * Uses DELETE with the id in the URL path rather than as a parameter. With the empty default,
     * for example, the path ends in "collection/" with nothing after it.
     */
    suspend fun videoUnCollection(id: String = ""): XwNewResult<Void> = suspendCancellableCoroutine {

        // No params call appears here, so the path segment is the only place the id reaches the
        // server.
        OkGo.delete<XwNewResult<Void>>(NEW_API_URL + "/api/v2/resource/collection/$id")
            .converter(
                JsonConvert<XwNewResult<Void>>(
                    object :
                        TypeToken<XwNewResult<Void>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<Void>) {
                    it.resume(response)
                }

            })
    }

    /**
     * Reports viewing progress; the three counters are nullable so callers can pass values
     * straight from nullable fields.
     */
    suspend fun videoWatchTime(
        video_id: String = "",
        current_time: Int? = 0,
        video_play_time: Int? = 0,
        play_duration: Int? = 0
    ): XwNewResult<String> = suspendCancellableCoroutine {

        // Each null counter becomes 0 through the elvis operator, so current_time = null and an
        // omitted current_time both send 0.
        OkGo.post<XwNewResult<String>>(NEW_API_URL + "/api/v2/user/view")
            .params("video_id", video_id)
            .params("current_time", current_time ?: 0)
            .params("video_play_time", video_play_time ?: 0)
            .params("play_duration", play_duration ?: 0)
            .converter(
                JsonConvert<XwNewResult<String>>(
                    object :
                        TypeToken<XwNewResult<String>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<String>>() {

                // A failed progress report throws to the caller just like the other calls; nothing
                // here retries or swallows it.
                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<String>) {
                    it.resume(response)
                }

            })
    }

    /**
     * Fetches share data for a video. The argument is named video_id but is sent under the query
     * key res_id.
     */
    suspend fun videoShare(
        video_id: String = ""
    ): XwNewResult<VideoShare> = suspendCancellableCoroutine {

        // Unlike the other calls, this endpoint takes the id as res_id, so reusing another
        // method's parameter key here would change the request.
        OkGo.get<XwNewResult<VideoShare>>(NEW_API_URL + "/api/v2/resource/share")
            .params("res_id", video_id)
            .converter(
                JsonConvert<XwNewResult<VideoShare>>(
                    object :
                        TypeToken<XwNewResult<VideoShare>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<VideoShare>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<VideoShare>) {
                    it.resume(response)
                }

            })
    }

    /**
     * Tells the server a share finished, passing both code and video_id as query parameters on a
     * GET.
     */
    suspend fun videoShareSuccess(
        video_id: String = "",
        code: String = ""
    ): XwNewResult<Any> = suspendCancellableCoroutine {

        // The payload type is Any, so Gson maps any JSON object in data to its own generic map and
        // primitive types rather than a typed entity.
        OkGo.get<XwNewResult<Any>>(NEW_API_URL + "/api/v2/resource/share-callback")
            .params("code", code)
            .params("video_id", video_id)
            .converter(
                JsonConvert<XwNewResult<Any>>(
                    object :
                        TypeToken<XwNewResult<Any>>() {}.type
                )
            )
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Any>>() {

                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                // Callers receive the loosely typed envelope and must cast or inspect its data
                // themselves.
                override fun onSuccess(response: XwNewResult<Any>) {
                    it.resume(response)
                }

            })
    }
}
