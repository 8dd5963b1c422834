/*
 * Shows a centered spinner from the moment a source is set, while buffering and during a seek. It
 * hides the spinner on the matching end events, on completion, stop, reset or destroy, and on any
 * error. The view starts hidden, and events that aren't listed leave its visibility as it is.
 */
package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;

/**
 * A spinner while the source prepares, buffers or seeks.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden until a data source is set or buffering or a seek begins.
        root.setVisibility(View.GONE);
        setCoverView(root);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Status changes, timer updates and other unlisted events don't change visibility.
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO:
                setCoverVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error code hides the spinner, whatever the player state.
        setCoverVisibility(View.GONE);
    }
}
