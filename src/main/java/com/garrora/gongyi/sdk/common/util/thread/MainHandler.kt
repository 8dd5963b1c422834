/*
 * Schedules Runnables on the main thread through one shared Handler bound to the main Looper, so
 * any thread can queue, delay or cancel work there.
 */
package com.garrora.gongyi.sdk.common.util.thread

import android.os.Handler
import android.os.Looper
import android.os.Message

object MainHandler {

    private val handler = Handler(Looper.getMainLooper())


    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun postDelay(delayMills: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMills)
    }

    fun sendAtFrontOfQueue(runnable: Runnable) {
        // sendMessageAtFrontOfQueue takes only a Message, so the runnable is wrapped in one first.
        val message = Message.obtain(handler, runnable)
        handler.sendMessageAtFrontOfQueue(message)
    }

    fun remove(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
