/*
 * Formats a millisecond duration as a clock-style string for display.
 */
package com.garrora.gongyi.sdk.common.util.time;

import java.util.Locale;

public final class NiceUtil {

    private NiceUtil() {
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formatTime(long milliseconds) {
        // Zero and negative durations both show as "00:00".
        if (milliseconds <= 0) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        // Example: 3725000 ms is 3725 s, giving hours 1, minutes 62 % 60 = 2 and seconds 5, so
        // "01:02:05".
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
