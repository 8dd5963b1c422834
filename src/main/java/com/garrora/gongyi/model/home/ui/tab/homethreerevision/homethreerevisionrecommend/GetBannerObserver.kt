/*
 * Ends the suspended banner request. The parsed response becomes the return value of the suspend
 * call, and the ResponeThrowable is rethrown at that call.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetBannerObserver(private val continuation: CancellableContinuation<XwNewResult<List<HomeBanner>>>):BaseRxObserver<XwNewResult<List<HomeBanner>>>() {
    /**
     * kotlinx ignores a resume that arrives after the coroutine is cancelled, so a late error here
     * has no effect.
     */
    override fun onError(e: ResponeThrowable)=continuation.resumeWithException(e)
    /**
     * Resumes on the coroutine's own dispatcher, not on the thread that delivers this callback.
     */
    override fun onSuccess(response: XwNewResult<List<HomeBanner>>) {
        continuation.resume(response)
    }
}
