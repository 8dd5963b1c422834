/*
 * Sends a GET to `/api/v3/courses` with category, page and sort parameters, and suspends until the
 * Rx pipeline delivers a result. The response body is parsed into
 * `XwNewResult<HomethreeRevisionTwoClass>` through the type token, and the request runs on the Rx
 * io scheduler. `HomethreeRevisionTwoClassObserver` resumes the coroutine, and cancelling the
 * coroutine disposes the Rx subscription.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClass
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine

class HomethreeRevisionTwoClassRepository {
    suspend fun getthreeRevisionTwoClassList(
        classify_id: String,
        son_classify_id: String,
        page: String,
        page_size: String,
        sort: String
    ): XwNewResult<HomethreeRevisionTwoClass> {
        return suspendCancellableCoroutine {
            // All values are strings; the caller formats page and page size.
            val params = LinkedHashMap<String, String>().apply {
                put("classify_id", classify_id)
                put("son_classify_id", son_classify_id)
                put("page", page)
                put("page_size", page_size)
                put("sort", sort)
            }
            OkGo.get<XwNewResult<HomethreeRevisionTwoClass>>(NEW_API_URL + "/api/v3/courses")
                .converter(JsonConvert<XwNewResult<HomethreeRevisionTwoClass>>(HomethreeRevisionTwoClassTypeToken().type))
                .params(params)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(HomethreeRevisionTwoClassObserver(it))
        }
    }
}
