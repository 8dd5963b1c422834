/*
 * Hands the curated-course request result to the coroutine suspended in goodclasscoursesList. The
 * parsed response resumes it normally, and a ResponeThrowable resumes it exceptionally.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GoodClassCoursesListObserver(private val continuation: CancellableContinuation<XwNewResult<List<HomeGoodClass>>>):BaseRxObserver<XwNewResult<List<HomeGoodClass>>>() {
    /**
     * After cancellation kotlinx drops this exceptional resume, so the error is not seen by the
     * caller.
     */
    override fun onError(e: ResponeThrowable)=continuation.resumeWithException(e)
    /**
     * Runs at most once per request, since resuming the continuation twice throws.
     */
    override fun onSuccess(response: XwNewResult<List<HomeGoodClass>>) {
        continuation.resume(response)
    }
}
