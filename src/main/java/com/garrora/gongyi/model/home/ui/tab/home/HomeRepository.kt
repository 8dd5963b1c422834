/*
 * Turns three GET endpoints into suspend functions that return XwNewResult payloads. Each call
 * builds an OkGo request with a Gson TypeToken, so the generic result type survives erasure during
 * parsing. It adapts the request to an Rx Observable, subscribes on the io scheduler, and resumes
 * the cancellable coroutine from the BaseRxObserver callbacks. Disposal is tied to coroutine
 * cancellation, so a cancelled caller also disposes the subscription. The two course lists share
 * the same paging and visitor-grade parameters and differ only in path.
 */
package com.garrora.gongyi.model.home.ui.tab.home

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomeCourse
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.entity.Page
import com.garrora.gongyi.work.base.sp.SettingPrefHelper

import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * des: 首页
 */
class HomeRepository {

    /**
     * 首页轮播图
     */
    suspend fun getBanner(): XwNewResult<Page<HomeBanner>> = suspendCancellableCoroutine {
        // Banners take no query parameters; the path is simply appended to NEW_API_URL.
        OkGo.get<XwNewResult<Page<HomeBanner>>>(NEW_API_URL + "/api/v2/system/banners")
            .converter(JsonConvert<XwNewResult<Page<HomeBanner>>>(object : TypeToken<XwNewResult<Page<HomeBanner>>>() {}.type))
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<Page<HomeBanner>>>(){
                // Failure resumes with the exception, so the awaiting caller's suspend call throws
                // ResponeThrowable.
                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<Page<HomeBanner>>) {
                    it.resume(response)
                }
            })
    }

    /**
     * 推荐课
     */
    suspend fun studyCourseList(pgae: Int): XwNewResult<MutableList<HomeCourse>> = suspendCancellableCoroutine {
        // LinkedHashMap keeps insertion order, so page is always put before tb_grade_id.
        val params = LinkedHashMap<String,String>()
        // The page number becomes its decimal string, e.g. 3 becomes "3".
        params.put("page","${pgae}")
        // Guests also send the visitor grade id read from SettingPrefHelper; logged-in users send
        // only page.
        if (!LoginServiceProvider.isLogin()){
            val visitorGradeId = SettingPrefHelper.getInstance().getVisitorGradeId()
            params.put("tb_grade_id",visitorGradeId)
        }
        OkGo.get<XwNewResult<MutableList<HomeCourse>>>(NEW_API_URL + "/api/v2/resource/recommend")
            .converter(JsonConvert<XwNewResult<MutableList<HomeCourse>>>(object : TypeToken<XwNewResult<MutableList<HomeCourse>>>() {}.type))
            .params(params)
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<MutableList<HomeCourse>>>(){
                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                // Success resumes the coroutine with the whole wrapped result, not just its list.
                override fun onSuccess(response: XwNewResult<MutableList<HomeCourse>>) {
                    it.resume(response)
                }
            })
    }

    /**
     * 猜你喜欢课程列表
     */
    suspend fun likeCourseList(page: Int): XwNewResult<MutableList<HomeCourse>> = suspendCancellableCoroutine {
        val params = LinkedHashMap<String,String>()
        params.put("page","${page}")
        // Same guest rule as studyCourseList: the grade id is added only when no user is logged
        // in.
        if (!LoginServiceProvider.isLogin()){
            val visitorGradeId = SettingPrefHelper.getInstance().getVisitorGradeId()
            params.put("tb_grade_id",visitorGradeId)
        }
        // Only this path differs from studyCourseList; the parameters, conversion and threading
        // are the same.
        OkGo.get<XwNewResult<MutableList<HomeCourse>>>(NEW_API_URL + "/api/v2/resource/custom")
            .converter(JsonConvert<XwNewResult<MutableList<HomeCourse>>>(object : TypeToken<XwNewResult<MutableList<HomeCourse>>>() {}.type))
            .params(params)
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<MutableList<HomeCourse>>>(){
                override fun onError(e: ResponeThrowable) {
                    it.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<MutableList<HomeCourse>>) {
                    it.resume(response)
                }
            })
    }

}
