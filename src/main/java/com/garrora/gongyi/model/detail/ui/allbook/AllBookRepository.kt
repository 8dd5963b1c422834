package com.garrora.gongyi.model.detail.ui.allbook

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.sdk.common.XUE_ER_SI_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.AiResult
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine

class AllBookRepository {
    //通过年级id查询包含的书单集合
    suspend fun getBookListByGrade(grade: Int): AiResult<List<TaskBean>> {
        // Turns the callback request into a suspend call: it resumes once with either the response
        // or the ResponeThrowable, which the caller receives as a thrown exception.
        return suspendCancellableCoroutine {
            OkGo.post<AiResult<List<TaskBean>>>("$XUE_ER_SI_URL/aiteachergo/v1/bookinfo_aiteacher/getBookListByGrade")
                    .params("grade", grade)
                    .converter(JsonConvert<AiResult<List<TaskBean>>>(object : TypeToken<AiResult<List<TaskBean>>>() {}.type))
                    .adapt(ObservableBody())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                    .subscribe(object : BaseRxObserver<AiResult<List<TaskBean>>>() {
                        override fun onSuccess(response: AiResult<List<TaskBean>>) {
                            it.resumeWith(kotlin.Result.success(response))
                        }

                        override fun onError(e: ResponeThrowable) {
                            it.resumeWith(kotlin.Result.failure(e))
                        }
                    })
        }
    }
}
