/*
 * Records page views: pv hooks a listener onto a view and logs one onShow event per attach and
 * detach cycle.
 */
package com.garrora.user.fusion.util;

import android.view.View;

import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面展示埋点：页面从显示到移除记一次 onShow，带开始时间和时长
 */
public class TalAccBury {

    /**
     * Each call adds another listener that is never removed, so calling twice on one view logs
     * every cycle twice.
     */
    public static void pv(View view, final PvInfo info) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Held per listener; it stays 0 if detach fires without a prior attach, which makes
            // duration equal to end.
            private long start;

            @Override
            public void onViewAttachedToWindow(View v) {
                start = System.currentTimeMillis();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                long end = System.currentTimeMillis();
                Map<String, String> map = new HashMap<>();
                map.put("start", start + "");
                // Example: attach at 1000 and detach at 4500 give a duration of 3500 ms, stored as
                // text.
                map.put("duration", (end - start) + "");
                map.put("end", end + "");
                TalAccUmsManager.getInstance().onShow(map, info.key, info.name);
            }
        });
    }

    public static class PvInfo {
        String key;
        String name;

        public PvInfo(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }
}
