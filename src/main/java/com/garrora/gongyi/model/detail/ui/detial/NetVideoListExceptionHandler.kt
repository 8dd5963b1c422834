/*
 * Reports coroutine failures from video list loading through the view model: a ResponeThrowable's
 * message is toasted, and when this handler manages the loading view it also switches to the error
 * view.
 */
package com.garrora.gongyi.model.detail.ui.detial

import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NetVideoListExceptionHandler(key: CoroutineContext.Key<*>,
                                   private val model: VideoDetailViewModel, private val isShowLoadingView: Boolean):AbstractCoroutineContextElement(key),CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Stays empty for any other exception type, so the error view then receives an empty
        // message.
        var errMsg = ""
        if (exception is ResponeThrowable) {
            errMsg = exception.sMessage
            model.showToastMessage(exception.sMessage)
        }
        // Runs for every exception type, not only ResponeThrowable.
        if (isShowLoadingView) {
            model.showErrorView(errMsg)
        }
    }

}
