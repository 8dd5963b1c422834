package com.garrora.gongyi.work.widget.decoration;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Distances over 3000 px are timed as 3000, so a 9000 px scroll takes as long as 3000 px.
     */
    @Override
    protected int calculateTimeForScrolling(int dx) {
        // Cap the distance used for the duration so long scrolls don't take too long
        return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
    }

    /**
     * The target's start edge aligns with the list's start.
     */
    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
