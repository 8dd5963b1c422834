/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 2.5 dp at
 * density 3 gives 8.
 */
package com.garrora.gongyi.sdk.common.util.device;

import android.content.res.Resources;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
