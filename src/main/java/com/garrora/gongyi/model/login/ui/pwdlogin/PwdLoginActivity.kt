/*
 * Password login screen: edits to the phone or password field re-run setLoginBtnStatus, so the
 * login button is clickable and fully tinted only while both fields hold text. A login tap first
 * needs the agreement checkbox ticked, then passes the trimmed phone and password to the view
 * model's talPwdLogin. When the view model's user data emits, the screen records the login mode,
 * stores the typed phone and returned user info, and reports success to AccountManager. A
 * "channel_close_home_before" event or the phone-code link closes the screen, and every finish
 * clears AccountManager's observers.
 */
package com.garrora.gongyi.model.login.ui.pwdlogin

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.databinding.XwModelPwdLoginActivityBinding
import com.garrora.gongyi.model.login.service.AccountManager
import com.garrora.gongyi.sdk.common.util.sys.InputUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.UserPreHelper

/**
 * Description：密码登录界面
 */
class PwdLoginActivity : BaseActivity<PwdLoginViewModel>(), View.OnClickListener {

    /**
     * Assigned in initContentView; it must run before initViewData, because setLoginBtnStatus
     * reads this binding.
     */
    private lateinit var mView: XwModelPwdLoginActivityBinding
    /**
     * Looked up by id in initViewData rather than through the binding; the login tap and the
     * policy row both read it, so it must be set before any click arrives.
     */
    private lateinit var cbIsAgree: CheckBox

    override fun initContentView(): View {
        mView = XwModelPwdLoginActivityBinding.inflate(layoutInflater)
        setOnBack(mView.titleBar)
        mView.tvForgetPwd.setOnClickListener(this)
        mView.tvPhoneCodeLogin.setOnClickListener(this)
        mView.tvLogin.setOnClickListener(this)
        // Only afterTextChanged does work: the button state is checked again after every change to
        // the phone text.
        mView.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setLoginBtnStatus()
            }

        })

        // Same rule for the password field, so clearing either field disables the button again.
        mView.etPwd.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setLoginBtnStatus()
            }
        })

        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        cbIsAgree = findViewById(R.id.cbIsAgree)
        val llPolicyContent = findViewById<LinearLayout>(R.id.llPolicyContent)
        llPolicyContent.setOnClickListener(this)
        val tvUserAgreement = findViewById<TextView>(R.id.tvUserAgreement)
        // LinkMovementMethod makes any clickable spans in the agreement text respond to taps.
        val movementMethod = LinkMovementMethod.getInstance()
        tvUserAgreement.movementMethod = movementMethod
        // A transparent highlight keeps a tapped link from showing a coloured background.
        tvUserAgreement.highlightColor = resources.getColor(android.R.color.transparent)
        tvUserAgreement.text = mViewModel.getPrivacyContent()

        // Initial pass, so the button starts disabled and faded when both fields are empty.
        setLoginBtnStatus()
    }

    override fun observe() {
        super.observe()
        // The first value goes to SensorEvent.loginMode and the second is saved and passed to
        // AccountManager. The stored phone is the field's current trimmed text.
        mViewModel.user.observe(this) {
            SensorEvent.loginMode(it.first)
            val userPre = UserPreHelper.getInstance()
            userPre.setUserPhone(mView.etPhone.getTextTrimmed())
            userPre.saveUserInfo(it.second)
            Sensors.setLoginStatus("已登录")
            AccountManager.loginSuccess(it.second)
        }
        // Any Int posted on this channel closes the screen; the value itself is ignored.
        LiveEventBus.get("channel_close_home_before", Int::class.javaObjectType).observe(this, Observer<Int> {
            finish()
        })
    }

    /**
     * Example: phone "123" with password "  " trims the password to empty, so the button stays
     * disabled with the faded colour.
     */
    private fun setLoginBtnStatus() {
        val phone = mView.etPhone.getTextEx()
        val pwd = mView.etPwd.getTextEx().trim()
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            // While clickable is false, taps do not reach onClick, so talPwdLogin cannot start
            // with an empty field.
            mView.tvLogin.isClickable = false
            mView.tvLogin.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_3300A0E9)
        } else {
            mView.tvLogin.isClickable = true
            mView.tvLogin.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_0A0E9)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvForgetPwd -> {
                ARouter.getInstance()
                    .build("/login/forgetpwd")
                    .navigation()
            }
            R.id.tvPhoneCodeLogin -> {
                finish()
            }
            R.id.tvLogin -> {
                // Without agreement, a toast is shown, the keyboard is hidden and no request is
                // sent.
                if (!cbIsAgree.isChecked) {
                    showToastMsg("请您先阅读同意春芽在线隐私协议")
                    InputUtil.hideSoftInput(this)
                    return
                }
                val phone = mView.etPhone.getTextEx().trim()
                val pwd = mView.etPwd.getTextEx().trim()
                mViewModel.talPwdLogin(this, phone, pwd)
            }
            R.id.llPolicyContent -> {
                // Tapping anywhere on the policy row flips the checkbox, not just the box itself.
                cbIsAgree.isChecked = !cbIsAgree.isChecked
            }
        }
    }

    /**
     * Every exit path clears AccountManager's observers after the normal finish, including the
     * phone-code switch and the close event.
     */
    override fun finish() {
        super.finish()
        AccountManager.clearObservers()
    }

    /**
     * Supplies the class that BaseActivity uses for mViewModel.
     */
    override fun viewModelClass(): Class<PwdLoginViewModel> {
        return PwdLoginViewModel::class.java
    }
}
