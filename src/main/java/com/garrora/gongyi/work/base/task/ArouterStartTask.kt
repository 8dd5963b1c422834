package com.garrora.gongyi.work.base.task

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.sdk.common.util.Logger
import com.wxy.appstartfaster.task.AppStartTask

class ArouterStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        // The logged elapsed time, in milliseconds, covers only ARouter.init.
        val start = System.currentTimeMillis()
        ARouter.init(application)
        Logger.i(
            "AppStartTask:",
            "ArouterStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    /**
     * Startup waits for this task to finish, even though it runs off the main thread.
     */
    override fun needWait() = true
    override fun isRunOnMainThread() = false
}
