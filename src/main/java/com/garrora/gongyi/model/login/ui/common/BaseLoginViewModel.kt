/*
 * Carries the shared login flow after the account SDK returns a token response, plus SMS sending
 * and the agreement text. loginPrepare checks the code and either calls login at once or, when the
 * response carries a notice, waits for the user to confirm in showKickoutDialog. login exchanges
 * the code for two tokens through the repository, stores them and fetches the user. It then
 * publishes a (loginModel, User) pair on user. Each failure step in login hides the loading
 * dialog, closes the quick login page and shows a toast.
 */
package com.garrora.gongyi.model.login.ui.common

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.sdk.common.USER_SERVICE_URL
import com.garrora.gongyi.sdk.common.util.com.SpannableStringUtils
import com.garrora.gongyi.sdk.dog.CommonDialog
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.manager.TalAccApiFactory

open class BaseLoginViewModel : BaseViewModel() {
    //登录成功获取code,调用code校验获取用户信息
    private val userComRepository: UserComRepository by lazy {
        UserComRepository()
    }

    var phoneCodeState: MutableLiveData<Boolean> = MutableLiveData();//发送验证状态
    /**
     * first holds the login tag passed to loginPrepare, for example "oneclick_login".
     */
    var user: MutableLiveData<Pair<String, User>> = MutableLiveData();//登录成功展示数据

    fun loginPrepare(activity: Activity, tokenresp: TalAccResp.TokenResp?, loginModel: String) {
        // A null response fails this check too, since the safe call yields null and isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(tokenresp?.code)) {
            hideLoadingDialog()
            closeQuickLoginPage()
            showToastMessage("没有返回code")
            return
        }
        val notice = tokenresp?.notice?.msg

        // A non-empty notice defers login until the dialog's confirm button is pressed, and the
        // loading dialog is hidden meanwhile.
        if (TextUtils.isEmpty(notice)) {
            login(tokenresp?.code ?: "", loginModel);
        } else {
            hideLoadingDialog()
            //show kickout dialog
            showKickoutDialog(activity, notice!!, tokenresp?.code ?: "", loginModel)
        }

    }

    /**
     * 获取用户信息
     */
    private fun login(code: String, loginModel: String) {
        // The first block runs the request sequence, and the second is the error handler, which
        // receives an object whose sMessage is shown.
        launch({
            //获取用户校验token
            val tokenResult = userComRepository.talCodeLogin(code)
            // Both ai_token and tal_token must be non-empty, so one missing token aborts the whole
            // login.
            if (tokenResult.data == null || TextUtils.isEmpty(tokenResult.data!!.ai_token)
                || TextUtils.isEmpty(tokenResult.data!!.tal_token)) {
                showToastMessage("登录失败返回token为空")
                hideLoadingDialog()
                closeQuickLoginPage()
                return@launch
            }
            // Both tokens are stored before getUserInfo runs, so they stay stored even if the user
            // info step then fails.
            UserPreHelper.getInstance().saveAiTeacherToken(tokenResult.data!!.ai_token!!)
            LoginServiceProvider.setTokenToTalSdk(tokenResult.data!!.tal_token!!)
            val cacheTime = UserPreHelper.getInstance().udcUserInfoTime
            //获取用户信息
            val userResult = userComRepository.getUserInfo(cacheTime)
            if (userResult.data == null) {
                hideLoadingDialog()
                showToastMessage("登录失败返回token为空")
                closeQuickLoginPage()
                return@launch
            }
            //游客设置grade
            val settingPre = SettingPrefHelper.getInstance()
            // The visitor grade is only filled when none is saved yet and the user has one, and an
            // existing value is never overwritten.
            if (TextUtils.isEmpty(settingPre.visitorGradeId) && !TextUtils.isEmpty(
                            userResult.data!!.tb_grade_id)) {
                settingPre.visitorGradeId=userResult.data!!.tb_grade_id
            }

            hideLoadingDialog()
            // Published last, after the dialog is hidden, so observers see the pair only when
            // every step above has succeeded.
            user.value = Pair(loginModel, userResult.data!!)
        }, {
            closeQuickLoginPage()
            hideLoadingDialog()
            showToastMessage(it.sMessage)
        })
    }

    /**
     * 被踢用户手动登录
     */
    fun showKickoutDialog(activity: Activity, msg: String, talcode: String, loginModel: String) {
        // Cancel closes the quick login page and hides loading. Confirm shows loading again and
        // reruns login with the same code and tag.
        val commonDialog = CommonDialog.createCommonDialog(
                activity, false,
                msg,
                "取消",
                "确定",
                false,
                { v: View? ->
                    closeQuickLoginPage()
                    hideLoadingDialog()
                },
                { v: View? ->
                    showLoadingDialog()
                    login(talcode, loginModel)
                })
        commonDialog.show()
    }

    //关闭一键登录二次授权Loading
    fun closeQuickLoginPage() {
        // The page is closed through the SDK, and the failure paths in this class and
        // PhoneCodeViewModel all call this.
        TalAccApiFactory.getTalAccQuickLoginApi().quitQuickLogin()
    }

    /**
     * phoneCodeState is only ever set to true here, and only on a successful send. The fixed
     * phone_code matches the one used for code login.
     */
    fun talSendPhoneCode(activity: Activity, phone: String, use: String) {
        showLoadingDialog()
        val sendSmsCodeReq = TalAccReq.SendSmsCodeReq()
        sendSmsCodeReq.use = use
        sendSmsCodeReq.phone_code = "86"
        sendSmsCodeReq.phone = phone
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(activity, sendSmsCodeReq, object : TalAccApiCallBack<TalAccResp.StringResp?>() {
            override fun onSuccess(response: TalAccResp.StringResp?) {
                phoneCodeState.setValue(true)
                showToastMessage("发送成功,请注意查收")
                hideLoadingDialog()
            }

            override fun onError(resp: TalAccErrorMsg?) {
                showToastMessage(if (resp?.msg == null) "发送失败" else resp.msg)
                hideLoadingDialog()
            }
        })
    }

    /**
     * Builds the agreement text from a grey prefix, a blue user-agreement link, a grey joiner and
     * a blue privacy link. Each link opens the /comm/webview route with a url extra.
     */
    fun getPrivacyContent(): SpannableStringBuilder {
        val builder1 = SpannableStringUtils.getBuilder("我已阅读并同意")
                .setForegroundColor(Color.parseColor("#303233"))
                .append("《春芽在线用户协议》 ")
                .setForegroundColor(Color.parseColor("#269AFF"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        ARouter.getInstance()
                                .build("/comm/webview")
                                .withString("url", USER_SERVICE_URL)
                                .navigation()
                    }

                    // Without the super call the span's default link styling is skipped here, and
                    // only the underline is turned off.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                })
                .append("和")
                .setForegroundColor(Color.parseColor("#303233"))
                .append("《用户个人信息保护政策》")
                .setForegroundColor(Color.parseColor("#269AFF"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        ARouter.getInstance()
                                .build("/comm/webview")
                                .withString("url", SettingPrefHelper.getInstance().serverPrivacyUrl)
                                .navigation()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        // super sets the paint's link color first, which is then overwritten with
                        // the same blue used for the text.
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#269AFF")
                        ds.isUnderlineText = false
                    }
                }).create()
        return builder1;
    }
}
