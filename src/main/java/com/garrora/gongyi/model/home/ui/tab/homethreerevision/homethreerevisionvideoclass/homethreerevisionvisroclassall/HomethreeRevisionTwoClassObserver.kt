/*
 * Turns an Rx observer's callbacks into a coroutine result: success resumes the waiting coroutine
 * with the response, and an error resumes it by throwing that error at the suspension point.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClass
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HomethreeRevisionTwoClassObserver(private val continuation: CancellableContinuation<XwNewResult<HomethreeRevisionTwoClass>>) :
    BaseRxObserver<XwNewResult<HomethreeRevisionTwoClass>>() {
    override fun onError(e: ResponeThrowable) {
        // The `ResponeThrowable` surfaces in the caller of the repository's suspend function.
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: XwNewResult<HomethreeRevisionTwoClass>) {
        continuation.resume(response)
    }

}
