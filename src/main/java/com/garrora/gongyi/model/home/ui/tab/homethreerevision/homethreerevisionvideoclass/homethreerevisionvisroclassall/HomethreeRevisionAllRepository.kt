/*
 * Turns one GET request for a page of courses into a suspending call. The four string arguments
 * become query parameters, and the JSON response is converted to
 * XwNewResult<HomethreeRevisionTwoClass> through a Gson TypeToken. The Rx observer's success or
 * error callback then resumes the waiting coroutine.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClass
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

class HomethreeRevisionAllRepository {
    /**
     * Page and size arrive as strings, so the caller must format the numbers before calling.
     */
    suspend fun getthreeRevisionAllList(
        classify_id: String, page: String,
        page_size: String, sort: String
    ): XwNewResult<HomethreeRevisionTwoClass> {
        // The coroutine stays suspended until one of the observer callbacks fires; cancelling it
        // disposes the Rx subscription registered in doOnSubscribe, which ends the request work.
        return suspendCancellableCoroutine { cont ->
            val params = mutableMapOf<String, String>()
            params["classify_id"] = classify_id
            params["page"] = page
            params["page_size"] = page_size
            params["sort"] = sort
            // The request runs on the io scheduler, so the caller's thread is not blocked while it
            // waits.
            OkGo.get<XwNewResult<HomethreeRevisionTwoClass>>("$NEW_API_URL/api/v3/courses")
                .converter(
                    JsonConvert<XwNewResult<HomethreeRevisionTwoClass>>(object :
                        TypeToken<XwNewResult<HomethreeRevisionTwoClass>>() {}.type))
                .params(params)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<HomethreeRevisionTwoClass>>() {
                    override fun onError(e: ResponeThrowable) {
                        // A failure is rethrown to whoever awaits this function, so callers must
                        // catch ResponeThrowable.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<HomethreeRevisionTwoClass>) {
                        // The whole wrapper result is returned without unwrapping its data.
                        cont.resume(response)
                    }

                })

        }

    }

}
