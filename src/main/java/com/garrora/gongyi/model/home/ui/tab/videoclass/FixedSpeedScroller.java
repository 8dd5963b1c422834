package com.garrora.gongyi.model.home.ui.tab.videoclass;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls always take the same time, for a ViewPager's page changes.
 */
public class FixedSpeedScroller extends Scroller {
    private final int duration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
