/*
 * Turns one paged GET of the log-list endpoint into a suspending call. The call returns the parsed
 * XwNewResult or throws the ResponeThrowable passed to the observer's onError. The request runs on
 * the IO scheduler, and cancelling the calling coroutine disposes the subscription.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.MineZjKanguo
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.common.PAGE_SIZE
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

class ZjKanguoRepository {
    /**
     * page arrives as text, for example "2", and is sent together with limit PAGE_SIZE.
     */
    suspend fun getZjkanguoList(page: String): XwNewResult<MineZjKanguo> {
        return suspendCancellableCoroutine {
            OkGo.get<XwNewResult<MineZjKanguo>>(NEW_API_URL + "/api/v2/resource/log-list")
                .converter(JsonConvert<XwNewResult<MineZjKanguo>>(object :
                    TypeToken<XwNewResult<MineZjKanguo>>() {}.type))
                .params("page", page)
                .params("limit", PAGE_SIZE)
                .adapt(ObservableBody<XwNewResult<MineZjKanguo>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(object :
                    BaseRxObserver<XwNewResult<MineZjKanguo>>() {
                    // The failure is rethrown at the suspension point, where the caller's error
                    // block receives it.
                    override fun onError(e: ResponeThrowable) {
                        it.resumeWithException(e)

                    }

                    override fun onSuccess(result: XwNewResult<MineZjKanguo>) {
                        it.resume(result)
                    }
                })
        }

    }
}
