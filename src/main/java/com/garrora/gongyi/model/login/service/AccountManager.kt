/*
 * Holds the app-wide login state in one LiveData and opens the phone-code login screen through
 * ARouter. login can register a caller's observer before it navigates. loginSuccess and loginOut
 * set the state to true or false and post the matching Bus events, and loginSuccess also hands the
 * user to LoginServiceProvider. Observers added through login stay attached until clearObservers
 * detaches all of them together.
 */
package com.garrora.gongyi.model.login.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.work.base.bus.Bus

object AccountManager {

    /**
     * The value starts as null, becomes true in loginSuccess and false in loginOut. It is set with
     * setValue, so those calls must run on the main thread.
     */
    private val loginLiveData = ObserverLiveData<Boolean>()

    fun login(context: Context, observer: Observer<Boolean>? = null) {
        observer?.let {
            // The observer stays registered until clearObservers. If a login result was already
            // set, LiveData delivers that earlier value at once; it is skipped so only new results reach it.
            var stale = loginLiveData.value != null
            loginLiveData.observeForever(Observer<Boolean> { value ->
                if (stale) stale = false else it.onChanged(value)
            })
        }
        // Navigation happens whether or not an observer was given, with the source extra fixed at
        // 1.
        ARouter.getInstance().build("/login/phonecode").withInt("source", 1).navigation(context)
    }

    internal fun loginSuccess(user: User) {
        // setValue notifies observers synchronously, so login observers see true before either Bus
        // event is posted.
        loginLiveData.value = true
        Bus.with<Int>("channel_close_home_before").post(1)
        Bus.with<Boolean>("channel_login_success").post(true)
        LoginServiceProvider.loginSuccess(user)
    }

    internal fun loginOut() {
        loginLiveData.value = false
        Bus.with<Boolean>("channel_exit_login").post(true)
    }

    internal fun clearObservers() {
        loginLiveData.removeAllObservers()
    }

    // Remembers every registered observer so they can all be removed at once
    private class ObserverLiveData<T> : MutableLiveData<T>() {

        /**
         * Each distinct observer is recorded once, so a repeated registration is not removed
         * twice.
         */
        private val observers = arrayListOf<Observer<in T>>()

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(observer)
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, observer)
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }

        /**
         * Each recorded observer is removed from the LiveData first, then the list is emptied so a
         * second call has nothing to remove.
         */
        fun removeAllObservers() {
            observers.forEach {
                removeObserver(it)
            }
            observers.clear()
        }
    }

}
