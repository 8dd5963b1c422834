/*
 * Starts the Sensors analytics data layer with the app's channel and logs how long it took.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application

import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.util.getChannel
import com.wxy.appstartfaster.task.AppStartTask

class SensorStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        Sensors.initSensorData(application, getChannel(), true)
        Logger.i(
            "AppStartTask:",
            "SensorStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    /**
     * Runs off the main thread and is marked as a task that startup must wait for.
     */
    override fun needWait() = true
    override fun isRunOnMainThread() = false
}
