/*
 * An opaque cover that stays hidden until an error event, then shows a message and a retry button
 * and notifies the group with its own event code. It tracks the playback position from timer
 * updates so that retry can ask to resume there. It resets that position and hides itself when a
 * new source is set.
 */
package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;

/**
 * Shown on a decoder error (it sends -111 then) with a retry button that asks to play again
 * from the last position reached.
 */
public class ErrorCover extends BaseCover {

    public static final int EVENT_CODE_ERROR_SHOW = -111;

    /**
     * Last position in ms from timer updates; it is 0 after a new source, so a retry then starts
     * from the beginning.
     */
    private int mPosition;

    public ErrorCover(Context context) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xFF000000);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView message = ControllerCover.text(context);
        message.setText("视频播放出错");
        box.addView(message);
        TextView retry = ControllerCover.text(context);
        retry.setText("点击重试");
        retry.setOnClickListener(v -> {
            // The cover hides before the retry request is sent, so it is gone while the player
            // restarts.
            setCoverVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_DATA, mPosition);
            notifyReceiverEvent(CODE_REQUEST_RETRY, bundle);
        });
        box.addView(retry);
        root.addView(box, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setVisibility(View.GONE);
        setCoverView(root);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE) {
            mPosition = bundle.getInt(EventKey.INT_ARG1);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            // A new source clears any error shown for the previous one.
            setCoverVisibility(View.GONE);
            mPosition = 0;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Shows for any error code; the bundle is not read.
        setCoverVisibility(View.VISIBLE);
        notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
    }
}
