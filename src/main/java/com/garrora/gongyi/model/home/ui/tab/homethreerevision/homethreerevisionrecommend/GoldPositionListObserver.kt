/*
 * Links the gold-position RxJava subscription to one suspended coroutine. onSuccess hands the list
 * result back to the caller, and onError raises the ResponeThrowable in the caller.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GoldPositionListObserver(private val continuation: CancellableContinuation<XwNewResult<List<HomeGoldPosition>>>):BaseRxObserver<XwNewResult<List<HomeGoldPosition>>>() {
    /**
     * A second resume of the same continuation throws IllegalStateException, so only one callback
     * may fire.
     */
    override fun onError(e: ResponeThrowable)=continuation.resumeWithException(e)
    /**
     * The response is passed through unchanged. Any check on its contents happens in the caller.
     */
    override fun onSuccess(response: XwNewResult<List<HomeGoldPosition>>) {
        continuation.resume(response)
    }
}
