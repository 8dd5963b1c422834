/*
 * The init block asks the subclass for the assist, wires its three event streams to the abstract
 * hooks, and then calls onInit. Because this runs in the base constructor, the subclass's own
 * property initializers have not run yet when onCreateRelationAssist and onInit are called. Each
 * player event goes first to onCallBackPlayerEvent, then to a copy of the listener list, and last
 * through the paused check. The paused flag only acts on later start or resume events; setting it
 * does not pause current playback.
 */
package com.garrora.gongyi.work.base.component.video

import android.os.Bundle
import android.view.ViewGroup
import com.garrora.gongyi.sdk.playerbase.assist.RelationAssist
import com.garrora.gongyi.sdk.playerbase.entity.DataSource
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover
import com.garrora.gongyi.sdk.playerbase.receiver.ReceiverGroup

/**
 * Base of a list player: one [RelationAssist] (made by the subclass) that is moved between
 * containers, its events handed to the subclass and then to the added player listeners. While the
 * activity is paused, a start is turned into a pause.
 */
abstract class BSPlayer {

    private val relationAssist: RelationAssist
    private val onPlayerEventListeners = ArrayList<OnPlayerEventListener>()
    private var activityPaused = false

    init {
        relationAssist = onCreateRelationAssist()
        relationAssist.setOnPlayerEventListener { eventCode, bundle ->
            onCallBackPlayerEvent(eventCode, bundle)
            // The loop runs over a copy so a listener can remove itself during dispatch.
            for (listener in ArrayList(onPlayerEventListeners)) listener.onPlayerEvent(eventCode, bundle)
            if (activityPaused && (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START
                        || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_RESUME)) {
                // Example: after activityOnPause, a play call still delivers ON_START to the hook
                // and the listeners, and then the assist is paused at once.
                relationAssist.pause()
            }
        }
        relationAssist.setOnErrorEventListener { eventCode, bundle -> onCallBackErrorEvent(eventCode, bundle) }
        relationAssist.setOnReceiverEventListener { eventCode, bundle -> onCallBackReceiverEvent(eventCode, bundle) }
        onInit()
    }

    protected abstract fun onCreateRelationAssist(): RelationAssist

    protected abstract fun onInit()

    protected abstract fun onSetDataSource(dataSource: DataSource)

    protected abstract fun onCallBackPlayerEvent(event: Int, bundle: Bundle?)

    protected abstract fun onCallBackErrorEvent(event: Int, bundle: Bundle?)

    protected abstract fun onCallBackReceiverEvent(eventCode: Int, bundle: Bundle?)

    var receiverGroup: ReceiverGroup?
        get() = relationAssist.receiverGroup
        set(value) = relationAssist.setReceiverGroup(value)

    fun addReceiver(key: String, cover: BaseCover) {
        // With no group set, receiver calls and group-value updates do nothing.
        receiverGroup?.addReceiver(key, cover)
    }

    fun removeReceiver(key: String) {
        receiverGroup?.removeReceiver(key)
    }

    fun updateGroupValue(key: String, value: Any?) {
        receiverGroup?.groupValue?.putObject(key, value)
    }

    fun addOnPlayerEventListener(listener: OnPlayerEventListener) {
        // Adding the same listener twice keeps one entry.
        if (!onPlayerEventListeners.contains(listener)) onPlayerEventListeners.add(listener)
    }

    fun removePlayerEventListener(listener: OnPlayerEventListener) {
        onPlayerEventListeners.remove(listener)
    }

    /**
     * The render view is a SurfaceView, which makes a new surface in each container by itself,
     * so updateRender changes nothing.
     */
    fun attachContainer(container: ViewGroup, updateRender: Boolean) {
        relationAssist.attachContainer(container)
    }

    fun play(dataSource: DataSource, updateRender: Boolean) {
        // The subclass sees the new source before the assist is given it and started.
        onSetDataSource(dataSource)
        relationAssist.setDataSource(dataSource)
        relationAssist.play()
    }

    val state: Int get() = relationAssist.state

    val isInPlaybackState: Boolean get() = relationAssist.isInPlaybackState

    val duration: Int get() = relationAssist.duration

    val currentPosition: Int get() = relationAssist.currentPosition

    fun pause() = relationAssist.pause()

    fun resume() = relationAssist.resume()

    fun stop() = relationAssist.stop()

    fun reset() = relationAssist.reset()

    fun activityOnPause() {
        activityPaused = true
    }

    fun activityOnResume() {
        activityPaused = false
    }

    open fun destroy() {
        relationAssist.destroy()
        // Listeners are cleared only after the assist is destroyed, so any event sent during
        // destroy still reaches them.
        onPlayerEventListeners.clear()
    }
}
