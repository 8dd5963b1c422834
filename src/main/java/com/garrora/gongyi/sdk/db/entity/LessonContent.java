/*
 * Holds one lesson item's content and evaluation results, and combines its three stored scores
 * into one weighted total.
 */
package com.garrora.gongyi.sdk.db.entity;

import java.util.List;

public class LessonContent {
    public String ImgUrl;
    public String Text;
    public String AudioUrl;
    public String EvaluationText;

    public long taskId;//关联的lesson
    public int articleId;
    public int pronScore;//语言评分
    public int contScore;//内容评分
    public boolean isRecCompleted = false;
    public int completeScore;//完整度 得分
    public long remberTime;
    public String audioLocalPath;//音频文件本地路劲
    public String title;
    public String url;
    public String readText;
    public int errorWordNum;
    public int tipNum;
    public List<Integer> completeIndexArray;
    /**
     * Java serialization skips transient fields. These four hold scoring and playback flags, not
     * saved results.
     */
    public transient int bottomStatus;//做题不同的情况
    public transient boolean isRecing;//正在打分中
    public transient boolean isPlayMyRecing;//正在播放我的录音
    public transient boolean isOriginPlaying;//正在播放原音
    public List<WordPhoneScore> mResultScores;//单词 音频打分

    /**
     * Weights pronunciation at 70%, content at 20% and completeness at 10%, then rounds half up.
     * Scores of 85, 70 and 60 give 59.5 + 14 + 6 = 79.5, which returns 80.
     */
    public int getScore() {
        Double a1 = 0.7 * pronScore + 0.2 * contScore + 0.1 * completeScore;
        return (int) Math.round(a1);
    }

}
