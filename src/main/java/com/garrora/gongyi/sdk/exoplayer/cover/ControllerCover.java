/*
 * Builds the playback controller in code from a top and a bottom bar laid over the video, and
 * keeps them in step with player events: the title on a new source, the play icon on status
 * changes, and the seek bar and times on timer updates. mShown and mTopEnable together decide the
 * visibility of both bars, and each show restarts a hide timer on the main thread. User actions
 * become receiver events for the group to act on. The text, icon and dp helpers are shared with
 * the other covers in this package.
 */
package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.player.SysMediaPlayer;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;

import java.util.Locale;

/**
 * Play/pause, position, seek bar and full-screen button at the bottom; back and title at the top,
 * shown only while the group value "controller_top_enable" is true. Shown when prepared and on a
 * tap, hidden by a tap or after 5 s. Back sends -100, full screen -104.
 */
public class ControllerCover extends BaseCover {

    public static final int EVENT_CODE_REQUEST_BACK = -100;
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
    private static final int HIDE_DELAY = 5000;

    /**
     * Protected so that subclasses can add their own buttons to the top and bottom bars.
     */
    protected final LinearLayout mTopContainer;
    protected final LinearLayout mBottomContainer;
    private final TextView mTitle;
    private final ImageView mPlayState;
    private final TextView mCurrTime;
    private final TextView mTotalTime;
    private final SeekBar mSeekBar;
    /**
     * Bound to the main looper, so mHide runs on the UI thread whichever thread shows the bars.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending hide before each
     * reschedule.
     */
    private final Runnable mHide = () -> setControllerShown(false);
    /**
     * Last "controller_top_enable" value; it defaults to false, so the top bar stays hidden until
     * that value is set true.
     */
    private boolean mTopEnable;
    /**
     * The requested shown state, kept separate from mTopEnable so that a change to either one can
     * recompute both bars.
     */
    private boolean mShown;
    /**
     * True while the user drags the seek bar, so timer updates do not pull the thumb back.
     */
    private boolean mDragging;
    /**
     * Last state from a status change; it decides which request the play button sends.
     */
    private int mState;

    public ControllerCover(Context context) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        mTopContainer = bar(context);
        mTopContainer.addView(icon(context, android.R.drawable.ic_menu_revert,
                v -> notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null)));
        mTitle = text(context);
        mTopContainer.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mTopContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomContainer = bar(context);
        // Pauses while the last reported state is started, and asks to resume in every other
        // state.
        mPlayState = icon(context, android.R.drawable.ic_media_play, v -> notifyReceiverEvent(
                mState == SysMediaPlayer.STATE_STARTED ? CODE_REQUEST_PAUSE : CODE_REQUEST_RESUME, null));
        mBottomContainer.addView(mPlayState);
        mCurrTime = text(context);
        mBottomContainer.addView(mCurrTime);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text here; the timer branch sets the text itself
                // when it moves the bar.
                if (fromUser) mCurrTime.setText(timeText(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                // Cancels the pending hide so the bars cannot vanish during a drag.
                mHandler.removeCallbacks(mHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_DATA, seekBar.getProgress());
                // The progress is sent as the seek target in ms, because timer updates set the
                // bar's max to the duration.
                notifyReceiverEvent(CODE_REQUEST_SEEK, bundle);
                // Showing again restarts the full hide delay after the drag ends.
                setControllerShown(true);
            }
        });
        mBottomContainer.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTime = text(context);
        mBottomContainer.addView(mTotalTime);
        mBottomContainer.addView(icon(context, android.R.drawable.ic_menu_zoom,
                v -> notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null)));
        root.addView(mBottomContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setCoverView(root);
        // Applies the hidden state to both bars before any event arrives.
        setControllerShown(false);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // The source arrives as a Serializable; when it is null, the title is cleared.
                DataSource dataSource = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                mTitle.setText(dataSource != null ? dataSource.getTitle() : null);
                mSeekBar.setProgress(0);
                mCurrTime.setText(timeText(0));
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
                setControllerShown(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // Kept for the play button, which reads it to choose between pause and resume.
                mState = bundle.getInt(EventKey.INT_DATA);
                mPlayState.setImageResource(mState == SysMediaPlayer.STATE_STARTED
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // Skipped while dragging, so the user's thumb position and time text stay as they
                // are.
                if (mDragging) break;
                int duration = bundle.getInt(EventKey.INT_ARG2);
                mSeekBar.setMax(duration);
                mSeekBar.setProgress(bundle.getInt(EventKey.INT_ARG1));
                // INT_ARG3 is scaled as a percentage of the duration: 200000 ms and 40 give a
                // secondary progress of 80000.
                mSeekBar.setSecondaryProgress(duration * bundle.getInt(EventKey.INT_ARG3) / 100);
                mCurrTime.setText(timeText(bundle.getInt(EventKey.INT_ARG1)));
                mTotalTime.setText(timeText(duration));
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setControllerShown(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error hides the bars, so they do not sit over ErrorCover, which shows on the same
        // event.
        setControllerShown(false);
    }

    @Override
    public void onGroupValueUpdate(String key, Object value) {
        if ("controller_top_enable".equals(key)) {
            mTopEnable = Boolean.TRUE.equals(value);
            // Reapplies the current shown state so the top bar appears or hides at once; while
            // shown, this also restarts the hide timer.
            setControllerShown(mShown);
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // A tap flips the state, and showing schedules the automatic hide.
        setControllerShown(!mShown);
    }

    private void setControllerShown(boolean shown) {
        mShown = shown;
        // The top bar needs both flags, the bottom bar only mShown.
        mTopContainer.setVisibility(shown && mTopEnable ? View.VISIBLE : View.GONE);
        mBottomContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Any pending hide is cancelled first, so each show gets the full delay and a hide leaves
        // no timer behind.
        mHandler.removeCallbacks(mHide);
        if (shown) mHandler.postDelayed(mHide, HIDE_DELAY);
    }

    /**
     * Minutes are not wrapped into hours: 3725000 ms is 3725 s and gives "62:05".
     */
    static String timeText(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Package-visible so that CompleteCover, ErrorCover and subclasses reuse the same white,
     * vertically centred text style.
     */
    static TextView text(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(context, 8);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        return bar;
    }

    /**
     * Every icon gets 8 dp of padding on all sides, which enlarges its touch area.
     */
    static ImageView icon(Context context, int drawable, View.OnClickListener listener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        int padding = dp(context, 8);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /**
     * Truncates instead of rounding: 8 dp at density 1.33 is 10.64, which becomes 10 px.
     */
    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
