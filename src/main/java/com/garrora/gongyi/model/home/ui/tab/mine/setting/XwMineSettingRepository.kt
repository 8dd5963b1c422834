/*
 * Bridges an RxJava HTTP call into a suspend function. A GET to the user destroy endpoint is
 * parsed with Gson into XwNewResult<String> and run on the io scheduler. BaseRxObserver's success
 * or error callback then resumes the suspended caller with the result or the ResponeThrowable.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.setting

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.sdk.common.GO_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class XwMineSettingRepository {
    suspend fun destoryAccount(): XwNewResult<String> {
        return suspendCancellableCoroutine { continuation ->
            OkGo.get<XwNewResult<String>>("${GO_API_URL}/user/destroyUser")
                .converter(JsonConvert(object : TypeToken<XwNewResult<String>>() {}.type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<String>>() {
                    override fun onSuccess(response: XwNewResult<String>) {
                        continuation.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        continuation.resumeWithException(e)
                    }
                })
        }
    }
}
