/*
 * ARouter interceptor that holds back routes marked as login-only until the user is logged in.
 * process checks bit 0 of the route's extra flags and either continues at once or hands off to
 * loginIfNecessary. loginIfNecessary moves to the main thread and continues if the user is already
 * logged in. Otherwise it starts the login flow from the top Activity, then resumes or interrupts
 * the route based on the login result.
 */
package com.garrora.gongyi.work.base.router

import android.content.Context
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.thread.MainHandler
import com.garrora.gongyi.work.base.app.AppManager

class LoginInterceptor : IInterceptor {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
        Logger.i("LoginInterceptor", "init context=$context")
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        val extra = postcard!!.extra
        // bit 0 of the route extra marks pages that require login
        val isNeedLogin = (extra and 1) != 0
        // For example, an extra of 3 has bit 0 set and needs login, while an extra of 2 does not.
        if (isNeedLogin) {
            loginIfNecessary(postcard, callback)
        } else {
            callback!!.onContinue(postcard)
        }
    }

    private fun loginIfNecessary(postcard: Postcard, callback: InterceptorCallback?) {
        // The login check and the login UI run through MainHandler.post, so the callback is
        // invoked from that posted block rather than directly from process.
        MainHandler.post {
            if (LoginServiceProvider.isLogin()) {
                callback?.let { it.onContinue(postcard) }
            } else {
                val loginObserver = Observer<Boolean> {
                    // Only a successful login resumes the route. A false result interrupts
                    // it.
                    if (it) {
                        callback?.let { it.onContinue(postcard) }
                    } else {
                        callback?.onInterrupt(RuntimeException("login not completed"))
                    }
                }
                val appManager = AppManager.getAppManager()
                val topActivity = appManager.getTopActivity()
                // Without a top Activity there is nothing to start login from, so the route is
                // interrupted rather than left waiting.
                if (topActivity != null) {
                    LoginServiceProvider.login(topActivity, loginObserver)
                } else {
                    callback?.onInterrupt(RuntimeException("no top activity for login"))
                }
            }
        }
    }
}
