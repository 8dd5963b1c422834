/*
 * Wraps a decoder typed as SysMediaPlayer, created by reflection from the decoder plan's class
 * path, and forwards its player and error events to the listeners set here. On each status change
 * the progress timer is stopped and restarted only when playback has started and the source
 * enables progress callbacks. While running, the timer emits TIMER_UPDATE with position, duration
 * and buffer percentage every second on the main thread. start and rePlay set the stored source
 * again when needed before starting.
 */
package com.garrora.gongyi.sdk.playerbase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.garrora.gongyi.sdk.playerbase.config.PlayerConfig;
import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.sdk.playerbase.entity.DecoderPlan;
import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnErrorEventListener;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.player.SysMediaPlayer;

/**
 * A player without a view (also the engine of RelationAssist): the decoder of a decoder plan, its
 * events handed on to the listeners, and a once-a-second TIMER_UPDATE while playing a source
 * that enables the progress callback.
 */
public class AVPlayer {

    private static final int TIMER_INTERVAL = 1000;

    private final SysMediaPlayer mDecoder;
    /**
     * Main looper, so timer events, and the listener calls they make, run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so it can be set again on start or rePlay, and so its progress flag can be read.
     */
    private DataSource mDataSource;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, getDuration());
            bundle.putInt(EventKey.INT_ARG3, mDecoder.getBufferPercentage());
            // Rescheduled before dispatch, so a listener that causes a status change still gets
            // the timer removed by the removeCallbacks there.
            mHandler.postDelayed(this, TIMER_INTERVAL);
            onDecoderPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
        }
    };

    public AVPlayer() {
        this(PlayerConfig.getDefaultPlanId());
    }

    public AVPlayer(int decoderPlanId) {
        DecoderPlan plan = PlayerConfig.getPlan(decoderPlanId);
        // An unknown plan id fails here rather than on first use.
        if (plan == null) throw new IllegalArgumentException("no decoder plan " + decoderPlanId);
        try {
            // The plan class needs a no-arg constructor; a class that isn't a SysMediaPlayer fails
            // with ClassCastException instead.
            mDecoder = (SysMediaPlayer) Class.forName(plan.getClassPath()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("decoder plan " + plan, e);
        }
        // The error listener is read when each error happens, so one set later still gets it.
        mDecoder.setListeners(this::onDecoderPlayerEvent, (eventCode, bundle) -> {
            if (mOnErrorEventListener != null) mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        });
    }

    private void onDecoderPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE) {
            // Removed first so two status changes in a row never leave two timers running.
            mHandler.removeCallbacks(mTimer);
            if (getState() == SysMediaPlayer.STATE_STARTED && mDataSource != null
                    && mDataSource.getEnablePlayProgressCallBack()) {
                mHandler.post(mTimer);
            }
        }
        if (mOnPlayerEventListener != null) mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mDecoder.setDataSource(dataSource);
    }

    public void setDisplay(SurfaceHolder holder) {
        mDecoder.setDisplay(holder);
    }

    public void start() {
        start(0);
    }

    /**
     * After an error, a stop, a reset or destroy the source is set again first.
     */
    public void start(int msc) {
        int state = getState();
        // Example: after stop the state is STOPPED, so the source is set again before starting;
        // from PREPARED or PAUSED the decoder starts directly.
        if (mDataSource != null && (state == SysMediaPlayer.STATE_IDLE || state == SysMediaPlayer.STATE_ERROR
                || state == SysMediaPlayer.STATE_STOPPED || state == SysMediaPlayer.STATE_END)) {
            mDecoder.setDataSource(mDataSource);
        }
        mDecoder.start(msc);
    }

    /**
     * Plays the current source again from msc.
     */
    public void rePlay(int msc) {
        // Does nothing until a source has been set.
        if (mDataSource == null) return;
        mDecoder.setDataSource(mDataSource);
        mDecoder.start(msc);
    }

    public void pause() {
        mDecoder.pause();
    }

    public void resume() {
        mDecoder.resume();
    }

    public void seekTo(int msc) {
        mDecoder.seekTo(msc);
    }

    public void stop() {
        mDecoder.stop();
    }

    public void reset() {
        mDecoder.reset();
    }

    public void destroy() {
        // Removing the timer first stops it from posting updates after the decoder is destroyed.
        mHandler.removeCallbacks(mTimer);
        mDecoder.destroy();
    }

    public int getState() {
        return mDecoder.getState();
    }

    /**
     * False for end, error, idle, initialized and stopped; any other state, such as started or
     * paused, counts.
     */
    public boolean isInPlaybackState() {
        int state = getState();
        return state != SysMediaPlayer.STATE_END && state != SysMediaPlayer.STATE_ERROR
                && state != SysMediaPlayer.STATE_IDLE && state != SysMediaPlayer.STATE_INITIALIZED
                && state != SysMediaPlayer.STATE_STOPPED;
    }

    public int getCurrentPosition() {
        return mDecoder.getCurrentPosition();
    }

    public int getDuration() {
        return mDecoder.getDuration();
    }
}
