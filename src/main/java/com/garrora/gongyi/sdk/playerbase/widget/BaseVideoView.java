/*
 * Wraps one RelationAssist so it can be placed in a layout. The constructor creates the assist and
 * attaches this FrameLayout as its container. Each public method then passes its call straight to
 * that assist, so the data source, receivers, listeners, aspect ratio, playback control and state
 * all live in the assist and not in the view.
 */
package com.garrora.gongyi.sdk.playerbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garrora.gongyi.sdk.playerbase.assist.OnAssistPlayEventHandler;
import com.garrora.gongyi.sdk.playerbase.assist.RelationAssist;
import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.receiver.OnReceiverEventListener;
import com.garrora.gongyi.sdk.playerbase.receiver.ReceiverGroup;
import com.garrora.gongyi.sdk.playerbase.render.AspectRatio;

/**
 * A video view for layouts: a RelationAssist kept inside this view.
 */
public class BaseVideoView extends FrameLayout {

    private final RelationAssist mAssist;

    /**
     * Both constructors end in the two-argument one, so an assist exists whichever way the view is
     * built.
     */
    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAssist = new RelationAssist(context);
        // Attaching here makes this view the assist's container from the start, so no separate
        // attach call is needed before playback.
        mAssist.attachContainer(this);
    }

    public void setDataSource(DataSource dataSource) {
        mAssist.setDataSource(dataSource);
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mAssist.setReceiverGroup(receiverGroup);
    }

    public void setEventHandler(OnAssistPlayEventHandler handler) {
        mAssist.setEventAssistHandler(handler);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mAssist.setOnPlayerEventListener(listener);
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mAssist.setOnReceiverEventListener(listener);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAssist.setAspectRatio(aspectRatio);
    }

    /**
     * Plays the data source from msc.
     */
    public void start(int msc) {
        // The start position goes to rePlay as its argument, not to a separate seek after play.
        mAssist.rePlay(msc);
    }

    public void pause() {
        mAssist.pause();
    }

    public void resume() {
        mAssist.resume();
    }

    public void stop() {
        mAssist.stop();
    }

    /**
     * Releases the decoder; the view is done with after this.
     */
    public void stopPlayback() {
        mAssist.destroy();
    }

    public int getState() {
        return mAssist.getState();
    }

    public boolean isInPlaybackState() {
        return mAssist.isInPlaybackState();
    }
}
