/*
 * Runs the phone-number and SMS-code login screen. Text watchers on the phone and code fields
 * enable or grey out the get-code and login buttons, and the view model does the code request and
 * the login. A true phoneCodeState starts a 60-second countdown, and the user result saves the
 * phone and user info before reporting success. The countdown, the phone watcher and
 * startDownTimer share isCounting, and finish resets the login-page flag, cancels the timer and
 * clears account observers.
 */
package com.garrora.gongyi.model.login.ui.codelogin

import android.os.Bundle
import android.os.CountDownTimer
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
import com.garrora.gongyi.model.login.databinding.XwModelLoginPhoneCodeActivityBinding
import com.garrora.gongyi.model.login.service.AccountManager
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.sys.InputUtil
import com.garrora.gongyi.sdk.common.util.validate.ValidateUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.UserPreHelper

class PhoneCodeActivity : BaseActivity<PhoneCodeViewModel>(), View.OnClickListener {
    /**
     * Inflated in initContentView; every other member reads it, so they all rely on that method
     * having run first.
     */
    private lateinit var mView: XwModelLoginPhoneCodeActivityBinding

    private var coutDownTimer: MyCoutDownTimer? = null
    /**
     * True from startDownTimer until the timer's onFinish, so a valid phone edit cannot re-enable
     * the get-code button mid-countdown.
     */
    private var isCounting = false
    private lateinit var cbIsAgree: CheckBox

    /**
     * Assigned by the Autowired injector from the intent's source extra; stays 0 when the extra is
     * missing.
     */
    @JvmField
    var source: Int = 0

    override fun initContentView(): View {
        mView = XwModelLoginPhoneCodeActivityBinding.inflate(layoutInflater)

        mView.ivCloseLogin.setOnClickListener(this)
        mView.tvLogin.setOnClickListener(this)
        mView.tvPwdLogin.setOnClickListener(this)
        mView.tvGetcode.setOnClickListener(this)

        mView.etPhone.setSeparator(" ")
        mView.etPhone.setPattern(intArrayOf(3, 4, 4))
        mView.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The field holds separator spaces, so whitespace is stripped before validating,
                // e.g. "138 0013 8000" becomes "13800138000".
                val phone = s?.toString()?.replace("\\s".toRegex(), "")
                // An empty or invalid number always disables get-code; a valid one enables it only
                // when no countdown runs, otherwise the button is left as the timer set it.
                if (TextUtils.isEmpty(phone) || !ValidateUtil.validatePhone(phone)) {
                    mView.tvGetcode.isClickable = false
                    mView.tvGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                } else if (!isCounting) {
                    mView.tvGetcode.isClickable = true
                    mView.tvGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                }

                // The login button depends on both fields, so each watcher recomputes it.
                setLoginBtnStatus()
            }
        })

        mView.etVeriCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setLoginBtnStatus()
            }
        })

        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        // Assigned here, after the content view exists; tapping login before this would hit an
        // uninitialized lateinit.
        cbIsAgree = findViewById(R.id.cbIsAgree)
        findViewById<LinearLayout>(R.id.llPolicyContent).setOnClickListener(this)
        findViewById<TextView>(R.id.tvUserAgreement).apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = resources.getColor(android.R.color.transparent)
            text = mViewModel.getPrivacyContent()
        }

        mViewModel.openQuickLogin(this)

        // Watchers fire only on edits, so the initial login-button state is set once here.
        setLoginBtnStatus()

    }

    override fun viewModelClass(): Class<PhoneCodeViewModel> {
        return PhoneCodeViewModel::class.java
    }

    override fun observe() {
        super.observe()

        // Only a true value starts the countdown; false leaves the get-code button unchanged.
        mViewModel.phoneCodeState.observe(this, Observer {
            if (it) {
                startDownTimer()
            }
        })

        // first goes to the login-mode event, second is saved as user info and handed to
        // loginSuccess; the phone saved is the field's trimmed text.
        mViewModel.user.observe(this, Observer {
            SensorEvent.loginMode(it.first)
            UserPreHelper.getInstance().setUserPhone(mView.etPhone.getTextTrimmed())
            UserPreHelper.getInstance().saveUserInfo(it.second)
            Sensors.setLoginStatus("已登录")
            AccountManager.loginSuccess(it.second)
        })

        // Any value posted on this channel closes the screen.
        LiveEventBus.get("channel_close_home_before", Int::class.javaObjectType).observe(this, Observer<Int> {
            finish()
        })

    }

    override fun onBackPressed() {
        SensorEvent.closeLogin()
        super.onBackPressed()
    }

    /**
     * Close button and the close-home event both end here, so cleanup runs on every close path
     * through this method; cancelling the timer stops onTick and onFinish from touching views
     * afterwards.
     */
    override fun finish() {
        super.finish()
        LoginServiceProvider.loginPageIsOpen = false
        coutDownTimer?.cancel()
        AccountManager.clearObservers()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLogin -> {
                // Without the agreement checked, login is refused with a toast and the keyboard is
                // hidden.
                if (!cbIsAgree.isChecked) {
                    showToastMsg("请您先阅读同意春芽在线隐私协议")
                    InputUtil.hideSoftInput(this)
                    return
                }
                mViewModel.talLogin(this, mView.etPhone.getTextEx(), mView.etVeriCode.getTextEx())
            }
            R.id.tvPwdLogin -> {
                ARouter.getInstance()
                    .build("/login/pwdlogin")
                    .navigation(mContext);
            }
            R.id.tvGetcode -> {
                SensorEvent.loginGetSms()
                // The number is sent with spaces removed, matching what the watcher validated.
                mViewModel.talSendPhoneCode(
                    this,
                    mView.etPhone.text.toString().replace("\\s".toRegex(), ""),
                    "0"
                )
            }
            R.id.llPolicyContent -> {
                // Tapping the policy row toggles the checkbox.
                cbIsAgree.isChecked = !cbIsAgree.isChecked
            }


            R.id.ivCloseLogin -> {
                SensorEvent.closeLogin()
                finish()
            }
        }
    }


    private fun setLoginBtnStatus() {
        val phone = mView.etPhone.getTextEx()
        val code = mView.etVeriCode.text.toString().trim()
        // Login is enabled only when the phone is non-empty and valid and the code is non-blank
        // after trimming; the colour is applied through the view's background delegate.
        if (TextUtils.isEmpty(phone) || !ValidateUtil.validatePhone(phone) || code.isBlank()) {
            mView.tvLogin.isClickable = false
            mView.tvLogin.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_3300A0E9)
        } else {
            mView.tvLogin.isClickable = true
            mView.tvLogin.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_0A0E9)
        }
    }


    private fun startDownTimer() {
        if (coutDownTimer == null) {
            // Created once and reused, so later sends restart the same 60,000 ms timer with 1,000
            // ms ticks.
            coutDownTimer = MyCoutDownTimer(1 * 60_000, 1000)
        }
        // The get-code button stays disabled until onFinish.
        mView.tvGetcode.isClickable = false
        mView.tvGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        isCounting = true
        coutDownTimer?.start()
    }

    inner class MyCoutDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Re-enables the button with the resend label whatever the phone field holds; the next
            // phone edit re-applies validation.
            isCounting = false
            mView.tvGetcode.apply {
                text = "重新发送"
                isClickable = true
                setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the seconds, e.g. 59,400 ms left shows 59s.
            mView.tvGetcode.text = "${millisUntilFinished / 1000}s后重发"
        }
    }


}
