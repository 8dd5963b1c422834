/*
 * Sets a new password for a phone number in two account-service calls. It first asks for the
 * phone's shared-account info. If that returns a non-empty app list and a message, it shows
 * TalShareAccountDialog and changes the password only after the user taps OK. Otherwise, including
 * when the lookup fails, it changes the password at once. A successful change posts true to
 * setPwdStatus, which the activity observes to close itself, while a failed change only shows a
 * toast.
 */
package com.garrora.gongyi.model.login.ui.setpwd

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.manager.TalAccApiFactory

class SetPwdViewModel : BaseViewModel() {

    /**
     * Set to true by changePwd on success; observers treat any emission as completion, not its
     * value.
     */
    var setPwdStatus = MutableLiveData<Boolean>()

    fun getShareAccount(activity: Activity, phone: String, phoneCodeTag: String, password: String) {
        showLoadingDialog()
        val signReq = TalAccReq.GetSharedInfoReq()
        signReq.phone = phone
        signReq.phone_code = "86"
        signReq.type = "2"
        TalAccApiFactory.getTalAccRequestApi()
            .getAccountSharedInfo(signReq, object :
                TalAccApiCallBack<TalAccResp.AccountSharedInfoResp>() {
                override fun onSuccess(data: TalAccResp.AccountSharedInfoResp?) {
                    val appList = data?.applist
                    val msg = data?.message

                    // An empty message also falls through to changePwd, so the dialog appears only
                    // when both the list and the message have content. For example, two apps with
                    // a blank message skip the dialog.
                    if (appList == null || appList.size <= 0 || TextUtils.isEmpty(msg)) {
                        changePwd(phone, phoneCodeTag, password)
                    } else {
                        // The loading dialog is hidden while the flow waits on the user; the OK
                        // listener shows it again before changing the password.
                        hideLoadingDialog()
                        showAccountDialog(activity, appList, msg!!, phone, phoneCodeTag, password)
                    }
                }

                override fun onError(error: TalAccErrorMsg) {
                    changePwd(phone, phoneCodeTag, password)
                }
            })
    }

    fun showAccountDialog(
        activity: Activity,
        applist: List<TalAccResp.AccountSharedInfoResp.ApplistBean>,
        message: String,
        phone: String,
        phoneCodeTag: String,
        password: String
    ) {
        val talShareAccountDialog =
            TalShareAccountDialog(activity, message, applist)
        talShareAccountDialog.addOkBtnListener {
            showLoadingDialog()
            changePwd(phone, phoneCodeTag, password)
        }
        talShareAccountDialog.show()
    }

    private fun changePwd(phone: String, phoneCodeTag: String, password: String) {
        showLoadingDialog()
        val req = TalAccReq.SetPasswordReq()
        req.phone = phone
        req.phoneCode = "86"
        req.pwd = password
        req.type = "1"
        req.tag = phoneCodeTag
        TalAccApiFactory.getTalAccRequestApi()
            .setPassword(req, object : TalAccApiCallBack<TalAccResp.StringResp>() {
                override fun onSuccess(data: TalAccResp.StringResp?) {
                    hideLoadingDialog()
                    showToastMessage("修改成功")
                    setPwdStatus.value = true
                }

                override fun onError(error: TalAccErrorMsg?) {
                    super.onError(error)
                    hideLoadingDialog()
                    showToastMessage(error?.msg ?: "设置失败，请重新设置")
                }
            })
    }
    
}
