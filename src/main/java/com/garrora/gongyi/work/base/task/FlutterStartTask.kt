/*
 * Initializes the DStack Flutter container on the main thread, hands its native-page requests to
 * XwProtocol, and registers the app's method channel on the engine that DStack holds. The channel
 * is registered after init, since it reads DStack's flutterEngine.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application

import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.work.base.flutter.XwMethodChannel
import com.garrora.gongyi.work.base.protocol.XwProtocol
import com.wxy.appstartfaster.task.AppStartTask

import tal.com.d_stack.DStack

class FlutterStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        DStack.getInstance().init(application) { url, map ->
            if ("NativePage" == url) {
                // Only the "NativePage" url is handled; a null map passes a null url.
                XwProtocol.protocolGoActivity(application, map?.get("url") as String?, 0)
            }
        }
        XwMethodChannel.registerWith(DStack.getInstance().flutterEngine.dartExecutor)
            .invokeInitDensity()
        //是否需要智能的维护打开的node
        DStack.getInstance().setOpenNodeOperation(false)
        Logger.i(
            "FlutterStartTask:",
            "FlutterStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    override fun isRunOnMainThread() = true
    override fun needWait() = true
}
