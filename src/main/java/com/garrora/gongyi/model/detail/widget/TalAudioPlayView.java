/*
 * Shows a compact audio player bar with a seek bar, elapsed and total time, a play/pause toggle,
 * buttons that skip back or forward 15000 units, and a follow-read button. setData loads a path
 * into the AVPlayer and starts it only long enough to learn the duration. Player events then fill
 * in the seek bar's max and progress and keep the play button's selected state in step with
 * playback. The selected state of ivPlay is the view's own record of "playing", which the click
 * handlers and the pause/resume lifecycle methods read back.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.ui.learn.LessonLearnActivity;
import com.garrora.gongyi.model.detail.ui.learn.LessonReadFragment;
import com.garrora.gongyi.sdk.common.util.time.NiceUtil;
import com.garrora.gongyi.sdk.playerbase.AVPlayer;
import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import com.garrora.gongyi.sdk.playerbase.event.OnErrorEventListener;
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener;

import java.util.List;

public class TalAudioPlayView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, LifecycleObserver {
    SeekBar seekbar;
    TextView tvStartTime, tvEndTime;
    ImageView ivSlow, ivPlay, ivQuick, ivRecord;
    private AVPlayer audioPlayer;
    /**
     * True from setData until the first state change with int_data 4, so the start used to read
     * the duration is paused at once and does not touch the play button.
     */
    private boolean isGetTotalDuration;
    /**
     * Captured in onPause and read in onResume, so playback only resumes if it was running when
     * the host paused.
     */
    private boolean wasPlayingBeforePause;

    public TalAudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_audio_play, this, true);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        ivSlow = (ImageView) findViewById(R.id.iv_slow);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivQuick = (ImageView) findViewById(R.id.iv_quick);
        ivRecord = (ImageView) findViewById(R.id.iv_record);

        ivSlow.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivQuick.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        // A max of 0 or less means the duration is not known yet. The skip buttons do nothing until event
        // -99018 calls setMax with the real duration.
        seekbar.setMax(-1);
        audioPlayer = new AVPlayer();
        seekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * 获取对应时长音频
     */
    public void setData(String path) {
        DataSource dataSource = new DataSource();
        dataSource.setData(path);
        dataSource.setEnablePlayProgressCallBack(true);
        audioPlayer.setDataSource(dataSource);
        audioPlayer.setOnPlayerEventListener(onPlayerEventListener);
        audioPlayer.setOnErrorEventListener(OnErrorEventListener);
        isGetTotalDuration = true;
        audioPlayer.start();
    }

    /**
     * Only arg1 is shown. It serves both as the elapsed-time label and as the seek bar position,
     * so progress uses the same units as getDuration in setMax and seekTo.
     */
    private void updatePlayProgress(int arg1, int duration, int arg2) {
        tvStartTime.setText(NiceUtil.formatTime(arg1));
        seekbar.setProgress(arg1);
    }

    public void setCurrentProgress(int progress) {
        seekbar.setProgress(progress);
    }

    public void setSecondaryProgress(int progress) {
        seekbar.setSecondaryProgress(progress);
    }

    public void setMax(int progress) {
        seekbar.setMax(progress);
        tvEndTime.setText(NiceUtil.formatTime(progress));
    }

    public int getMax() {
        return seekbar.getMax();
    }

    /**
     * Event codes arrive as ints, and their arguments come in the Bundle under fixed keys.
     */
    protected OnPlayerEventListener onPlayerEventListener = (eventCode, bundle) -> {
        switch (eventCode) {
            case -99019: //播放进度回调
                updatePlayProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"),
                        bundle.getInt("int_arg3"));
                break;
            case -99018: //获取总时长
                setMax(audioPlayer.getDuration());
                break;
            case -99031: //状态切换
                if (bundle.getInt("int_data") == 2) {
                    if (isGetTotalDuration) {//获取总时长，立即停止播放
                        audioPlayer.pause();
                        return;
                    }
                } else if (bundle.getInt("int_data") == 4) {
                    if (isGetTotalDuration) {
                        isGetTotalDuration = false;
                        return;
                    }
                    ivPlay.setSelected(false);
                } else if (bundle.getInt("int_data") == 3) {
                    ivPlay.setSelected(true);
                }
                break;
            case -99016:
                ivPlay.setSelected(false);
                break;
            case -99022:
                ivPlay.setSelected(true);
                break;
            case -99014:
                ivPlay.setSelected(true);
                playOrPause(true);
                break;
            default:
                break;
        }
    };

    /**
     * Any player error marks the button as not playing, so the next tap on it goes through
     * playOrPause(true) instead of pause.
     */
    OnErrorEventListener OnErrorEventListener = (eventCode, bundle) -> {
        ivPlay.setSelected(false);
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 停止拖动
        int position = seekBar.getProgress();
        audioPlayer.seekTo(position);
        playOrPause(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Chooses the call by player state: states 0 and -1 start, -2 and 6 replay from position 0,
     * and any other state resumes.
     */
    private void playOrPause(boolean toPlay) {
        if (toPlay) {
            if (audioPlayer.getState() == 0 || audioPlayer.getState() == -1) {
                audioPlayer.start();
            } else if (audioPlayer.getState() == -2 || audioPlayer.getState() == 6) {
                audioPlayer.rePlay(0);
            } else {
                audioPlayer.resume();
            }
        } else {
            audioPlayer.pause();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_slow) {
            // Each early return still reports the click, because the shared tracking call at the
            // end would be skipped.
            if (seekbar.getMax() <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Steps back 15000 and clamps at 0, e.g. progress 10000 gives -5000, which becomes 0.
            // Unlike the forward button, it seeks without calling playOrPause.
            int duration = seekbar.getProgress() - 15000;
            if (duration < 0) {
                duration = 0;
            }
            audioPlayer.seekTo(duration);

        } else if (v.getId() == R.id.iv_play) {
            // The button's selected state is taken as the current play state and flipped right
            // away, without waiting for a player event.
            boolean isPlaying = ivPlay.isSelected();
            if (isPlaying) {
                audioPlayer.pause();
            } else {
                playOrPause(true);
            }
            ivPlay.setSelected(!isPlaying);

        } else if (v.getId() == R.id.iv_quick) {
            if (seekbar.getMax() <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Steps forward 15000 and clamps to the max, e.g. progress 50000 with max 60000 gives
            // 65000, which becomes 60000. Playback then continues.
            int duration = seekbar.getProgress() + 15000;
            if (duration > seekbar.getMax()) {
                duration = seekbar.getMax();
            }
            audioPlayer.seekTo(duration);
            playOrPause(true);
        } else if (v.getId() == R.id.iv_record) {
            // The read fragment is only opened when the host context is a LessonLearnActivity, but
            // playback pauses in every case.
            if (getContext() instanceof LessonLearnActivity) {
                LessonLearnActivity activity = (LessonLearnActivity) getContext();
                activity.instanceReadFragment();
            }
            playOrPause(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getContext();
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            for (Fragment f : fragmentList) {
                if (f instanceof LessonReadFragment) {
                    return;
                }
            }
        }
        if (wasPlayingBeforePause && audioPlayer.getState() != 6) {
            audioPlayer.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Read before pausing, so the flag holds the state from before this pause.
        wasPlayingBeforePause = ivPlay.isSelected();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        if (audioPlayer != null) {
            audioPlayer.destroy();
        }
    }

    /**
     * 隐藏跟读播放
     */
    public void hideAudioImage() {
        ivRecord.setVisibility(GONE);
    }

}
