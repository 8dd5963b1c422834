/*
 * Wraps one MediaPlayer and keeps two states. mState is where the MediaPlayer actually is, and
 * mTargetState is what the caller last asked for; onPrepared brings the two together. The first
 * setDataSource builds the MediaPlayer, later calls reuse it through reset, and a new one is built
 * after destroy has released it. Each call reports its outcome through updateStatus and
 * submitPlayerEvent to the listeners given to setListeners.
 */
package com.garrora.gongyi.sdk.playerbase.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.event.OnErrorEventListener;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;
import com.garrora.gongyi.sdk.playerbase.log.PLog;

/**
 * Decoder on android.media.MediaPlayer (decoder plan 0). Every state change is raised as
 * STATUS_CHANGE; a start, pause or seek asked for while preparing is applied once prepared.
 */
public class SysMediaPlayer {

    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private static final String TAG = "SysMediaPlayer";

    private MediaPlayer mMediaPlayer;
    private int mState = STATE_IDLE;
    /**
     * True only when stop ran on a prepared player; position and duration can then still be read.
     */
    private boolean mStoppedPrepared;
    /**
     * Set by every control call, whether or not the call could act at once; onPrepared follows it.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * Start position in ms that waits for prepare; 0 means none, and a later seek made before
     * prepare overwrites it.
     */
    private int mStartSeekPos;
    private int mBufferPercentage;
    private SurfaceHolder mHolder;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public void setListeners(OnPlayerEventListener playerListener, OnErrorEventListener errorListener) {
        mOnPlayerEventListener = playerListener;
        mOnErrorEventListener = errorListener;
    }

