/*
 * Gives static access to the login service by forwarding each call to the ILoginService found once
 * through ARouter at /login/service. When no implementation is found, calls do nothing, and the
 * getters return an empty string or false.
 */
package com.garrora.gongyi.model.servvice.login

import android.app.Application
import android.content.Context

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.servvice.entity.User

object LoginServiceProvider {

    /**
     * Resolved when the object is first used; the safe cast yields null if navigation returns
     * nothing or a non-ILoginService.
     */
    private val iLoginService = ARouter.getInstance().build("/login/service").navigation() as? ILoginService

    var loginPageIsOpen = false

    fun talInit(application: Application) {
        iLoginService?.talInit(application)
    }

    fun login(context: Context, observer: Observer<Boolean>?=null) {
        // The Unit fallback lets this expression body return Unit even when the service is
        // missing.
        return iLoginService?.login(context, observer) ?: Unit
    }

    fun getTalToken(): String {
        // A null token from the service becomes an empty string.
        return iLoginService?.getTalToken() ?: ""
    }

    fun setTokenToTalSdk(token: String) {
        return iLoginService?.setTokenToTalSdk(token) ?: Unit
    }

    fun getTalDeviceId(): String {
        return iLoginService?.getTalDeviceId() ?: ""
    }

    fun getTalId(): String {
        return iLoginService?.getTalId() ?: ""
    }

    fun loginSuccess(user: User) {
        return iLoginService?.loginSuccess(user) ?: Unit
    }

    fun addLoginSuccessListener(observer: Observer<User>) {
        return iLoginService?.addLoginSuccessListener(observer) ?: Unit
    }

    fun removeLoginSuccessListener(observer: Observer<User>) {
        return iLoginService?.removeLoginSuccessListener(observer) ?: Unit
    }

    fun isLogin(): Boolean {
        return iLoginService?.isLogin() ?: false
    }

    fun editTalUserInfo(params: Map<String, String>, callback: EditTalCallBack) {
        return iLoginService?.editTalUserInfo(params, callback) ?: Unit
    }

    fun loginStatus401() {
        iLoginService?.loginStatus401()
    }

    fun logout() {
        iLoginService?.logout()
    }
}
