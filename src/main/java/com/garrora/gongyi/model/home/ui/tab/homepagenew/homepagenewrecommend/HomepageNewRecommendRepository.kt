/*
 * Fetches the data for the home recommend page: banners, recommended videos, recommended courses
 * and system constants. Each suspend function turns one OkGo GET into a cancellable coroutine. The
 * response body is parsed by JsonConvert using a TypeToken type, and the request is subscribed on
 * the io scheduler. BaseRxObserver's callbacks then resume the coroutine with the parsed result or
 * with the error. The functions share no state and can be called in any order or concurrently.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.entity.RecommendedCourses
import com.garrora.gongyi.model.servvice.entity.XwConst
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import com.garrora.gongyi.work.base.entity.Page

import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 首页推荐
 */
class HomepageNewRecommendRepository{
    /**
     * The anonymous TypeToken subclass keeps the full nested generic type
     * XwNewResult<Page<HomeBanner>> at runtime for the converter. doOnSubscribe ties coroutine
     * cancellation to disposing the Rx subscription, so a cancelled caller also stops the request.
     */
    suspend fun  getBanner(): XwNewResult<Page<HomeBanner>> = suspendCancellableCoroutine { con ->
        OkGo.get<XwNewResult<Page<HomeBanner>>>("$NEW_API_URL/api/v2/system/banners")
                .converter(JsonConvert(object : TypeToken<XwNewResult<Page<HomeBanner>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> con.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Page<HomeBanner>>>(){
                    // Resuming with the exception makes the suspend call throw this
                    // ResponeThrowable in the caller, so callers must catch it to keep the failure
                    // from propagating.
                    override fun onError(e: ResponeThrowable) {
                        con.resumeWithException(e)
                    }
                    // The wrapper is returned unchanged. Nothing here checks any status it
                    // carries, so the caller has to inspect it.
                    override fun onSuccess(response: XwNewResult<Page<HomeBanner>>) {
                        con.resume(response)
                    }
                })
    }
    /**
     * 精彩视频
     */
    suspend fun  likeCourseList(): XwNewResult<List<HomepageNewRecommendVideo>> = suspendCancellableCoroutine { con ->
        OkGo.get<XwNewResult<List<HomepageNewRecommendVideo>>>("$NEW_API_URL/api/v2/resource/recommend-video")
                .converter(JsonConvert(object : TypeToken<XwNewResult<List<HomepageNewRecommendVideo>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> con.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<List<HomepageNewRecommendVideo>>>(){
                    // Same flow as getBanner; only the endpoint differs, and the payload is a
                    // plain list rather than a Page.
                    override fun onError(e: ResponeThrowable) {
                        con.resumeWithException(e)
                    }
                    override fun onSuccess(response: XwNewResult<List<HomepageNewRecommendVideo>>) {
                        // If the coroutine was already cancelled, this resume is ignored by the
                        // cancellable continuation rather than delivering the list.
                        con.resume(response)
                    }
                })
    }
    /**
     * 精品公益课
     */
    suspend fun recommendedcoursesList(): XwNewResult<List<RecommendedCourses>> = suspendCancellableCoroutine { con ->
        OkGo.get<XwNewResult<List<RecommendedCourses>>>("$NEW_API_URL/api/v2/courses/recommend")
                .converter(JsonConvert(object : TypeToken<XwNewResult<List<RecommendedCourses>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> con.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<List<RecommendedCourses>>>(){
                    // Failure of the course request surfaces as a thrown ResponeThrowable at the
                    // caller, exactly as for the other fetches.
                    override fun onError(e: ResponeThrowable) {
                        con.resumeWithException(e)
                    }
                    override fun onSuccess(response: XwNewResult<List<RecommendedCourses>>) {
                        // Hands back the list of RecommendedCourses inside its XwNewResult
                        // wrapper, with no paging, filtering or emptiness check.
                        con.resume(response)
                    }
                })
    }
    /**
     * 系统常量
     */
    suspend fun  constList(): XwNewResult<XwConst> = suspendCancellableCoroutine { con ->
        OkGo.get<XwNewResult<XwConst>>("$NEW_API_URL/api/v2/system/const")
                .converter(JsonConvert(object : TypeToken<XwNewResult<XwConst>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> con.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<XwConst>>(){
                    // Every fetch in this class reports errors the same way, so one caller-side
                    // error path can handle all four.
                    override fun onError(e: ResponeThrowable) {
                        con.resumeWithException(e)
                    }
                    override fun onSuccess(response: XwNewResult<XwConst>) {
                        // The constants arrive as a single XwConst object in the wrapper rather
                        // than a list.
                        con.resume(response)
                    }
                })
    }
}
