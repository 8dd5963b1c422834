/*
 * Checks a phone verification code for the forgotten-password flow. It shows a loading dialog and
 * sends the phone, the code and fixed type and country values to the account API. A non-empty tag
 * in the reply is posted to phoneCheckStatus, which the activity observes to move on; any other
 * outcome hides the dialog and shows a toast.
 */
package com.garrora.gongyi.model.login.ui.forgetpwd

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.login.ui.common.BaseLoginViewModel
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.manager.TalAccApiFactory

class ForgetPwdViewModel :BaseLoginViewModel() {

    /**
     * Holds the tag from a successful check; each new value triggers navigation in the observing
     * activity.
     */
    var phoneCheckStatus = MutableLiveData<String>()

    fun checkPhoneCode(phone: String, code: String) {
        showLoadingDialog()
        val req = TalAccReq.CheckPhoneReq()
        req.phone = phone
        req.type = "4"
        req.vCode = code
        req.phoneCode = "86"
        TalAccApiFactory.getTalAccRequestApi().checkPhone(req,
            object : TalAccApiCallBack<TalAccResp.CheckPhoneResp>() {
                override fun onSuccess(t: TalAccResp.CheckPhoneResp?) {
                    //请求返回
                    hideLoadingDialog()
                    // A reply with a null or empty tag counts as a failure even though the call
                    // succeeded, so nothing is posted.
                    if (TextUtils.isEmpty(t?.tag)) {
                        showToastMessage("验证码验证失败")
                        return
                    }
                    //跳转到设置密码页面
                    phoneCheckStatus.value = t?.tag
                }

                override fun onError(respError: TalAccErrorMsg?) {
                    super.onError(respError)
                    hideLoadingDialog()
                    // Falls back to a fixed message when the error or its msg is null.
                    showToastMessage(respError?.msg ?: "验证失败,请重新获取验证码")
                }
            })
    }
}
