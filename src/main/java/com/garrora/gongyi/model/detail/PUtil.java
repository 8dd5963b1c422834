package com.garrora.gongyi.model.detail;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Player helpers of the detail screens.
 */
final class PUtil {

    private PUtil() {
    }

    /**
     * Whether activity is the one in front: resumed and not finishing. False for null.
     */
    static boolean isTopActivity(Activity activity) {
        return activity instanceof LifecycleOwner && !activity.isFinishing()
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
