package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.view.View;

/**
 * The complete cover of the video detail screen: the screen decides after a completion (group
 * value "video_detail_complete_show") whether it shows or the next video plays.
 */
public class DetailCompleteCover extends CompleteCover {

    public DetailCompleteCover(Context context) {
        super(context);
    }

    @Override
    protected void onComplete() {
    }

    @Override
    public void onGroupValueUpdate(String key, Object value) {
        if ("video_detail_complete_show".equals(key)) {
            setCoverVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
