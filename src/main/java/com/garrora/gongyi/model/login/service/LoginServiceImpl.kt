/*
 * Implements the login service on top of the TalAcc SDK. talInit configures the SDK and registers
 * a receiver for logouts that the SDK broadcasts, and the getters read the token, tal ID, device
 * ID and login status from the SDK session. Showing login is handed to AccountManager.
 * loginSuccess passes the user to listeners registered here, and editTalUserInfo sends a partial
 * profile edit and reports the result through the caller's callback.
 */
package com.garrora.gongyi.model.login.service

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.ILoginService
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.dog.CommonDialog
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.app.AppManager
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.user.fusion.config.TalAccSdkConfig
import com.garrora.user.fusion.config.TalAccTouristConfig
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.manager.TalAccApiFactory
import com.garrora.user.fusion.manager.TalAccSdk

class LoginServiceImpl : ILoginService, IProvider {
    /**
     * Nothing is set up here; SDK setup happens in talInit, which takes the Application.
     */
    override fun init(context: Context?) {

    }

    override fun talInit(context: Application) {
        val talAccSdkConfig = TalAccSdkConfig().apply {
            setDebug(false)
            setLog(false)
        }
        val touristConfig = TalAccTouristConfig(0, 1)
        TalAccSdk.getInstance().init("472202",context,talAccSdkConfig,touristConfig)
        // The receiver is registered only after init, and its onReceive handles every SDK logout.
        TalAccSdk.getInstance().registLogoutBroadcast(TalLogoutBroadcastReceiver())
    }

    override fun getTalToken(): String {
        val tpToken = TalAccApiFactory.getTalAccSession().token
        return tpToken
    }

    override fun getTalDeviceId(): String {
        val deviceId = TalAccSdk.getInstance().deviceId
        return deviceId

    }

    override fun getTalId(): String {
        val talId = TalAccApiFactory.getTalAccSession().talId
        return talId
    }

    override fun login(context: Context, observer: Observer<Boolean>?) {
        AccountManager.login(context, observer)
    }

    override fun setTokenToTalSdk(token: String) {
        TalAccApiFactory.getTalAccSession().setModifiedToken(token)
    }

    override fun editTalUserInfo(params: Map<String, String>, callback: EditTalCallBack) {
        val req = TalAccReq.EditUserInfoReq()
        // Only keys whose values are non-null are copied, so a map holding just "sex" edits only
        // the sex field and leaves the others unset.
        if (params["nickname"] != null) {
            req.nickname = params["nickname"]
        }
        if (params["school_year"] != null) {
            req.school_year = params["school_year"]
        }
        if (params["sex"] != null) {
            req.sex = params["sex"]
        }
        TalAccApiFactory
            .getTalAccRequestApi()
            .editUserInfo(req,object : TalAccApiCallBack<TalAccResp.StringResp>(){
                override fun onSuccess(p0: TalAccResp.StringResp?) {
                    // A non-null response with modify_time 0 reports 0. A null response reports
                    // the current time divided by 1000, in whole seconds. Any other response
                    // reports its own modify_time.
                    if (p0 != null && p0.modify_time == 0L) {
                        callback.onSuccess(0L)
                    } else {
                        callback.onSuccess(p0?.modify_time ?: System.currentTimeMillis() / 1000)
                    }
                }

                override fun onError(resp: TalAccErrorMsg?) {
                    super.onError(resp)
                    // If the error or its msg is null, the caller gets a fixed network-error text
                    // instead.
                    val error = resp?.msg ?: "网络错误"
                    callback.onError(error)
                }
            })
    }

    /**
     * Listeners run in the order they were added. An observer added twice is called twice, and
     * each remove call drops only its first occurrence.
     */
    var loginSuccessListeners: MutableList<Observer<User>> = arrayListOf()
    override fun loginSuccess(user: User) {
        loginSuccessListeners.forEach {
            it.onChanged(user)
        }
    }

    override fun addLoginSuccessListener(observer: Observer<User>) {
        loginSuccessListeners.add(observer)
    }

    override fun removeLoginSuccessListener(observer: Observer<User>) {
        loginSuccessListeners.remove(observer)
    }

    override fun isLogin(): Boolean {
        // Only a session loginStatus of exactly 1 counts as logged in.
        return TalAccApiFactory.getTalAccSession().loginStatus == 1
    }

    /**
     * On a 401 the login screen opens on the current top activity with no observer. If there is no
     * top activity, nothing happens.
     */
    override fun loginStatus401() {
        val activity = AppManager.getAppManager().topActivity
        if (activity != null) {
            AccountManager.login(AppManager.getAppManager().topActivity!!, null)
        }
    }

    override fun logout() {
        // After the session logout, the analytics login status is set to the tourist label.
        TalAccApiFactory.getTalAccSession().logout(0)
        Sensors.setLoginStatus("游客")
    }

    class TalLogoutBroadcastReceiver() : BroadcastReceiver() {

        /**
         * Stored user info is cleared and AccountManager posts the logged-out state before the
         * intent is read, so both happen even when the intent is null.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // 清空业务的用户信息
            UserPreHelper.getInstance().clearAllUserInfo()
            // 发送退出登录的消息，其它模块可以接收通知做退出登录的流程
            AccountManager.loginOut()
            if (intent != null) {
                val type: Int = intent.getIntExtra("type", 0)
                Logger.i("TalLogoutBroadcastReceiver", "收到退出账号的通知 type=$type")
                // This type still clears the user and posts the logout, but returns before any
                // dialog is shown.
                if (type == 12201) {
                    // 该类型的登出不弹框
                    return
                }
                val showMsg = intent.getStringExtra("msg")
                // A missing type extra reads as 0. A dialog needs a non-zero type, a non-empty
                // message and a top activity, so type 0 with a message shows nothing.
                if (type != 0 && !TextUtils.isEmpty(showMsg)) {
                    val topActivity: Activity? = AppManager.getAppManager().getTopActivity()
                    topActivity?.let { activity ->
                        CommonDialog.createCommonDialog(activity, false, showMsg, "我知道了", "去登录", true, View.OnClickListener { }, View.OnClickListener {
                            // The first click listener does nothing. This second one reopens login
                            // through LoginServiceProvider with no observer.
                            LoginServiceProvider.login(activity, null)
                        }).show()
                    }
                }
            }
        }
    }
}
