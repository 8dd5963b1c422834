/*
 * Turns touch gestures on the cover into player requests. Player events keep the last known state,
 * position and duration. A mostly horizontal drag works out a seek target and shows it, and the
 * end of the gesture sends that target as a seek request. A double tap asks for pause when the
 * state is started and for resume otherwise. mSeekTarget at -1 means no drag is pending: onScroll
 * sets it and onEndGesture clears it, so the base position is captured once per drag.
 */
package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.player.SysMediaPlayer;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;

/**
 * A sideways drag seeks (the full width is two minutes; the target time shows while dragging);
 * a double tap pauses or resumes.
 */
public class GestureCover extends BaseCover {

    /**
     * The view's full width maps to this many ms, so a drag across half the width moves 60 s.
     */
    private static final int FULL_WIDTH_MS = 120_000;

    private final TextView mSeekText;
    private int mState;
    private int mPosition;
    private int mDuration;
    /**
     * Position when the current drag began. Offsets are added to it, not to the live position, so
     * timer updates during a drag don't move the target.
     */
    private int mSeekBase;
    /**
     * -1 while no drag is pending; otherwise the clamped target in ms.
     */
    private int mSeekTarget = -1;

    public GestureCover(Context context) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        mSeekText = ControllerCover.text(context);
        mSeekText.setBackgroundColor(0x99000000);
        mSeekText.setVisibility(View.GONE);
        root.addView(mSeekText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setCoverView(root);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE) {
            mState = bundle.getInt(EventKey.INT_DATA);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE) {
            mPosition = bundle.getInt(EventKey.INT_ARG1);
            mDuration = bundle.getInt(EventKey.INT_ARG2);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        notifyReceiverEvent(mState == SysMediaPlayer.STATE_STARTED ? CODE_REQUEST_PAUSE : CODE_REQUEST_RESUME, null);
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 can be null. Without a known duration there is no range to clamp to, so no seek is
        // offered.
        if (e1 == null || mDuration <= 0) return;
        float dx = e2.getX() - e1.getX();
        // Drags that are more vertical than horizontal are ignored here.
        if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) return;
        // The base is captured only on the first scroll of a drag, while no target is pending yet.
        if (mSeekTarget < 0) mSeekBase = mPosition;
        // Example: width 1080, dx 270, base 30000 gives 30000 + 0.25 * 120000 = 60000. max(width,
        // 1) avoids dividing by zero before layout.
        int target = mSeekBase + (int) (dx / Math.max(getView().getWidth(), 1) * FULL_WIDTH_MS);
        // Clamped to 0..duration; for example, a target of -5000 becomes 0.
        mSeekTarget = Math.max(0, Math.min(mDuration, target));
        mSeekText.setText(ControllerCover.timeText(mSeekTarget) + " / " + ControllerCover.timeText(mDuration));
        mSeekText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndGesture() {
        mSeekText.setVisibility(View.GONE);
        // Taps and vertical-only gestures leave mSeekTarget at -1 and send nothing.
        if (mSeekTarget < 0) return;
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_DATA, mSeekTarget);
        // Reset before notifying so the next drag captures a fresh base.
        mSeekTarget = -1;
        notifyReceiverEvent(CODE_REQUEST_SEEK, bundle);
    }
}
