/*
 * Wraps three HTTP calls to NEW_API_URL as suspend functions: one searches, one reads the search
 * history and one clears it. Each builds an OkGo request and parses the JSON into XwNewResult
 * through a Gson TypeToken that keeps the generic type. It then subscribes on the RxJava IO
 * scheduler. The observer's success or error callback resumes the waiting coroutine, and the
 * disposable from the subscription is disposed if that coroutine is cancelled. No state is shared
 * between calls.
 */
package com.example.model_search.ui

import com.example.model_search.entity.XwSearch
import com.example.model_search.entity.XwSearchHistory
import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class XwSearchRepository {
    /**
     * 搜索
     */
    suspend fun getSearchList( keyword: String, page: String, size: String ): XwNewResult<XwSearch> =
        suspendCancellableCoroutine { continuation ->
            val map = mutableMapOf<String, String>()
            // Logged-out users send the visitor grade id saved in settings, and logged-in users
            // send the grade id from their stored profile.
            if (!LoginServiceProvider.isLogin()) {
                map["gradeId"] = SettingPrefHelper.getInstance().visitorGradeId
            } else {
                // If userInfo or tb_grade_id is null, toString() yields the text "null", which is
                // then sent as gradeId.
                map["gradeId"] =
                    UserPreHelper.getInstance().userInfo?.tb_grade_id.toString()
            }

            // The page and size values go out as the strings given, and no range check is done
            // here.
            OkGo.post<XwNewResult<XwSearch>>(NEW_API_URL + "/api/v2/search")
                .converter(JsonConvert<XwNewResult<XwSearch>>(object : TypeToken<XwNewResult<XwSearch>>() {}.type))
                .params(map)
                .params("keyword", keyword)
                .params("page", page)
                .params("size", size)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<XwSearch>>() {
                    // Resuming with the exception makes the caller's suspended call throw this
                    // ResponeThrowable.
                    override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }

                    // Hands back the whole XwNewResult wrapper, not just the XwSearch inside it.
                    override fun onSuccess(response: XwNewResult<XwSearch>) {
                        continuation.resume(response)

                    }
                });
        }

    /**
     * 搜索历史列表
     */
    suspend fun getSearchhistoryList(): XwNewResult<ArrayList<XwSearchHistory>> =
        suspendCancellableCoroutine { continuation ->
            OkGo.get<XwNewResult<ArrayList<XwSearchHistory>>>(NEW_API_URL + "/api/v2/search-history")
                .converter(JsonConvert<XwNewResult<ArrayList<XwSearchHistory>>>(object :
                    TypeToken<XwNewResult<ArrayList<XwSearchHistory>>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object :
                    BaseRxObserver<XwNewResult<ArrayList<XwSearchHistory>>>() {
                    // Works the same way as the error path in the search call, so the caller's
                    // suspended call throws e.
                    override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }

                    // The history list comes back inside XwNewResult, and this method does no
                    // sorting or filtering.
                    override fun onSuccess(response: XwNewResult<ArrayList<XwSearchHistory>>) {
                        continuation.resume(response)

                    }
                });
        }

    /**
     * 搜索历史清空
     */
    suspend fun getSearchhistoryclear(): XwNewResult<Any> =
        suspendCancellableCoroutine { continuation ->
            OkGo.get<XwNewResult<Any>>(NEW_API_URL + "/api/v2/search-history-clear")
                .converter(JsonConvert<XwNewResult<Any>>(object :
                    TypeToken<XwNewResult<Any>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Any>>() {
                    // A failed clear reaches the caller as a thrown ResponeThrowable.
                    override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }

                    // The payload is typed Any, so Gson leaves its body untyped, and the wrapper
                    // is returned whole.
                    override fun onSuccess(response: XwNewResult<Any>) {
                        continuation.resume(response)

                    }
                });
        }
}
