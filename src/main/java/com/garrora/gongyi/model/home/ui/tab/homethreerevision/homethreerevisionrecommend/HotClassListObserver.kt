/*
 * Completes the coroutine suspended in hotClassList from the RxJava callback. Success returns the
 * paged HotClassList response, and an error throws the ResponeThrowable from the suspend call.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.home.ui.entity.HotClassList
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HotClassListObserver(private val continuation: CancellableContinuation<XwNewResult<HotClassList>>):BaseRxObserver<XwNewResult<HotClassList>>() {
    /**
     * Ignored by kotlinx if the caller was already cancelled.
     */
    override fun onError(e: ResponeThrowable)=continuation.resumeWithException(e)
    /**
     * Resuming twice would throw IllegalStateException, so each request delivers one outcome.
     */
    override fun onSuccess(response: XwNewResult<HotClassList>) {
        continuation.resume(response)
    }
}
