/*
 * Flat record of one user's progress and scores on a lesson task, in the form LessonDetailDao_Impl
 * stores and loads it. Every field except data maps to a table column.
 */
package com.garrora.gongyi.sdk.db.entity;

import java.util.List;

public class LessonDetailBean {
    public String taskId_userId;
    public String user_id;//用户登录 id
    public String taskId;//任务id
    public int article_Id;
    public String article_title;
    public int book_id;
    public String book_title;
    public int book_type;
    public int grade;
    public int task_type;
    public int progress;//进度
    public int currentPosition;
    public int pronScore;
    public int contScore;
    public int completeScore;
    public int comprehensiveScore;
    public int errorWordNum;
    public int tipNum;
    public long remmberTime;
    public String gsonData;
    public String totalAudio_url;
    public List<LessonContent> data;
}
