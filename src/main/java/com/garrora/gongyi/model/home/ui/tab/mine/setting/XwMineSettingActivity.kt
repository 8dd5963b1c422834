/*
 * Builds the settings screen from rows whose clicks all go through this activity's onClick. It
 * dispatches on view id to close the screen, open web pages or the account screen by route, log in
 * or out, or open the system notification settings. The push switch mirrors the system
 * notification permission: it is read at start and read again on the first resume after the
 * settings jump, which isJumpNotifySet tracks. The login button label follows LoginServiceProvider
 * at start and switches to the logged-in text when a login-success event arrives.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityXwMineSettingBinding
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.USER_SERVICE_URL
import com.garrora.gongyi.sdk.push.JiGuanNotfiUitl
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel
import com.garrora.gongyi.work.base.sp.SettingPrefHelper

class XwMineSettingActivity : BaseActivity<EmptyViewModel>(), View.OnClickListener {
    lateinit var mView: ActivityXwMineSettingBinding
    /**
     * Set only when the user leaves for notification settings. onResume consumes it, so the switch
     * is refreshed once on return rather than on every resume.
     */
    var isJumpNotifySet = false
    override fun initContentView(): View {
        mView = ActivityXwMineSettingBinding.inflate(layoutInflater)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.xwMineSettingHead.xwHeadTitle.text = "设置"
        mView.xwMineSettingHead.xwHeadBack.setOnClickListener(this)
        mView.xwMineSettingPrivacyrl.setOnClickListener(this)
        mView.xwMineSettingAccountrl.setOnClickListener(this)
         mView.xwMineSettingVersiontv.text = VersionUtils.getAppVersionName(this)
        mView.xwMineSettingOut.setOnClickListener(this)
        mView.switchButtonPush.setOnClickListener(this)
        mView.rlServicePrivacyrl.setOnClickListener(this)

        // The switch shows the real system permission, not a stored preference.
        mView.switchButtonPush.isChecked =
            JiGuanNotfiUitl.isNotificationEnabled(getMContext())
        if (LoginServiceProvider.isLogin()) {
            mView.xwMineSettingOut.text = "退出登录"
        } else {
            mView.xwMineSettingOut.text = "立即登录"
        }
    }

    /**
     * Any value posted on the login-success channel changes the label to the logout text. Nothing
     * here changes it back, because logging out closes the screen.
     */
    override fun observe() {
        super.observe()
        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer {
            mView.xwMineSettingOut.text = "退出登录"
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.xw_head_back -> {
                finish()
            }
            R.id.xw_mine_setting_privacyrl -> {
                ARouter.getInstance()
                    .build("/comm/webview")
                    .withString("url", SettingPrefHelper.getInstance().serverPrivacyUrl)
                    .navigation()
            }
            R.id.rlServicePrivacyrl -> {
                ARouter.getInstance()
                    .build("/comm/webview")
                    .withString("url", USER_SERVICE_URL)
                    .navigation()
            }
            R.id.xw_mine_setting_accountrl -> {
                ARouter.getInstance()
                    .build("/home/mineaccount")
                    .navigation(getMContext())
            }
            R.id.xw_mine_setting_out -> {
                // Logging out closes the settings screen. When no one is logged in, the button
                // instead opens the phone-code login route with source 2, and the label is updated
                // later by the event observed in observe.
                if (LoginServiceProvider.isLogin()) {
                    LoginServiceProvider.logout()
                    finish()
                } else {
                    ARouter.getInstance()
                        .build("/login/phonecode")
                        .withInt("source",2)
                        .navigation()
                }
            }
            R.id.switchButtonPush -> {
                isJumpNotifySet = true
                JiGuanNotfiUitl.jumpStartManager(getMContext())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume() {
        super.onResume()
        if (isJumpNotifySet) {
            mView.switchButtonPush.isChecked = JiGuanNotfiUitl.isNotificationEnabled(getMContext())
            isJumpNotifySet = false
        }
    }

    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java
}
