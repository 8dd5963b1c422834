/*
 * Clickable text span that draws its text in a fixed color with no underline. It forwards clicks
 * to an optional listener, then to the analytics tracker.
 */
package com.garrora.user.fusion.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TalAccClickSpan extends ClickableSpan {
    private int color;
    private View.OnClickListener mOnClickListener;

    public TalAccClickSpan(int color, View.OnClickListener l) {
        this.color = color;
        this.mOnClickListener = l;
    }

    @Override
    public void onClick(View widget) {
        // A null listener is allowed; the click is then only tracked.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
