/*
 * Forwards a click to onRealClick only if at least 400 ms have passed since the last forwarded
 * click; every click still goes to the analytics tracker.
 */
package com.garrora.user.fusion.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * Static, so every instance of every subclass shares one 400 ms window.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 400;

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onRealClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onRealClick(View v);
}
