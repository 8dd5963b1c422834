/*
 * A single shared BSPlayer for list and detail video playback that turns cover events into calls
 * on one OnHandleListener. Retry requests from the player go through a RelationAssist whose
 * handler runs the default retry only when the activity given to attachActivity passes
 * PUtil.isTopActivity, and then notifies the listener. setReceiverConfigState installs a lite
 * receiver group on first use and adds or removes the gesture cover by key. destroy() drops the
 * activity, the listener and the shared instance, so the next get() builds a fresh player.
 */
package com.garrora.gongyi.model.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.garrora.gongyi.sdk.common.context.Applications;
import com.garrora.gongyi.sdk.exoplayer.cover.GestureCover;
import com.garrora.gongyi.sdk.playerbase.assist.AssistPlay;
import com.garrora.gongyi.sdk.playerbase.assist.OnAssistPlayEventHandler;
import com.garrora.gongyi.sdk.playerbase.assist.RelationAssist;
import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.work.base.component.video.BSPlayer;

import java.lang.ref.WeakReference;

/**
 * 列表播放器。
 */
public class VideoDetailListPlayer extends BSPlayer {

    /**
     * Held weakly, so the static player does not keep a finished activity alive; get() on it may
     * return null once the activity is collected.
     */
    private WeakReference<Activity> mActivityRefer;

    private static VideoDetailListPlayer instance;

    private int mPlayPageIndex = 0;//播放的页码记录

    private int mCurrentMode = 10;

    private ViewGroup currentContainer;

    private OnHandleListener onHandleListener;

    private VideoDetailListPlayer() {
    }

    @Override
    protected RelationAssist onCreateRelationAssist() {
        RelationAssist relationAssist = new RelationAssist(Applications.context());
        relationAssist.setEventAssistHandler(new OnAssistPlayEventHandler() {
            @Override
            public void requestRetry(AssistPlay assist, Bundle args) {
                Activity activity = mActivityRefer != null ? mActivityRefer.get() : null;
                // The default retry runs only when PUtil.isTopActivity accepts the attached
                // activity; activity is null here when none was attached or it has been collected.
                if (PUtil.isTopActivity(activity)) {
                    super.requestRetry(assist, args);
                }
                // The listener hears about every retry request, whether or not the retry above
                // ran.
                if (onHandleListener != null) onHandleListener.retryVideo();
            }
        });
        return relationAssist;
    }

    public void attachActivity(Activity activity) {
        // Any earlier reference is cleared before it is replaced, so only the latest activity is
        // tracked.
        clearActivityRefer();
        mActivityRefer = new WeakReference<>(activity);
    }

    private void clearActivityRefer() {
        if (mActivityRefer != null) {
            mActivityRefer.clear();
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public static VideoDetailListPlayer get() {
        // Same double-checked creation as the manager: the inner check keeps two racing threads
        // from building two players.
        if (instance == null) {
            synchronized (VideoDetailListPlayer.class) {
                if (instance == null) {
                    instance = new VideoDetailListPlayer();
                }
            }
        }
        return instance;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onSetDataSource(DataSource dataSource) {
    }

    @Override
    protected void onCallBackPlayerEvent(int event, Bundle bundle) {
    }

    @Override
    protected void onCallBackErrorEvent(int event, Bundle bundle) {
    }

    public int getPlayPageIndex() {
        return mPlayPageIndex;
    }

    /**
     * 记录播放的页码。
     */
    public void setPlayPageIndex(int playPageIndex) {
        mPlayPageIndex = playPageIndex;
    }


    /**
     * Creates a lite group (loading, controller, complete and error covers) only when none is set
     * yet, then adjusts the gesture cover. State 2 removes it, states 3 and 4 add a new
     * GestureCover under the "gesture_cover" key, and any other value leaves the group unchanged.
     */
    public void setReceiverConfigState(Context context,int configState) {
        if (getReceiverGroup() == null) {
            setReceiverGroup(ReceiverGroupManager.get().getLiteReceiverGroup(context));
        }
        switch (configState) {
            case 2:
                removeReceiver("gesture_cover");
                break;
            case 3:
            case 4:
                addReceiver("gesture_cover", new GestureCover(context));
                break;
        }
    }

    @Override
    protected void onCallBackReceiverEvent(int eventCode, Bundle bundle) {
        // Maps cover event codes to listener calls; -111 resets the player instead, and unknown
        // codes are ignored. With no listener set, every code except -111 does nothing.
        switch (eventCode) {
            case -100:
                if (onHandleListener != null) onHandleListener.onBack();
                break;
            case -104:
                if (onHandleListener != null) onHandleListener.onToggleScreen();
                break;
            case -111:
                reset();
                break;
            case -120:
                if (onHandleListener != null) onHandleListener.playNextVideo();
                break;
            case -130:
                if (onHandleListener != null) onHandleListener.collect();
                break;
            case -140:
                if (onHandleListener != null) onHandleListener.like();
                break;
        }
    }

    @Override
    public void destroy() {
        // The superclass teardown runs first, then this player's own state is dropped.
        super.destroy();
        clearActivityRefer();
        mCurrentMode = 10;
        // Clearing the static field makes the next get() create a new player; callers still
        // holding this reference keep the destroyed one.
        instance = null;
        onHandleListener = null;
    }
}
