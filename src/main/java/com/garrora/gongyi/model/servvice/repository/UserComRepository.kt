/*
 * Wraps the app's user-related HTTP endpoints as suspend functions. Each suspend method builds an
 * OkGo request, parses the body into an XwNewResult of the expected type with a Gson TypeToken,
 * and adapts it to an Observable subscribed on the IO scheduler. The coroutine resumes with the
 * parsed result from onSuccess or throws the ResponeThrowable from onError. Cancelling the calling
 * coroutine disposes the subscription. The class keeps no state, so calls can happen in any order;
 * changeTalGrade alone is not suspending and reports through a callback instead.
 */
package com.garrora.gongyi.model.servvice.repository

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.servvice.entity.GradeWrap
import com.garrora.gongyi.model.servvice.entity.TalToken
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserComRepository {
    /**
     * doOnSubscribe registers the disposal hook once the subscription exists, which is why
     * cancelling the coroutine can reach the in-flight Rx chain at all.
     */
    suspend fun getGrades() = suspendCancellableCoroutine<XwNewResult<GradeWrap>> { cont ->
        OkGo.get<XwNewResult<GradeWrap>>("$NEW_API_URL/api/v2/system/grades")
                .converter(JsonConvert<XwNewResult<GradeWrap>>(object : TypeToken<XwNewResult<GradeWrap>>() {}.type))
                .adapt(ObservableBody<XwNewResult<GradeWrap>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<GradeWrap>>() {
                    override fun onError(e: ResponeThrowable) {
                        // Callers of getGrades must catch this, because the failure is rethrown at
                        // their suspension point.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<GradeWrap>) {
                        // The wrapper is handed back whole; no unwrapping or status check happens
                        // here.
                        cont.resume(response)
                    }
                })
    }

    /**
     * Converts a grade into a school_year start year and sends it through
     * LoginServiceProvider.editTalUserInfo, whose outcome arrives on editTalCallBack.
     */
    fun changeTalGrade(serverTime: Long, gradeId: Int, editTalCallBack: EditTalCallBack) {
        val calendar = Calendar.getInstance()
        // A serverTime of zero or less keeps the device clock that getInstance already set.
        if (serverTime > 0) calendar.time = Date(serverTime)
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12, which the June test below
        // relies on.
        val month = calendar[Calendar.MONTH] + 1
        // With current calendar year Y and gradeId 3 this gives Y-1, which becomes Y-2 in month 3
        // and stays Y-1 in month 9.
        var year = calendar[Calendar.YEAR] - gradeId + 2
        // Until the end of June the current school year began in the previous calendar year
        if (month <= 6) year--
        LoginServiceProvider.editTalUserInfo(mapOf("school_year" to year.toString()), editTalCallBack)
    }

    /**
     * Posts the push client id as the push_client_id form field; the Void payload means only the
     * wrapper itself matters to callers.
     */
    suspend fun uploadPushId(pushId: String) = suspendCancellableCoroutine<XwNewResult<Void>> { cont ->
        OkGo.post<XwNewResult<Void>>("$NEW_API_URL/api/v2/users/push/bind")
                .converter(JsonConvert<XwNewResult<Void>>(object : TypeToken<XwNewResult<Void>>() {}.type))
                .params("push_client_id", pushId)
                .adapt(ObservableBody<XwNewResult<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {
                    override fun onError(e: ResponeThrowable) {
                        // Rethrown at the caller's suspension point, just as in getGrades.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<Void>) {
                        cont.resume(response)
                    }

                })
    }

    /**
     * Every map entry is sent as a form parameter unchanged, so keys must already match the
     * server's field names.
     */
    suspend fun changeTouristUserInfo(userFeildMap: Map<String, String>) = suspendCancellableCoroutine<XwNewResult<Void>> { cont ->
        OkGo.post<XwNewResult<Void>>("$NEW_API_URL/api/v2/tourist")
                .converter(JsonConvert<XwNewResult<Void>>(object : TypeToken<XwNewResult<Void>>() {}.type))
                .params(userFeildMap)
                .adapt(ObservableBody<XwNewResult<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {
                    override fun onError(e: ResponeThrowable) {
                        // Failures are thrown to the caller rather than reported through a
                        // callback.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<Void>) {
                        cont.resume(response)
                    }
                })
    }

    /**
     * Same request shape as changeTouristUserInfo, but posted to the users endpoint.
     */
    suspend fun changeUserInfo(userFeildMap: Map<String, String>) = suspendCancellableCoroutine<XwNewResult<Void>> { cont ->
        OkGo.post<XwNewResult<Void>>("$NEW_API_URL/api/v2/users")
                .converter(JsonConvert<XwNewResult<Void>>(object : TypeToken<XwNewResult<Void>>() {}.type))
                .params(userFeildMap)
                .adapt(ObservableBody<XwNewResult<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Void>>() {
                    override fun onError(e: ResponeThrowable) {
                        // Failures are thrown to the caller rather than reported through a
                        // callback.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<Void>) {
                        cont.resume(response)
                    }
                })
    }

    /**
     * Exchanges the code for a TalToken, posted as the code form field.
     */
    suspend fun talCodeLogin(code: String) = suspendCancellableCoroutine<XwNewResult<TalToken>> { cont ->
        OkGo.post<XwNewResult<TalToken>>("$NEW_API_URL/api/v2/login/code")
                .converter(JsonConvert<XwNewResult<TalToken>>(object : TypeToken<XwNewResult<TalToken>>() {}.type))
                .params("code", code)
                .adapt(ObservableBody<XwNewResult<TalToken>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<TalToken>>() {
                    override fun onError(e: ResponeThrowable) {
                        // A rejected or failed exchange surfaces as this exception, not as a null
                        // token.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<TalToken>) {
                        // The caller receives the TalToken still inside its XwNewResult wrapper.
                        cont.resume(response)
                    }
                })
    }

    /**
     * tal_update_time is sent as a decimal string query parameter on a GET to the same users path
     * that changeUserInfo posts to.
     */
    suspend fun getUserInfo(tal_update_time: Long) = suspendCancellableCoroutine<XwNewResult<User>> { cont ->
        OkGo.get<XwNewResult<User>>("$NEW_API_URL/api/v2/users")
                .params("tal_update_time", tal_update_time.toString())
                .converter(JsonConvert<XwNewResult<User>>(object : TypeToken<XwNewResult<User>>() {}.type))
                .adapt(ObservableBody<XwNewResult<User>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<User>>() {
                    override fun onError(e: ResponeThrowable) {
                        // Failures are thrown to the caller rather than reported through a
                        // callback.
                        cont.resumeWithException(e)
                    }

                    override fun onSuccess(response: XwNewResult<User>) {
                        // The User arrives still inside its XwNewResult wrapper.
                        cont.resume(response)
                    }
                })
    }
}
