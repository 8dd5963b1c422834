/*
 * Holds a transient audio focus request on the music stream and reports focus changes to the
 * caller's callback, with true for a gain and false for any loss. requestAudioFocus registers the
 * listener and sets a flag only when the request is granted. releaseAuioFocus abandons focus only
 * while that flag is set, so a second call does nothing.
 */
package com.garrora.gongyi.model.detail.util

import android.content.Context
import android.media.AudioManager

import com.garrora.gongyi.sdk.common.util.Logger

/**
 * 获取AudioFocus
 */

class MediaPlayFocusUtil(val context: Context, var audioFocusChange: (Boolean) -> Unit) {

    private val am: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var isRequestFocus = false
    /**
     * 请求AudioFocus的监听器
     */
    var afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Logger.i("ASRClient", "onAudioFocusChange=$focusChange")
        // Ducking and transient losses only report false; the listener stays registered, so a
        // later AUDIOFOCUS_GAIN can report true again.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> audioFocusChange(false)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> audioFocusChange(false)
            //获取到AudioFocus的回调
            AudioManager.AUDIOFOCUS_GAIN -> audioFocusChange(true)
            //失去AudioFocus的回调
            AudioManager.AUDIOFOCUS_LOSS -> {
                audioFocusChange(false)
                // A permanent loss also abandons the request and clears the flag.
                releaseAuioFocus()
            }
        }
    }

    /**
     * 请求AudioFocus
     */
    fun requestAudioFocus(): Boolean {
        // Every call asks the system; the flag is set only once a request is granted.
        val result: Int = am.requestAudioFocus(
            afChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            isRequestFocus = true
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * 释放AudioFocus
     */
    fun releaseAuioFocus() {
        if (isRequestFocus) {
            am.abandonAudioFocus(afChangeListener)
            isRequestFocus = false
        }
    }
}
