/*
 * Lets the user enter a new password and passes it, with the phone and phoneCodeTag route values,
 * to SetPwdViewModel.getShareAccount. When setPwdStatus emits, the activity posts a close signal
 * on the forget-password channel and then finishes. It also finishes whenever anything posts on
 * channel_close_home_before.
 */
package com.garrora.gongyi.model.login.ui.setpwd

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.databinding.XwModelLoginSetpwdActivityBinding
import com.garrora.gongyi.work.base.component.BaseActivity

class SetPwdActivity : BaseActivity<SetPwdViewModel>(), View.OnClickListener {
    private lateinit var mView: XwModelLoginSetpwdActivityBinding

    @JvmField
    var phone: String = ""

    @JvmField
    var phoneCodeTag: String = ""

    override fun viewModelClass(): Class<SetPwdViewModel> = SetPwdViewModel::class.java

    override fun initContentView(): View {
        mView = XwModelLoginSetpwdActivityBinding.inflate(layoutInflater)
        mView.tvLogin.setOnClickListener(this)

        setOnBack(mView.titleBar)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
    }

    override fun observe() {
        super.observe()

        mViewModel.setPwdStatus.observe(this, Observer {
            LiveEventBus.get("channel_close_forgetpwd_page", Boolean::class.javaObjectType).post(true)
            this@SetPwdActivity.finish()
        })
        LiveEventBus.get("channel_close_home_before", Int::class.javaObjectType).observe(this,
            Observer<Int> { this@SetPwdActivity.finish() })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLogin -> {
                val pwd = mView.etPwd.textEx.trim().toString()

                // Only the 6-character minimum is checked, after trimming. For example, "abc12" (5
                // characters) shows the toast and stops, while the limits on maximum length and
                // character mix named in the toast are not checked.
                if (pwd.length < 6) {
                    showToastMsg("密码6-16位,至少包含两种元素")
                    return
                }

                mViewModel.getShareAccount(this, phone, phoneCodeTag, pwd)
            }

            else -> {}
        }
    }
}
