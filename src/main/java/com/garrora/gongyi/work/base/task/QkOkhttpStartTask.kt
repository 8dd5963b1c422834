/*
 * Builds the shared OkHttp client and hands it to OkGo with a set of common headers. Every request
 * passes first through an interceptor that adds the channel, login token, device id and, when
 * present, the aiTeacher token, and then through one that watches for HTTP 401. Interceptors run
 * in the order they are added, so the 401 check sees responses to requests that already carry
 * those headers.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application
import android.text.TextUtils

import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.http.RequestHeaderUtil
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.interceptor.HttpLoggingInterceptor
import com.garrora.gongyi.sdk.http.model.HttpHeaders
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.base.util.getChannel
import com.wxy.appstartfaster.task.AppStartTask

import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class QkOkhttpStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        val builder = OkHttpClient.Builder()
        //表示使用okgo默认的log打印拦截器
        val loggingInterceptor = HttpLoggingInterceptor("okhttp")
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO)
        builder.addInterceptor(
            object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val token =
                        UserPreHelper.getInstance().aiTeacherToken

                    val builder = chain.request().newBuilder()
                    // addHeader appends rather than replaces, so a request that already has one of
                    // these names carries both values.
                    builder.addHeader("K-App-Channel", getChannel())
                    builder.addHeader("Authorization", LoginServiceProvider.getTalToken())
                    builder.addHeader("Tal-DeviceId", LoginServiceProvider.getTalDeviceId())
                    // X-Token is left out when the stored token is null or empty; that check makes
                    // the !! assertion hold.
                    if (!TextUtils.isEmpty(token)) builder.addHeader("X-Token", token!!)

                    return chain.proceed(builder.build())
                }
            }
        )
        // NO_PROXY makes the client connect directly, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY)
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val response = chain.proceed(request)
                if (response.code() == 401) {
                    // The lock is this interceptor instance, shared by all calls; together with
                    // the flag, only the first of several concurrent 401s triggers loginStatus401
                    // while loginPageIsOpen stays true.
                    synchronized(this) {
                        if (!LoginServiceProvider.loginPageIsOpen) {
                            LoginServiceProvider.loginPageIsOpen = true
                            //退出登录或者压入登录界面
                            LoginServiceProvider.loginStatus401()
                        }
                    }
                }
                // The 401 response is still returned to the caller, with its content unchanged.
                return response.newBuilder().build()
            }
        })
        // All three timeouts are 30 seconds.
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
        val httpHeaders = HttpHeaders()
        // The common headers are read once, here at startup.
        httpHeaders.headersMap = RequestHeaderUtil.getHttpCommonHeader()
        OkGo.getInstance()
            // 必须调用初始化
            .init(application)
            .setOkHttpClient(builder.build())   // 建议设置 OkHttpClient，不设置默认使用无参的OkHttpClient
            .addCommonHeaders(httpHeaders)
        Logger.i(
            "AppStartTask:",
            "QkOkhttpStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    override fun needWait() = true
    override fun isRunOnMainThread() = false
}
