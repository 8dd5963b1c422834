/*
 * Runs the launch screen: it passes on any push payload or deep-link URI, shows the
 * privacy-consent overlay when needed, may show a cached boot-page ad with a countdown, and then
 * opens grade selection or the home screen. Control runs from initViewData to isShowPrivacy, then
 * preLaunchMain, then luanchMain. The consent path first initializes the application's tasks and
 * then continues. On the ad path, adHander holds a 3-second image-load timeout, which is swapped
 * for a once-a-second skip countdown when the image arrives. Skip, an ad tap, the end of the
 * countdown or the timeout each end in luanchMain. goMainInfo carries the push, link or ad href
 * string into the home route, and isFristLogin lets onStop finish this screen once a route has
 * started.
 */
package com.garrora.gongyi.model.com.ui.splash

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.com.R
import com.garrora.gongyi.model.com.databinding.XwModelComSplashActivityBinding
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.base.XwBaseAppLication
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.entity.Splash
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper

class SplashActivity : BaseActivity<SplashViewModel>(), View.OnClickListener {

    private lateinit var mView: XwModelComSplashActivityBinding;
    /**
     * Milliseconds to wait for the ad image before launching without it; onResourceReady cancels
     * this wait.
     */
    private var timeOutTimeout = 3000L
    private var adHander = Handler(Looper.getMainLooper())
    private var isFristLogin = false
    private var goMainInfo: String? = "";
    /**
     * skipTimeRunnable decrements before it updates the label, so the first label reads 3 s and
     * luanchMain runs on the fourth tick, about three seconds after the image appears.
     */
    private var skip = 4;

    override fun viewModelClass() = SplashViewModel::class.java
    override fun initContentView(): View {
        mView = XwModelComSplashActivityBinding.inflate(layoutInflater);
        mView.tvSkipPage.setOnClickListener(this)
        mView.tvGoDetial.setOnClickListener(this)
        return mView.root;
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.tvVersion.text = "-- ${AppUtil.getVersionName(mContext)}  --"
        var pushData = intent.getStringExtra("talpushkey")
        val uri = intent.data
        var schemaValue: String? = null
        uri?.let {
            schemaValue = it.toString()
        }
        Logger.i("pushNotify", "schemaValue=$schemaValue,isTaskRoot=${isTaskRoot}")
        Logger.i("pushNotify", "splash data$pushData")

        // A push extra takes priority over the URI, and the event is posted before the task-root
        // check, so it is sent even when this screen then finishes.
        if (!TextUtils.isEmpty(pushData) || !TextUtils.isEmpty(schemaValue)) {
            LiveEventBus.get("channel_push_data", String::class.java).post(if (!TextUtils.isEmpty(pushData)) pushData else schemaValue)
        }

        // If this screen is not the task root, it continues only when there is a deep link; a
        // launch with only a push extra finishes here after the event has been posted.
        if (isTaskRoot) {
            goMainInfo = if (TextUtils.isEmpty(pushData)) schemaValue else pushData
            isShowPrivacy()
        } else {
            if (!TextUtils.isEmpty(schemaValue)) {
                goMainInfo = schemaValue
                isShowPrivacy()
            } else {
                finish();
            }
        }
    }

    /**
     * 是否显示隐私协议
     */
    fun isShowPrivacy() {
        var isUpdate = SettingPrefHelper.getInstance().isPrivacyUpdate
        // Consent is shown on first run or after a policy update. The callback runs only when the
        // user taps agree, and it records the server's policy code as the accepted one before app
        // initialization.
        if (SettingPrefHelper.getInstance().isFirstShowPrivacy || isUpdate) {
            mViewModel.addUserAgreeView(this, isUpdate, SettingPrefHelper.getInstance().serverPrivacyUrl) {
                SettingPrefHelper.getInstance().curPrivacyCode = SettingPrefHelper.getInstance().serverPrivacyCode
                Logger.i("AppStartTask", "taskInit")
                (application as XwBaseAppLication).taskInit()
                Logger.i("AppStartTask", "运行main")
                preLaunchMain()
            }
        } else {
            preLaunchMain()
        }
    }

