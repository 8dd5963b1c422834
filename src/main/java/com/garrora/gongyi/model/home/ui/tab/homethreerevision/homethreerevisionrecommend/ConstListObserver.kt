/*
 * Turns the system-constants HTTP callback into a coroutine result. A success resumes the waiting
 * coroutine with the response, and an error makes it throw.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.servvice.entity.XwConst
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConstListObserver(private val continuation: CancellableContinuation<XwNewResult<XwConst>>):BaseRxObserver<XwNewResult<XwConst>>(){
    /**
     * The continuation may be resumed only once, so exactly one of these two callbacks may run for
     * each request.
     */
    override fun onError(e: ResponeThrowable) = continuation.resumeWithException(e)

    override fun onSuccess(response: XwNewResult<XwConst>) = continuation.resume(response)

}
