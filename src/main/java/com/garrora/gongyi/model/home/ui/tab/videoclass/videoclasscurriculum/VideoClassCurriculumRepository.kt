/*
 * Fetches one page of courses for a subject from the v2 courses endpoint and offers it as a
 * suspend call. It builds the query parameters and adds the locally chosen grade when nobody is
 * logged in. The OkGo request runs as an RxJava Observable on the io scheduler. A success resumes
 * the coroutine with the parsed result, an error resumes it with the exception, and cancelling the
 * coroutine disposes the subscription.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.videoclasscurriculum

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.VideoClassCurriculum
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import com.garrora.gongyi.work.base.sp.SettingPrefHelper

import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class VideoClassCurriculumRepository {

    /**
     * All three values are strings, so callers turn page numbers into text first; the caller stays
     * suspended until the observer resumes it.
     */
    suspend fun getVideoClassCurriculumList(subject_id: String,page: String,page_size:String) =
        suspendCancellableCoroutine<XwNewResult<VideoClassCurriculum>> { res ->
            val map = linkedMapOf(
                "subject_id" to subject_id,
                "page" to page,
                "page_size" to page_size
            )
            // guests send the grade they picked locally
            if (!LoginServiceProvider.isLogin()){
                map["tb_grade_id"] = SettingPrefHelper.getInstance().visitorGradeId
            }
            // The converter gets a TypeToken so that Gson keeps the full generic
            // XwNewResult<VideoClassCurriculum> type, which would otherwise be lost to erasure.
            OkGo.get<XwNewResult<VideoClassCurriculum>>("$NEW_API_URL/api/v2/courses")
                .converter(JsonConvert<XwNewResult<VideoClassCurriculum>>(object : TypeToken<XwNewResult<VideoClassCurriculum>>() {}.type))
                .params(map)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> res.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<VideoClassCurriculum>>() {

                    override fun onError(e: ResponeThrowable) {
                        // Errors arrive as ResponeThrowable and are thrown again at the suspend
                        // point in the caller.
                        res.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<VideoClassCurriculum>) {
                        res.resume(response)
                    }
                })
        }


}
