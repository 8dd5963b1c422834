/*
 * Builds a solid-color rounded rectangle drawable.
 */
package com.garrora.user.fusion.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class TalAccImageUtil {

    /**
     * 纯色圆角背景
     */
    public static Drawable getButtonDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels; convert dp with TalDeviceUtils.Dp2Px first.
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
