/*
 * Registers ExoPlayer as decoder plan 1, makes it the default, turns on the built-in
 * network-change observer and initializes the player library with the application context. Player
 * logging is switched off only after init.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application

import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.exoplayer.ExoMediaPlayer
import com.garrora.gongyi.sdk.playerbase.config.PlayerConfig
import com.garrora.gongyi.sdk.playerbase.config.PlayerLibrary
import com.garrora.gongyi.sdk.playerbase.entity.DecoderPlan
import com.garrora.gongyi.sdk.playerbase.log.PLog
import com.wxy.appstartfaster.task.AppStartTask

class VideoStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        val exoPlan = DecoderPlan(
            1,
            ExoMediaPlayer::class.java.name, "ExoPlayer"
        )
        PlayerConfig.addDecoderPlan(exoPlan)
        //设置默认的解码器
        PlayerConfig.setDefaultPlanId(1)
        //启用默认的网络状态变化广播观察者
        PlayerConfig.setUseDefaultNetworkEventProducer(true)
        //初始化播放器  参数是全局 Context 因为要监听网络变化
        PlayerLibrary.init(application)
        PLog.LOG_OPEN = false
        Logger.i(
            "AppStartTask:",
            "VideoStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    /**
     * needWait is not overridden, so whether startup waits for this task follows the AppStartTask
     * default.
     */
    override fun isRunOnMainThread() = false
}
