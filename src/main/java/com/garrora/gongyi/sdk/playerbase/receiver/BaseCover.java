package com.garrora.gongyi.sdk.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A layer over the video that follows the player's events. A cover asks the player to act by
 * sending one of the CODE_REQUEST_* events; any other event it sends goes to the screen's
 * OnReceiverEventListener. The gesture methods get the touches on the player.
 */
public abstract class BaseCover {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    /** {@link com.garrora.gongyi.sdk.playerbase.event.EventKey#INT_DATA}: position in ms. */
    public static final int CODE_REQUEST_SEEK = -66005;
    /** INT_DATA: position in ms to play again from. */
    public static final int CODE_REQUEST_RETRY = -66011;
    public static final int CODE_REQUEST_REPLAY = -66013;

    private final Context mContext;
    private View mView;
    ReceiverGroup mGroup;

    public BaseCover(Context context) {
        mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    protected final void setCoverView(View view) {
        mView = view;
    }

    public final View getView() {
        return mView;
    }

    protected final void setCoverVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mGroup != null) mGroup.dispatchReceiverEvent(eventCode, bundle);
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    public void onGroupValueUpdate(String key, Object value) {
    }

    public void onSingleTapUp(MotionEvent event) {
    }

    public void onDoubleTap(MotionEvent event) {
    }

    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    public void onEndGesture() {
    }
}
