/*
 * Hosting screen contract used by list components for lifecycle owner, playing position and
 * playback requests.
 */
package com.garrora.gongyi.model.detail.ui.detial

import androidx.lifecycle.LifecycleOwner

/**
==================================
介绍：视频详情服务提供器
==================================
 */
interface VideoDetailProvider {
    fun getOwner(): LifecycleOwner
    fun getCurPlayPosition():Int

    fun playCurPositionVideo(eventSensorSource: String, position: Int)
}
