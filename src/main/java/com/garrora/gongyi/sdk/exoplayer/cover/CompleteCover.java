/*
 * A translucent full-size cover that appears when playback completes and hides again when a new
 * source is set or the player reports the started state. Its replay button sends the replay
 * request to the receiver group. Subclasses change when the cover appears by overriding
 * onComplete.
 */
package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.player.SysMediaPlayer;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;

/**
 * Shown when playback completes, with a replay button that plays the source again from the start.
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        TextView replay = ControllerCover.text(context);
        replay.setText("重播");
        // The cover only asks for the replay; the player side acts on CODE_REQUEST_REPLAY.
        replay.setOnClickListener(v -> notifyReceiverEvent(CODE_REQUEST_REPLAY, null));
        root.addView(replay, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so only a completion event or a subclass makes it visible.
        root.setVisibility(View.GONE);
        setCoverView(root);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            onComplete();
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE
                && bundle.getInt(EventKey.INT_DATA) == SysMediaPlayer.STATE_STARTED) {
            setCoverVisibility(View.GONE);
        }
    }

    /**
     * Protected hook: it shows the cover here, and an override can leave visibility to other
     * signals.
     */
    protected void onComplete() {
        setCoverVisibility(View.VISIBLE);
    }
}
