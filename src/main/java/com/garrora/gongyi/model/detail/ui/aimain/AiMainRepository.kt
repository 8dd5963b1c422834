/*
 * Turns five backend endpoints, all under the same base URL, into suspend functions that return
 * the server's AiResult wrapper. Every method builds an OkGo request, gives it a Gson converter
 * for the exact response type, adapts it to an RxJava Observable and subscribes on the IO
 * scheduler. It then bridges the Observable's single outcome into a cancellable coroutine. The
 * class holds no state, so calls are independent and may run in any order or at the same time.
 */
package com.garrora.gongyi.model.detail.ui.aimain

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.detail.entity.BannerBean
import com.garrora.gongyi.model.detail.entity.BookBean
import com.garrora.gongyi.model.detail.entity.StudyBean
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

/**
 * Callers must catch ResponeThrowable, because any error the observer receives is rethrown at the
 * suspension point instead of being returned inside an AiResult.
 */
class AiMainRepository {

    /**
     * Returns the AiResult exactly as delivered. Whether the server accepted the update has to be
     * read from that wrapper, since only failures routed to onError throw.
     */
    suspend fun updateContinuesDay(): AiResult<Void> {
        // doOnSubscribe links the Rx subscription to the coroutine, so cancelling the caller
        // disposes the request. Without it, a cancelled caller would leave the request running and
        // its callbacks still firing.
        return suspendCancellableCoroutine { cont ->
            OkGo.get<AiResult<Void>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/updateContinuesDay")
                .converter(JsonConvert(object : TypeToken<AiResult<Void>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<AiResult<Void>>() {

                    // The whole wrapper is handed over unexamined. The continuation resumes on the
                    // caller's own dispatcher, even though there is no observeOn and this callback
                    // fires on a background thread.
                    override fun onSuccess(response: AiResult<Void>) {
                        cont.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cont.resumeWithException(e)
                    }
                })
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can build a
     * List of BannerBean. A plain class literal would lose the element type to erasure.
     */
    suspend fun getBanners(): AiResult<List<BannerBean>> {
        return suspendCancellableCoroutine { cont ->
            OkGo.get<AiResult<List<BannerBean>>>(XUE_ER_SI_URL + "/aiteachergo/v1/banner_aiteacher")
                .converter(JsonConvert(object : TypeToken<AiResult<List<BannerBean>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<AiResult<List<BannerBean>>>() {

                    override fun onSuccess(response: AiResult<List<BannerBean>>) {
                        cont.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cont.resumeWithException(e)
                    }
                })
        }
    }

    suspend fun getUserLatelyTask(): AiResult<List<TaskBean>> {
        return suspendCancellableCoroutine { cont ->
            OkGo.get<AiResult<List<TaskBean>>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/getUserLatelyTask")
                .converter(JsonConvert(object : TypeToken<AiResult<List<TaskBean>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<AiResult<List<TaskBean>>>() {

                    override fun onSuccess(response: AiResult<List<TaskBean>>) {
                        cont.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cont.resumeWithException(e)
                    }
                })
        }
    }

    /**
     * Unlike the other methods, this one is a POST that sends grade as a request parameter. The
     * value is passed through without any check.
     */
    suspend fun getRecommendInfo(grade: Int): AiResult<BookBean> {
        return suspendCancellableCoroutine { cont ->
            OkGo.post<AiResult<BookBean>>(XUE_ER_SI_URL + "/aiteachergo/v1/bookinfo_aiteacher/getRecommendInfo")
                .params("grade", grade)
                .converter(JsonConvert(object : TypeToken<AiResult<BookBean>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<AiResult<BookBean>>() {

                    override fun onSuccess(response: AiResult<BookBean>) {
                        cont.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        cont.resumeWithException(e)
                    }
                })
        }
    }

    /**
     * Same pattern as the methods above. A change to the cancellation or error wiring has to be
     * repeated in all five methods, because each one writes it inline.
     */
    suspend fun getStudy(): AiResult<StudyBean> {
        return suspendCancellableCoroutine { cont ->
            OkGo.get<AiResult<StudyBean>>(XUE_ER_SI_URL + "/aiteachergo/v1/getUserInfo_aiteacher/getStudy")
                .converter(JsonConvert(object : TypeToken<AiResult<StudyBean>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<AiResult<StudyBean>>() {

                    override fun onSuccess(response: AiResult<StudyBean>) {
                        cont.resume(response)
                    }

                    // A continuation that has already been cancelled ignores this resume, so an
                    // error that arrives after cancellation is dropped rather than thrown.
                    override fun onError(e: ResponeThrowable) {
                        cont.resumeWithException(e)
                    }
                })
        }
    }
}