    public void setDataSource(DataSource dataSource) {
        try {
            // Listeners are attached once for each MediaPlayer, when it is built.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnPreparedListener(mp -> onPrepared());
                mMediaPlayer.setOnCompletionListener(mp -> onCompletion());
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> onError(what, extra));
                mMediaPlayer.setOnInfoListener((mp, what, extra) -> onInfo(what));
                mMediaPlayer.setOnSeekCompleteListener(mp -> submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null));
                mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
                mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> submitPlayerEvent(
                        OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, sizeBundle(width, height)));
            } else {
                // MediaPlayer accepts a data source only while idle, so a reused one is reset
                // first.
                mMediaPlayer.reset();
            }
            // Cleared for the new media, so start(msc) must come after setDataSource. For example,
            // setDataSource followed by start(15000) keeps 15000 for onPrepared, while the reverse
            // order loses it.
            mStartSeekPos = 0;
            mBufferPercentage = 0;
            mMediaPlayer.setDataSource(dataSource.getData());
            if (mHolder != null) mMediaPlayer.setDisplay(mHolder);
            mMediaPlayer.prepareAsync();
            // INITIALIZED means preparing; onPrepared moves the state on when prepareAsync
            // finishes.
            updateStatus(STATE_INITIALIZED);
            Bundle bundle = new Bundle();
            bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        } catch (Exception e) {
            PLog.e(TAG, "setDataSource " + dataSource.getData() + ": " + e);
            // Both states become ERROR, so no later start, pause or seek acts. The IO event here
            // has a null bundle, unlike the what/extra bundle from onError.
            mTargetState = STATE_ERROR;
            updateStatus(STATE_ERROR);
            submitErrorEvent(OnErrorEventListener.ERROR_EVENT_IO, null);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        mHolder = holder;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    public void start() {
        // Before prepare, or after a stop, an error or destroy, only the target is recorded; a
        // player that is already started raises no second START.
        if (isAvailable() && mState != STATE_STARTED) {
            mMediaPlayer.start();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        }
        mTargetState = STATE_STARTED;
    }

    public void start(int msc) {
        // When prepared, a positive position seeks at once and 0 plays on from where it is. When
        // not prepared, the position waits: start(5000) while preparing makes onPrepared seek to
        // 5000 and then start.
        if (isAvailable()) {
            if (msc > 0) seekTo(msc);
        } else {
            mStartSeekPos = msc;
        }
        start();
    }

    public void pause() {
        // A prepared player that has not started is only marked PAUSED, because MediaPlayer's
        // start also works from the prepared state when resume comes.
        if (mState == STATE_STARTED || mState == STATE_PREPARED) {
            if (mState == STATE_STARTED) mMediaPlayer.pause();
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
        // A pause asked for while preparing makes onPrepared pause, so the media is paused once it
        // is ready.
        mTargetState = STATE_PAUSED;
    }

    public void resume() {
        // Only a paused player restarts; in any other state only the target changes, so a resume
        // while preparing starts playback on prepare.
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
        mTargetState = STATE_STARTED;
    }

    public void seekTo(int msc) {
        if (isAvailable()) {
            mMediaPlayer.seekTo(msc);
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_DATA, msc);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        } else {
            mStartSeekPos = msc;
        }
    }

    public void stop() {
        if (isAvailable() || mState == STATE_INITIALIZED) {
            // MediaPlayer can't stop while preparing; reset drops the pending prepare instead.
            mStoppedPrepared = mState != STATE_INITIALIZED;
            // Either way, playing again needs setDataSource, which resets and prepares again.
            if (mState == STATE_INITIALIZED) mMediaPlayer.reset();
            else mMediaPlayer.stop();
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
        mTargetState = STATE_STOPPED;
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            updateStatus(STATE_IDLE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
        }
        mTargetState = STATE_IDLE;
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Dropping the released MediaPlayer makes the next setDataSource build a new one.
            mMediaPlayer = null;
            updateStatus(STATE_END);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        }
        mTargetState = STATE_END;
    }

    public int getState() {
        return mState;
    }

    public int getCurrentPosition() {
        // Reads 0 outside the valid states; a player stopped while preparing was reset, so it also
        // reads 0.
        return isAvailable() || stoppedWithMedia() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isAvailable() || stoppedWithMedia() ? mMediaPlayer.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    private boolean isAvailable() {
        return mMediaPlayer != null && (mState == STATE_PREPARED || mState == STATE_STARTED
                || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE);
    }

    /** As with MediaPlayer, position and duration stay valid once a prepared player is stopped. */
    private boolean stoppedWithMedia() {
        return mMediaPlayer != null && mState == STATE_STOPPED && mStoppedPrepared;
    }

    private void onPrepared() {
        updateStatus(STATE_PREPARED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED,
                sizeBundle(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight()));
        // The listeners above may have paused, stopped or released the player.
        if (!isAvailable()) return;
        // The waiting seek is issued before start, so playback begins at that position.
        if (mStartSeekPos > 0) {
            seekTo(mStartSeekPos);
            mStartSeekPos = 0;
        }
        // Any other target leaves the player PREPARED.
        if (mTargetState == STATE_STARTED) start();
        else if (mTargetState == STATE_PAUSED) pause();
    }

    private void onCompletion() {
        // PLAYBACK_COMPLETE counts as available, so a later start plays again and seekTo acts at
        // once.
        mTargetState = STATE_PLAYBACK_COMPLETE;
        updateStatus(STATE_PLAYBACK_COMPLETE);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
    }

    private boolean onError(int what, int extra) {
        PLog.e(TAG, "error " + what + "," + extra);
        mTargetState = STATE_ERROR;
        updateStatus(STATE_ERROR);
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_ARG1, what);
        bundle.putInt(EventKey.INT_ARG2, extra);
        // MEDIA_ERROR_IO in extra gives the IO code; any other value gives the common code.
        submitErrorEvent(extra == MediaPlayer.MEDIA_ERROR_IO
                ? OnErrorEventListener.ERROR_EVENT_IO : OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener as well.
        return true;
    }

    private boolean onInfo(int what) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                break;
        }
        // Other info codes are dropped; returning true tells MediaPlayer the info was handled.
        return true;
    }

    private void updateStatus(int state) {
        // Set before the event, so a listener that calls getState already sees the new value.
        mState = state;
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_DATA, state);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private static Bundle sizeBundle(int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_ARG1, width);
        bundle.putInt(EventKey.INT_ARG2, height);
        return bundle;
    }

    private void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
    }

    private void submitErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) mOnErrorEventListener.onErrorEvent(eventCode, bundle);
    }
}
