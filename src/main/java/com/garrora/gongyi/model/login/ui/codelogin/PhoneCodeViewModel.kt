/*
 * Runs two login routes through the account SDK: SMS code login and one-tap quick login. Each
 * hands the returned token response to loginPrepare in BaseLoginViewModel, tagged "SMS_login" or
 * "oneclick_login", and that tag later reaches observers of user. The SMS route shows the loading
 * dialog before its request and hides it only on error, leaving the success path to loginPrepare.
 * The quick route calls closeQuickLoginPage on each of its own failure paths.
 */
package com.garrora.gongyi.model.login.ui.codelogin

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.ui.common.BaseLoginViewModel
import com.garrora.gongyi.sdk.common.PRIVACY_URL
import com.garrora.gongyi.sdk.common.USER_SERVICE_URL
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig
import com.garrora.user.fusion.config.TalAccShareLoginConfig
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.listener.TalAccQuickLoginListener
import com.garrora.user.fusion.manager.TalAccApiFactory

class PhoneCodeViewModel : BaseLoginViewModel() {

    fun talLogin(activity: Activity, phone: String, code: String) {
        showLoadingDialog()
        val loginReq = TalAccReq.LoginByCodeReq()
        loginReq.phoneCode = "86"
        loginReq.phone = phone
        loginReq.code = code
        // The request carries a fixed phoneCode and is sent with a color resource and a dp size
        // converted to pixels.
        TalAccApiFactory.getTalAccRequestApi().loginByCode(activity, loginReq, activity.resources.getColor(R.color.color_00A0e9),
                getDpToPx(18), object : TalAccApiCallBack<TalAccResp.TokenResp?>() {
            override fun onSuccess(tokenresp: TalAccResp.TokenResp?) {
                // A result that arrives after the activity has begun finishing is dropped, so no
                // token exchange starts for a closing screen.
                if (activity.isFinishing) {
                    return
                }
                loginPrepare(activity, tokenresp, "SMS_login")
            }

            override fun onError(resp: TalAccErrorMsg?) {
                super.onError(resp)
                hideLoadingDialog()
                // The SDK message is preferred, and a fixed text is used when the error or its msg
                // is null.
                showToastMessage(if (resp?.msg == null) "登录失败" else resp.msg)
            }
        })
    }

    /**
     * 打开一键登录
     */
    fun openQuickLogin(activity: Activity) {
        // Both configs get the same color and the same two protocol URLs, so the two quick-login
        // page types point at the same agreements.
        val config = TalAccShareLoginConfig()
        config.btnLoginColor = Color.parseColor("#00a0e9")
        config.btnLoginRadius = getDpToPx(20)
        config.userProtocolUrl =  USER_SERVICE_URL
        config.privacyProtocolUrl =  PRIVACY_URL
        val authConfig = TalAccOpAuthLoginConfig()
        authConfig.iconPath = "ic_launcher"
        authConfig.privacyColor = Color.parseColor("#00a0e9")
        authConfig.logBtnBackgroundPath = "xw_tal_quick_login_shape"
        authConfig.privacyProtocolUrl = PRIVACY_URL
        authConfig.userProtocolUrl = USER_SERVICE_URL
        // The listener below calls closeQuickLoginPage on both failure paths, including when the
        // code is empty.
        TalAccApiFactory.getTalAccQuickLoginApi().openQuickLoginManualClose(activity, config, authConfig,
                object : TalAccQuickLoginListener() {
                    override fun onLoginSuccess(tokenResp: TalAccResp.TokenResp?) {
                        if (activity.isFinishing) {
                            return
                        }
                        // Null response and null code both become "", so one isEmpty check covers
                        // both cases and stops before loginPrepare is reached.
                        val code = tokenResp?.code ?: ""
                        if (TextUtils.isEmpty(code)) {
                            showToastMessage("登录失败用其他方式登录")
                            hideLoadingDialog()
                            closeQuickLoginPage()
                            return
                        }
                        loginPrepare(activity, tokenResp, "oneclick_login")
                    }

                    override fun onLoginFail(errorMsg: TalAccErrorMsg?) {
                        showToastMessage(if (errorMsg?.msg == null) "登录失败请手机登录" else errorMsg.msg)
                        closeQuickLoginPage()
                    }
                })
    }
}
