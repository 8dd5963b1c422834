/*
 * Owns one AVPlayer and one SuperContainer for its whole life and ties them together. The render
 * holder's surface callbacks hand the surface to the player. The player's two listeners pass
 * events on to the current receiver group and the caller's listeners. A ReceiverGroup joins
 * through mHost, which puts its covers into the container. A data source must be set before play
 * or rePlay, since both do nothing while it is null.
 */
package com.garrora.gongyi.sdk.playerbase.assist;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garrora.gongyi.sdk.playerbase.AVPlayer;
import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnErrorEventListener;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;
import com.garrora.gongyi.sdk.playerbase.receiver.OnReceiverEventListener;
import com.garrora.gongyi.sdk.playerbase.receiver.ReceiverGroup;
import com.garrora.gongyi.sdk.playerbase.render.AspectRatio;
import com.garrora.gongyi.sdk.playerbase.widget.SuperContainer;

/**
 * A player with its view and covers that can be moved from one container to another (list
 * items, full screen) while it plays. Player and error events go to the covers first, then to
 * the listener; the covers' requests go to the event handler, their other events to the
 * receiver listener.
 */
public class RelationAssist implements AssistPlay {

    private final AVPlayer mPlayer = new AVPlayer();
    private final SuperContainer mContainer;
    private DataSource mDataSource;
    private ReceiverGroup mReceiverGroup;
    /**
     * Never null, because mHost calls it without a check; setEventAssistHandler puts a new default
     * handler in place of null.
     */
    private OnAssistPlayEventHandler mEventHandler = new OnAssistPlayEventHandler();
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;

    /**
     * Given to the current receiver group, so each cover added to or removed from that group is
     * added to or removed from the container.
     */
    private final ReceiverGroup.Host mHost = new ReceiverGroup.Host() {
        @Override
        public void onCoverAdded(BaseCover cover) {
            mContainer.addCover(cover);
        }

        @Override
        public void onCoverRemoved(BaseCover cover) {
            mContainer.removeCover(cover);
        }

        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            // With the default handler the five CODE_REQUEST_* codes stop here and never reach the
            // receiver listener; a handler that returns false lets a code through.
            if (mEventHandler.onAssistHandle(RelationAssist.this, eventCode, bundle)) return;
            if (mOnReceiverEventListener != null) mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    };

    public RelationAssist(Context context) {
        mContainer = new SuperContainer(context);
        // The player gets the surface when it is created and loses it when it is destroyed; a size
        // change needs nothing here.
        mContainer.getRenderHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mPlayer.setDisplay(null);
            }
        });
        mPlayer.setOnPlayerEventListener((eventCode, bundle) -> {
            // The container gets the video size before the covers and the listener see the event;
            // for example, INT_ARG1 1280 and INT_ARG2 720 give it a 1280 by 720 video.
            if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE) {
                mContainer.setVideoSize(bundle.getInt(EventKey.INT_ARG1), bundle.getInt(EventKey.INT_ARG2));
            }
            // Covers see each event before the caller's listener does; with no group, only the
            // listener sees it.
            if (mReceiverGroup != null) mReceiverGroup.dispatchPlayerEvent(eventCode, bundle);
            if (mOnPlayerEventListener != null) mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        });
        mPlayer.setOnErrorEventListener((eventCode, bundle) -> {
            if (mReceiverGroup != null) mReceiverGroup.dispatchErrorEvent(eventCode, bundle);
            if (mOnErrorEventListener != null) mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        });
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler handler) {
        mEventHandler = handler != null ? handler : new OnAssistPlayEventHandler();
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public ReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        // Setting the same group again does nothing, so its covers are not taken out and added
        // back.
        if (mReceiverGroup == receiverGroup) return;
        // Detaching the old group calls mHost.onCoverRemoved for each of its covers, so they leave
        // this container first.
        if (mReceiverGroup != null) mReceiverGroup.setHost(null);
        mReceiverGroup = receiverGroup;
        // Attaching adds the new group's covers to the container in the order they were added to
        // the group.
        if (receiverGroup != null) receiverGroup.setHost(mHost);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mContainer.setAspectRatio(aspectRatio);
    }

    /**
     * Moves the player's view into container, filling it.
     */
    public void attachContainer(ViewGroup container) {
        ViewParent parent = mContainer.getParent();
        if (parent == container) return;
        // A view can have only one parent, so it leaves the old one before addView, which would
        // otherwise throw.
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(mContainer);
        container.addView(mContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Plays the data source from its start position.
     */
    public void play() {
        // For example, a start position of 15000 starts playback at 15000 ms through rePlay.
        if (mDataSource != null) rePlay(mDataSource.getStartPos());
    }

    @Override
    public void rePlay(int msc) {
        if (mDataSource == null) return;
        // The stored source goes to the player again before every start, so retry and replay
        // restart from the source and do not seek in the current one.
        mPlayer.setDataSource(mDataSource);
        mPlayer.start(msc);
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    @Override
    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        mPlayer.stop();
    }

    public void reset() {
        mPlayer.reset();
    }

    /**
     * Releases the decoder and takes the view out of its container.
     */
    public void destroy() {
        mPlayer.destroy();
        // The view is taken out after the player is destroyed; a view with no parent is left as it
        // is.
        ViewParent parent = mContainer.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(mContainer);
    }

    public int getState() {
        return mPlayer.getState();
    }

    public boolean isInPlaybackState() {
        return mPlayer.isInPlaybackState();
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }
}
