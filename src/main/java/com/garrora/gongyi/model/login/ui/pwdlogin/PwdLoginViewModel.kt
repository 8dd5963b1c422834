/*
 * Sends a phone-and-password login through the TalAcc request API while a loading dialog is shown.
 * A success that carries a non-empty code goes on to loginPrepare, tagged "Password_login". An
 * empty or missing code, or an error callback, hides the dialog and shows a toast.
 */
package com.garrora.gongyi.model.login.ui.pwdlogin

import android.app.Activity
import android.text.TextUtils
import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.ui.common.BaseLoginViewModel
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.manager.TalAccApiFactory

class PwdLoginViewModel : BaseLoginViewModel() {
    /**
     * 手机号密码登录
     */
    fun talPwdLogin(activity: Activity, phone: String, pwd: String) {
        // This code hides the dialog only on the failure paths; on success, loginPrepare takes
        // over from here.
        showLoadingDialog()
        val model = TalAccReq.LoginByPwdReq()
        model.account = phone
        model.pwd = pwd
        TalAccApiFactory.getTalAccRequestApi().loginByPassWord(
            activity, model,
            activity.resources.getColor(R.color.color_00A0e9), 18.getDpToPx(),
            object : TalAccApiCallBack<TalAccResp.TokenResp>() {
                override fun onSuccess(data: TalAccResp.TokenResp?) {
                    // A result that arrives after the activity has started finishing is dropped
                    // before any dialog or toast handling.
                    if (activity.isFinishing) return
                    // Token defaults to empty, so null data and a null code both fail the check.
                    // Example: data with code null gives "", which hides the dialog and shows the
                    // toast.
                    var token = ""
                    if (data != null) {
                        token = data.code ?: ""
                    }
                    if (TextUtils.isEmpty(token)) {
                        hideLoadingDialog()
                        showToastMessage("登录失败用其他方式登录")
                        return
                    }
                    loginPrepare(activity, data, "Password_login")
                }

                override fun onError(resp: TalAccErrorMsg?) {
                    hideLoadingDialog()
                    // When the error or its message is null, a generic failure text is shown
                    // instead.
                    showToastMessage(resp?.msg ?: "登录失败")
                }

            })
    }

    fun pwdLogin(phone: String, password: String) {

    }
}
