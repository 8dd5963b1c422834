/*
 * Passes the recommended-video response, or its failure, from the RxJava observer to the suspended
 * likeCourseList caller. This lets the caller await the result as an ordinary return value or
 * exception.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LikeCourseListObserver(private val continuation: CancellableContinuation<XwNewResult<List<HomepageNewRecommendVideo>>>):BaseRxObserver<XwNewResult<List<HomepageNewRecommendVideo>>>() {
    /**
     * The ResponeThrowable surfaces as an exception thrown from likeCourseList in the caller's
     * coroutine.
     */
    override fun onError(e: ResponeThrowable)=continuation.resumeWithException(e)
    /**
     * The coroutine continues on its own dispatcher once resumed. A continuation accepts only this
     * single resume.
     */
    override fun onSuccess(response: XwNewResult<List<HomepageNewRecommendVideo>>) {
        continuation.resume(response)
    }
}
