/*
 * Drives the forgotten-password screen, where a phone field and a code field control two buttons:
 * get-code asks the view model to send a code, and next asks it to check the entered code. When
 * the view model reports the code was sent, a 60-second countdown locks the get-code button, and
 * isCounting stops the phone watcher from unlocking it early. A successful check yields a tag,
 * which is passed with the phone number to the "/login/setpwd" route. Two event-bus channels close
 * the screen from elsewhere.
 */
package com.garrora.gongyi.model.login.ui.forgetpwd

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.databinding.XwModelLoginForgetPwdActivityBinding
import com.garrora.gongyi.sdk.common.util.validate.ValidateUtil
import com.garrora.gongyi.work.base.component.BaseActivity

/**
 * 忘记密码页面
 */
class ForgetPwdActivity : BaseActivity<ForgetPwdViewModel>(), View.OnClickListener {
    /**
     * Created on the first successful send and reused for later sends; cancelled in finish.
     */
    private var coutDownTimer: MyCoutDownTimer? = null
    /**
     * True from startDownTimer until the timer's onFinish; while it is set, a valid phone number
     * does not re-enable the get-code button.
     */
    private var isCounting = false
    private lateinit var mView: XwModelLoginForgetPwdActivityBinding


    override fun viewModelClass(): Class<ForgetPwdViewModel> {
        return ForgetPwdViewModel::class.java
    }

    override fun initContentView(): View {
        mView = XwModelLoginForgetPwdActivityBinding.inflate(layoutInflater)
        setOnBack(mView.titleBar)
        mView.tvNext.setOnClickListener(this)
        mView.tvGetcode.setOnClickListener(this)
        mView.etPhone.setSeparator(" ")
        mView.etPhone.setPattern(intArrayOf(3, 4, 4))
        mView.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Strips every whitespace character so the separator spaces do not fail phone
                // validation; a null Editable gives null, which TextUtils.isEmpty treats as empty.
                val str = s?.toString()?.replace("\\s".toRegex(), "")
                // Get-code is enabled only when the number is valid and no countdown is running,
                // so editing the phone during the countdown cannot allow an early resend.
                if (!TextUtils.isEmpty(str) && ValidateUtil.validatePhone(str) && !isCounting) {
                    //校验手机号正确
                    mView.tvGetcode.isClickable = true
                    mView.tvGetcode.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_333333
                        )
                    )
                } else {
                    mView.tvGetcode.isClickable = false
                    mView.tvGetcode.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_999999
                        )
                    )
                }
                // Every phone edit also re-evaluates the next button, which depends on both
                // fields.
                setLoginBtnStatus()
            }
        })
        mView.etVeriCode.addTextChangedListener(object : TextWatcher {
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
        // Gives the next button its starting state before the user types anything.
        setLoginBtnStatus()
    }

    override fun observe() {
        super.observe()
        mViewModel.phoneCodeState.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // Only a true value starts the countdown; false leaves the get-code button as it
                // is.
                t?.let {
                    if (it) {
                        //发送成功倒计时
                        startDownTimer()
                    }
                }
            }
        })

        mViewModel.phoneCheckStatus.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                // Each tag the view model posts opens the set-password page, with the trimmed
                // phone text and the tag as the "phone" and "phoneCodeTag" extras.
                val phoneNum = mView.etPhone.textEx.trim()
                ARouter.getInstance().build("/login/setpwd")
                    .withString("phone", phoneNum)
                    .withString("phoneCodeTag", t)
                    .navigation()
            }
        })

        //接收到关闭其他页面的消息
        LiveEventBus.get("channel_close_home_before", Int::class.java)
            .observe(this, object : Observer<Int> {
                override fun onChanged(integer: Int) {
                    this@ForgetPwdActivity.finish()
                }
            })
        //接收到关闭忘记密码页面的消息
        LiveEventBus.get("channel_close_forgetpwd_page", Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(bool: Boolean) {
                    this@ForgetPwdActivity.finish()
                }
            })
    }


    override fun finish() {
        super.finish()
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to this screen's views after it closes.
        coutDownTimer?.cancel()
    }

    private fun startDownTimer() {
        // One timer is kept, and calling start on it again restarts the full 60000 ms countdown
        // with 1000 ms ticks.
        if (coutDownTimer == null) {
            coutDownTimer = MyCoutDownTimer(60000, 1000)
        }
        mView.tvGetcode.isClickable = false
        mView.tvGetcode.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_999999
            )
        )
        isCounting = true
        coutDownTimer?.start()
    }


    inner class MyCoutDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left by integer division; for example, 59400 ms shows 59.
            mView.tvGetcode.text = "${millisUntilFinished / 1000}s后重发"
        }

        override fun onFinish() {
            // Clearing the flag lets the phone watcher manage the button again; here the button is
            // re-enabled without re-checking the phone number.
            isCounting = false
            mView.tvGetcode.text = "重新发送"
            mView.tvGetcode.isClickable = true
            mView.tvGetcode.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_333333
                )
            )
        }
    }

    private fun setLoginBtnStatus() {
        val phoneNum = mView.etPhone.textEx
        val codeStr = mView.etVeriCode.text.toString().trim()
        // Next is enabled only for a valid phone number and a code that is not blank; each branch
        // sets both clickability and the delegate background colour.
        if (!TextUtils.isEmpty(phoneNum) && ValidateUtil.validatePhone(phoneNum)
            && !codeStr.isBlank()
        ) {
            //按钮可以点击
            mView.tvNext.delegate.backgroundColor =
                ContextCompat.getColor(mContext, R.color.color_0A0E9)
            mView.tvNext.isClickable = true
        } else {
            //禁止点击按钮
            mView.tvNext.isClickable = false
            mView.tvNext.delegate.backgroundColor =
                ContextCompat.getColor(mContext, R.color.color_3300A0E9)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNext -> {
                //校验验证码
                val phoneNum = mView.etPhone.textEx.trim()
                val codeStr = mView.etVeriCode.textEx.trim()
                // The outcome comes back through phoneCheckStatus on success; failures are shown
                // as toasts by the view model.
                mViewModel.checkPhoneCode(phoneNum, codeStr)
            }
            R.id.tvGetcode -> {
                //获取验证码
                val phoneNum = mView.etPhone.textTrimmed
                // An empty phone field sends no request.
                if (TextUtils.isEmpty(phoneNum)) {
                    return
                }
                // "4" is the same type value the view model sets when checking the code.
                mViewModel.talSendPhoneCode(this, phoneNum, "4")
            }
        }
    }


}
