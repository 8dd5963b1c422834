/*
 * Turns two backend calls into suspending functions by bridging OkGo requests that emit through
 * RxJava into coroutines. Each method builds a request and attaches a Gson converter for its
 * result type. It adapts the request to an Observable of the parsed body, subscribes on the IO
 * scheduler and resumes the coroutine from the observer callbacks. Disposing the subscription when
 * the coroutine is cancelled stops work for an abandoned caller. The methods share no state and
 * can be called in any order.
 */
package com.garrora.gongyi.model.home.ui.main

import android.os.Build
import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.AppUpdate
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.common.context.Applications
import com.garrora.gongyi.sdk.common.util.http.RequestHeaderUtil
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.BaseRxObserver
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import com.garrora.gongyi.work.base.entity.Splash
import com.garrora.gongyi.work.base.util.channel
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MainRepository {

    /**
     * Sends a GET with platform "2" and the given version, returning the parsed update result or
     * throwing the observer's error.
     */
    suspend fun getUpdateInfo(current_version: String): XwNewResult<AppUpdate> {
        return suspendCancellableCoroutine { cont ->
            OkGo.get<XwNewResult<AppUpdate>>(NEW_API_URL + "/api/v2/version/check").run {
                params("platform", "2")
                params("current_version", current_version)
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds AppUpdate inside XwNewResult rather than a raw map.
                converter(JsonConvert<XwNewResult<AppUpdate>>(object : TypeToken<XwNewResult<AppUpdate>>() {}.type))
                // Makes the request an Observable that emits only the converted body; the chain
                // below ties its disposal to coroutine cancellation.
                adapt(ObservableBody())
            }.subscribeOn(Schedulers.io()).doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }.subscribe(object : BaseRxObserver<XwNewResult<AppUpdate>>() {
                override fun onError(e: ResponeThrowable) {
                    // Resuming with the exception makes the suspended caller throw this
                    // ResponeThrowable.
                    cont.resumeWithException(e)
                }

                override fun onSuccess(response: XwNewResult<AppUpdate>) {
                    cont.resume(response)
                }

            })
        }
    }

    /**
     * Posts device and app details as form parameters and returns the launch result.
     */
    suspend fun systemLaunch(): XwNewResult<Splash> {
        return suspendCancellableCoroutine { cont ->
            val map = mutableMapOf<String, String?>()
            // Only the manufacturer goes through encodeHeadInfo; every other value is sent
            // unchanged.
            map["device_name"] = RequestHeaderUtil.encodeHeadInfo(Build.MANUFACTURER)
            map["os_type"] = "2"
            map["os_version"] = Build.VERSION.RELEASE
            // Written as width*height, e.g. 1080*1920.
            map["resolution"] = "${DeviceUtil.getScreenW(Applications.context())}*" +
                    "${DeviceUtil.getScreenH(Applications.context())}"
            map["version_code"] = AppUtil.getVersionCode(Applications.context()).toString()
            map["version_name"] = Applications.context().packageManager
                .getPackageInfo(Applications.context().packageName, 0).versionName
            map["channel"] = channel
            map["origin_tal_id"] = LoginServiceProvider.getTalId()

            OkGo.post<XwNewResult<Splash>>(NEW_API_URL + "/api/v2/system/launch").run {
                params(map)
                converter(JsonConvert<XwNewResult<Splash>>(object : TypeToken<XwNewResult<Splash>>() {}.type))
                adapt(ObservableBody())
            }.subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> cont.invokeOnCancellation { d.dispose() } }
                .subscribe(object : BaseRxObserver<XwNewResult<Splash>>() {
                    // This callback is the only place that resumes the coroutine.
                    override fun onSuccess(response: XwNewResult<Splash>) {
                        cont.resume(response)
                    }

                    override fun onError(e: ResponeThrowable) {
                        // Errors are ignored; the caller stays suspended.
                    }
                })
        }
    }
}
