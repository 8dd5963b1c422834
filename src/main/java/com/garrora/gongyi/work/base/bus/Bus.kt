/*
 * Typed shortcuts over LiveEventBus: every method looks up the channel's observable with the
 * reified T's class, so callers pass only the channel name. A poster and its observers have to use
 * the same channel string and the same T. The sticky variants also deliver the last value posted
 * before the observer was added. Lifecycle-bound observers are removed with their owner, while an
 * observeStickyForever observer stays until removeObserver is called.
 */
package com.garrora.gongyi.work.base.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object Bus {

    /**
     * Returns the raw observable so callers can use LiveEventBus operations not wrapped here.
     */
    inline fun <reified T> with(channel: String): Observable<T> = LiveEventBus.get(channel, T::class.java)

    inline fun <reified T> post(channel: String, value: T) {
        LiveEventBus.get(channel, T::class.java).post(value)
    }

    inline fun <reified T> observe(channel: String,
        owner: LifecycleOwner, observer: Observer<T?>) {
        LiveEventBus.get(channel, T::class.java).observe(owner,observer)
    }

    inline fun <reified T> observeSticky(channel: String,
        owner: LifecycleOwner, observer: Observer<T?>) {
        LiveEventBus.get(channel, T::class.java).observeSticky(owner, observer)
    }

    /**
     * No owner is involved, so the observer lives until removeObserver is called with the same
     * channel, T and observer instance.
     */
    inline fun <reified T> observeStickyForever(channel: String, observer: Observer<T?>) {
        LiveEventBus.get(channel, T::class.java).observeStickyForever(observer)
    }

    inline fun <reified T> removeObserver(channel: String, observer: Observer<T?>) {
        LiveEventBus.get(channel, T::class.java).removeObserver(observer)
    }

}
