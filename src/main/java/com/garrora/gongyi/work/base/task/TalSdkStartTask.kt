/*
 * Starts the push SDK, binds this install to the online push app id and key, and stores the
 * resulting client id in settings. It then starts the AI lab copy-and-auth step and the login
 * service's init. Push start must come before bindUser and the clientId read, which both use the
 * same MixPush instance.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application

import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.ailab.AiLabUtils
import com.garrora.gongyi.sdk.common.TAL_PUSH_APP_ID_ONLINE
import com.garrora.gongyi.sdk.common.TAL_PUSH_APP_KEY_ONLINE
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.sdk.push.JiGuanNotfiUitl
import com.garrora.gongyi.sdk.push.PushMessageCallback
import com.garrora.gongyi.sdk.push.WxPushUtil
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.ixlatra.pushsdk.MixPush
import com.wxy.appstartfaster.task.AppStartTask

class TalSdkStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        MixPush.getInstance().startPushSdk(
            application,
            PushMessageCallback(),
            WxPushUtil.getPushLogPath(application),
            0
        )
        MixPush.getInstance().bindUser(
            TAL_PUSH_APP_ID_ONLINE,
            TAL_PUSH_APP_KEY_ONLINE,
            null,
            null,
            AppUtil.getVersionName(application)
        )

        // The client id is read straight after binding and saved as is, whatever value the SDK
        // holds at that moment.
        var clientId = MixPush.getInstance().clientId
        SettingPrefHelper.getInstance().savePushClientId(clientId)
        Logger.i("PushMessageCallback", "clentid=" + clientId)
        // This notification check only feeds the log line below.
        val isOpenJiGuan = JiGuanNotfiUitl.isNotificationEnabled(application)
        Logger.i("PushMessageCallback", "push off=" + isOpenJiGuan)

        AiLabUtils.getInstance().initCopyAndAuth(false)
        LoginServiceProvider.talInit(application)

        Logger.i(
            "AppStartTask:",
            "TalSdkStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    override fun needWait() = true
    override fun isRunOnMainThread() = false
}
