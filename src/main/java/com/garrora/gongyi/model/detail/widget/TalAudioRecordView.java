/*
 * Shows the bottom bar of a read-along recording screen: a button for the original audio, a record
 * button with a hint text, a wave view driven by volume, an elapsed-seconds label and a score
 * badge. setBottomStatus switches between the idle layout and the recording layout. The
 * updateVolume and updateRecordTime calls feed the recording layout while it runs, and setScore
 * colours and labels the badge.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.sdk.db.entity.LessonContent;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public class TalAudioRecordView extends RelativeLayout {
    private int mTaskType;
    private boolean isPause = false;
    TalWaveView mWaveView;
    TextView mTime;
    LinearLayout llRecord;
    RoundTextView ivPlayAudio;
    ImageView ivPlayOrgAudio, ivRecord;
    TextView tvRecordTip;

    public TalAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_audio_record, this, true);
        ivPlayOrgAudio = (ImageView) findViewById(R.id.iv_play_org_audio);
        ivRecord = (ImageView) findViewById(R.id.iv_record);
        ivPlayAudio = (RoundTextView) findViewById(R.id.iv_play_audio);
        mWaveView = (TalWaveView) findViewById(R.id.wave_view);
        llRecord = (LinearLayout) findViewById(R.id.ll_record);
        mTime = (TextView) findViewById(R.id.time);
        tvRecordTip = (TextView) findViewById(R.id.tv_record_tip);

    }

    /**
     * 暂停
     */
    public void pauseRecording() {
        isPause = true;
        Log.i("audio_rec", "pauseRecording: 暂停录音，停止计时 ");
    }

    /**
     * 切换原音播放按钮图标
     */
    public void setIsPlaying(boolean isPlaying) {
        ivPlayOrgAudio.setImageResource(isPlaying ? R.drawable.lesson_read_pause_selector : R.drawable.lesson_read_play);
    }

    /**
     * Marks the recording as paused, then clears the time label using the task type stored by the
     * last resetUI call.
     */
    public void stopRecord() {
        pauseRecording();
        resetUI(true, mTaskType);
    }

    /**
     * 设置底部状态
     */
    public void setBottomStatus(LessonContent bottomStatus) {
        if (bottomStatus.bottomStatus == 0) {
            mTime.setText("");
            mTime.setVisibility(View.GONE);
            mWaveView.setVisibility(GONE);
            llRecord.setVisibility(VISIBLE);
            // A finished recording changes the hint and icon to a re-record prompt instead of the
            // first-record prompt.
            if (bottomStatus.isRecCompleted) {
                tvRecordTip.setText("点击重新录音");
                ivRecord.setImageResource(R.drawable.lesson_read_re_record_selector);
            } else {
                tvRecordTip.setText("点击话筒，开始录音");
                ivRecord.setImageResource(R.drawable.lesson_read_record);
            }
        } else {
            mTime.setVisibility(View.VISIBLE);
            mWaveView.setVisibility(VISIBLE);
            llRecord.setVisibility(GONE);
            tvRecordTip.setText("点击音波，停止录音");
            mTime.setVisibility(View.VISIBLE);
            updateRecordTime(0);
        }
        if (bottomStatus.isRecCompleted) {
            ivPlayAudio.setVisibility(VISIBLE);
        } else {
            ivPlayAudio.setVisibility(GONE);
        }
    }

    /**
     * 重置UI状态
     */
    public void resetUI(boolean isStartRecord, int mTaskType) {
        // The task type is kept so that stopRecord can pass the same value back when it resets.
        this.mTaskType = mTaskType;
        mTime.setText("");
        mTime.setVisibility(View.GONE);
    }

    /**
     * 更新音量 大小
     *
     * @param volume 音量
     */
    public void updateVolume(int volume) {
        mWaveView.setVoice(volume);
    }


    /**
     * 更新录制时长
     */
    public void updateRecordTime(long time) {
        // Integer division truncates, so 2999 ms shows as 2s.
        int sec = (int) (time / 1000);
        mTime.setText("已经录到" + sec + "s");
    }

    public void setScore(int score) {
        // The thresholds give one colour for 80 and above, a second for 70 to 79, and the starting
        // colour for everything below. Scores of 0 or less keep that starting colour as well, e.g.
        // 75 gives "#CCFF8B00".
        String scoreColor = "#CCFF6254";
        if (score >= 80) {
            scoreColor = "#CC33B919";
        } else if (score >= 70) {
            scoreColor = "#CCFF8B00";
        } else if (score > 0) {
            scoreColor = "#CCFF6254";
        }
        ivPlayAudio.getDelegate().setBackgroundColor(Color.parseColor(scoreColor));
        ivPlayAudio.setText(String.valueOf(score));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
