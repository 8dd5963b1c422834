/*
 * Turns one callback-based HTTP GET for the grade list into a suspend function. The response JSON
 * is converted into XwNewResult<GradesThreeBean>, the request runs on the IO scheduler, and the
 * observer resumes the waiting coroutine exactly once, with either the result or the error.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.GradesThreeBean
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

class HomethreeRevisionRepository {

 /**
  * Cancelling the calling coroutine disposes the subscription registered in doOnSubscribe, which
  * stops the request.
  */
 suspend fun getthreeRevisionGradesList(): XwNewResult<GradesThreeBean> =
        suspendCancellableCoroutine { coroutine ->
            OkGo.get<XwNewResult<GradesThreeBean>>(NEW_API_URL + "/api/v3/system/grades")
                .converter(JsonConvert(object :
                    TypeToken<XwNewResult<GradesThreeBean>>() {}.type))
                .adapt(ObservableBody<XwNewResult<GradesThreeBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> coroutine.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<GradesThreeBean>>() {
                    override fun onError(e: ResponeThrowable) {

                        // The ResponeThrowable is rethrown at the suspend point, so callers handle
                        // failure with try/catch.
                        coroutine.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<GradesThreeBean>) {
                        coroutine.resume(response)
                    }
                })
        }
}
