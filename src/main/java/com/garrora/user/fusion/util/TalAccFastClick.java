/*
 * One shared click throttle, so a quick click anywhere counts against every caller.
 */
package com.garrora.user.fusion.util;

public class TalAccFastClick {
    private static final TalAccFastClick instance = new TalAccFastClick();
    private long lastClickTime;

    public static TalAccFastClick getInstance() {
        return instance;
    }

    /**
     * 距上次有效点击不足 interval 毫秒时为 true
     */
    public synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        // Example with interval 500: calls at 1000, 1300 and 1600 return false, true and false,
        // because the true call leaves lastClickTime at 1000.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