    /**
     * 是否显示广告
     */
    fun preLaunchMain() {//判断是否显示广告页面
        val json = SettingPrefHelper.getInstance().launchJson
        if (TextUtils.isEmpty(json)) {
            luanchMain()
            return
        } else {
            // launchJson holds a cached Splash. Only a boot_page with a non-empty image shows the
            // ad; anything else launches directly.
            val splash = GsonUtil.GsonToBean<Splash>(json, Splash::class.java)
            if (splash.boot_page != null && !TextUtils.isEmpty(splash.boot_page!!.image)) {
                // If the image hasn't loaded within timeOutTimeout, timeoutRunnable launches
                // without the ad.
                adHander.postDelayed(timeoutRunnable, timeOutTimeout)
                GlideUtils.loadImageViewContent(mContext, splash.boot_page!!.image,
                        object : GlideUtils.DefaultGlideCallBackListener<Drawable>() {
                            override fun onResourceReady(resource: Drawable) {
                                // Skips the view updates if the image arrives after the activity
                                // has started finishing.
                                if (isFinishing) {
                                    return
                                }
                                mView.groupLoadComplete.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(splash.boot_page!!.href)) {
                                    mView.tvGoDetial.visibility = View.VISIBLE
                                    // The href is kept as the view's tag so that onClick can pass
                                    // it to home as goMainInfo.
                                    mView.tvGoDetial.tag = splash.boot_page!!.href
                                }
                                mView.ivSplashAd.setImageDrawable(resource)
                                adHander.removeCallbacks(timeoutRunnable)
                                adHander.post(skipTimeRunnable);
                            }
                        })
                return
            } else {
                luanchMain()
            }
        }
    }

    fun luanchMain() {
        if (LoginServiceProvider.isLogin()) {
            val it = UserPreHelper.getInstance().getUserInfo()
            // Fills visitorGradeId from the logged-in user's grade only when none has been saved
            // yet.
            if (TextUtils.isEmpty(SettingPrefHelper.getInstance().visitorGradeId) && it != null && !TextUtils.isEmpty(it.tb_grade_id)) {
                SettingPrefHelper.getInstance().visitorGradeId = it.tb_grade_id
            }
            var isVisitorForced = false
            // A logged-in user whose info has an empty grade_name goes to grade selection instead
            // of home; when the user info is null, the flow still goes home.
            if (it != null && TextUtils.isEmpty(it.grade_name)) {
                isVisitorForced = true
            }
            if (isVisitorForced) {
                ARouter.getInstance().build("/login/selectgradle")
                        .withInt("source", 1)
                        .withString("sourceEvent", "完善年级")
                        .withTransition(0, 0)
                        .navigation(mContext)
                isFristLogin = true
                return
            }
        }
        ARouter.getInstance().build("/home/main")
                .withString("talpushkey", goMainInfo)
                .withTransition(0, 0)
                .navigation(mContext)
        // Marks that a route has been started, so onStop finishes the splash screen.
        isFristLogin = true
    }


    var timeoutRunnable = Runnable {
        luanchMain()
    }

    var skipTimeRunnable = object : Runnable {
        override fun run() {
            skip--;
            if (skip <= 0) {
                luanchMain();
            } else {
                mView.tvSkipPage.text = "$skip s跳过"
                adHander.postDelayed(this, 1000)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFristLogin) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending timeout and countdown callbacks so that neither can start a screen
        // after destruction.
        adHander.removeCallbacksAndMessages(null)
        Logger.i("SplashActivity", "onDestroy")
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvSkipPage) {
            adHander.removeCallbacks(skipTimeRunnable)
            luanchMain()
        } else if (v.id == R.id.tvGoDetial) {
            // The ad link replaces any push or deep-link payload for the home route.
            goMainInfo = v.tag as String?
            adHander.removeCallbacks(skipTimeRunnable)
            luanchMain()
        }
    }

}
