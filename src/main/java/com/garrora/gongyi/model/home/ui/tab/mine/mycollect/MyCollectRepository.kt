/*
 * Fetches one page of the user's collection list and returns it from a suspend function. The
 * request is built with OkGo, and a Gson-based JsonConvert parses the response into
 * XwNewResult<MineMyCollect>. The call is adapted to an Rx Observable that runs on the IO
 * scheduler, and BaseRxObserver callbacks resume the waiting coroutine.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.mycollect

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.MineMyCollect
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

class MyCollectRepository {

    /**
     * page and page_size are sent as query parameters. Cancelling the calling coroutine disposes
     * the Rx subscription through the doOnSubscribe hook, so the request is dropped and neither
     * callback resumes the continuation.
     */
    suspend fun getMyCollectList(page: String,page_size:String): XwNewResult<MineMyCollect> =
        suspendCancellableCoroutine {
            // The anonymous TypeToken subclass keeps the nested generic arguments at runtime, so
            // the converter can build the full XwNewResult<MineMyCollect> type.
            OkGo.get<XwNewResult<MineMyCollect>>(NEW_API_URL +"/api/v2/resource/collection" ).converter(
                JsonConvert<XwNewResult<MineMyCollect>>(
                        object :
                        TypeToken<XwNewResult<MineMyCollect>>() {}.type
                )).params("page", page).params("page_size",page_size)
                    .adapt(ObservableBody())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                    .subscribe(object :
                        BaseRxObserver<XwNewResult<MineMyCollect>>() {
                        // A failure is rethrown from the suspended call as a ResponeThrowable.
                        override fun onError(e: ResponeThrowable) {
                            it.resumeWithException(e)
                        }

                        override fun onSuccess(response: XwNewResult<MineMyCollect>) {

                            it.resume(response)
                        }
                    })
        }
}
