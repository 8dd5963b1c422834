/*
 * Copies the voice-activity and scoring settings of a TalEvalParams into a separate object whose
 * fields use snake_case names. The constructor passes six float settings through
 * StreamUtil.formatFloat and copies the two boolean flags unchanged. Getters and setters then read
 * and replace those values. Other settings, such as user info, MIME type, server type and language
 * type, stay on the TalEvalParams and are not copied here.
 */
package com.garrora.speech.entity;

import com.garrora.speech.util.StreamUtil;

public class TalEvalBean {
    private float high_score_threshold;
    private float high_stop_low_threshold;
    private float suffix_penal_quick;
    private float vad_max_sec;
    private float vad_pause_sec;
    private float vad_st_sil_sec;
    /**
     * Only the constructor sets this flag, and no accessor reads it.
     */
    private boolean is_convert_number;
    private boolean enable_quality_detect;

    /**
     * Throws NullPointerException if param is null, since every field is read from it. The setters
     * below store values as passed and skip the formatFloat step applied here.
     */
    public TalEvalBean(TalEvalParams param) {
        this.vad_max_sec = StreamUtil.formatFloat(param.vadMaxSec);
        this.vad_pause_sec = StreamUtil.formatFloat(param.vadPauseSec);
        this.vad_st_sil_sec = StreamUtil.formatFloat(param.vadStSilSec);
        this.suffix_penal_quick = StreamUtil.formatFloat(param.suffixPenalQuick);
        this.high_score_threshold = StreamUtil.formatFloat(param.highScoreThreshold);
        this.high_stop_low_threshold = StreamUtil.formatFloat(param.highStopLowThreshold);
        this.is_convert_number = param.convertNumber;
        this.enable_quality_detect = param.enableQualityDetect;
    }

    public float getHighScoreThreshold() {
        return this.high_score_threshold;
    }

    public float getHighStopLowThreshold() {
        return this.high_stop_low_threshold;
    }

    public float getSuffixPenalQuick() {
        return this.suffix_penal_quick;
    }

    public float getVadMaxSec() {
        return this.vad_max_sec;
    }

    public float getVadPauseSec() {
        return this.vad_pause_sec;
    }

    public float getVadStSilSec() {
        return this.vad_st_sil_sec;
    }

    public boolean isEnableQualityDetect() {
        return this.enable_quality_detect;
    }

    public void setEnableQualityDetect(boolean enable_quality_detect) {
        this.enable_quality_detect = enable_quality_detect;
    }

    public void setHighScoreThreshold(float high_score_threshold) {
        this.high_score_threshold = high_score_threshold;
    }

    public void setHighStopLowThreshold(float high_stop_low_threshold) {
        this.high_stop_low_threshold = high_stop_low_threshold;
    }

    public void setSuffixPenalQuick(float suffix_penal_quick) {
        this.suffix_penal_quick = suffix_penal_quick;
    }

    public void setVadMaxSec(float vad_max_sec) {
        this.vad_max_sec = vad_max_sec;
    }

    public void setVadPauseSec(float vad_pause_sec) {
        this.vad_pause_sec = vad_pause_sec;
    }

    public void setVadStSilSec(float vad_st_sil_sec) {
        this.vad_st_sil_sec = vad_st_sil_sec;
    }
}
