/*
 * Wraps a callback-style OkGo and RxJava GET request to the courses endpoint in a suspending
 * function. The four arguments become query parameters, and JsonConvert parses the body into
 * XwNewResult of HomepageNewVideoClass. The request is subscribed on the io scheduler, and its
 * disposable is tied to coroutine cancellation. BaseRxObserver's onSuccess or onError then resumes
 * the waiting coroutine with the parsed result or the error.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewvideoclass

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomepageNewVideoClass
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

class HomepageNewVideoclassRepository {

    /**视频课列表数据*/
    suspend fun getHomepageNewVideoclassList(subject_id: String, page: String,page_size : String,sort: String) = suspendCancellableCoroutine<XwNewResult<HomepageNewVideoClass>> { continuation ->
        val map = mutableMapOf<String, String>()
        // All four parameters are strings, so callers convert numbers before calling.
        map["subject_id"] = subject_id
        map["page"] = page
        map["page_size"] = page_size
        map["sort"] = sort
        // The TypeToken keeps the full generic type, which is otherwise erased at runtime, so Gson
        // can build the nested result type.
        OkGo.get<XwNewResult<HomepageNewVideoClass>>(NEW_API_URL + "/api/v2/courses")
            .converter(JsonConvert<XwNewResult<HomepageNewVideoClass>>(object :TypeToken<XwNewResult<HomepageNewVideoClass>>(){}.type))
            .params(map)
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : BaseRxObserver<XwNewResult<HomepageNewVideoClass>>() {
                override fun onError(e: ResponeThrowable) {
                    // The exception is rethrown at the suspension point, which sends control to
                    // the caller's error block.
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<HomepageNewVideoClass>) {
                    continuation.resume(response)
                }
            })
    }
}
