/*
 * Adds each activity to AppManager's list when it is created and removes it when it is destroyed.
 * The started, resumed, paused, stopped and save-state callbacks do nothing.
 */
package com.garrora.gongyi.work.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps AppManager's activity stack in step with the activities' lives. */
class ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Order follows creation, so the list's last entry is the newest activity created, even if
        // an older one is in front.
        AppManager.getAppManager().addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.getAppManager().removeActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
