/*
 * Initializes MMKV with its store under the app's files directory, loading its native library
 * through ReLinker.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application

import com.getkeepsafe.relinker.ReLinker
import com.garrora.gongyi.sdk.common.util.Logger
import com.tencent.mmkv.MMKV
import com.wxy.appstartfaster.task.AppStartTask

class MMKVStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        val dir = application.filesDir.absolutePath + "/mmkv"
        // The LibLoader routes each native library that MMKV asks for through ReLinker instead of
        // a direct system load.
        MMKV.initialize(dir, object : MMKV.LibLoader {
            override fun loadLibrary(libName: String?) {
                ReLinker.loadLibrary(application, libName)
            }
        })
        Logger.i(
            "AppStartTask:",
            "MMKVStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    override fun needWait() = true
    override fun isRunOnMainThread() = false
}
