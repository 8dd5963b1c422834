/*
 * Describes one study task with its article and textbook; helpers derive two progress percentages,
 * a lesson index label and an edition suffix for display.
 */
package com.garrora.gongyi.model.detail.entity;

import java.util.Locale;

public class TaskBean {

    public int TaskId;
    public int ArticleId;
    public int TaskType;
    public double TaskProgress;     //历史学习进度
    public String TakeResult;
    public double Schedule;     //教材学习进度
    public String ArticleTitle; //课文题目
    public int BookId;          //教材id
    public String BookTitle;    //教材名
    public String ArticleImg;   //课文封面
    public String ArticleType;   //章节类型
    public int UserId;
    public int BookType;
    public int Grade;
    public int TaskScore;

    /**
     * Rounds after two-decimal formatting: Schedule 0.456 gives "0.46", then 46; Locale.US keeps
     * the dot parseable.
     */
    public int getBookProgress() {
        int progress = 0;
        try {
            double schedule = Double.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", Schedule)));
            progress = (int) Math.round(schedule * 100);
        } catch (Exception e) {
        }
        return progress;
    }
    /**
     * Casts instead of rounding, so it truncates toward zero: 0.456 becomes 0.46, then 46.
     */
    public int getProgress() {
        int progress = 0;
        try {
            double schedule = Double.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", TaskProgress)));
            progress = (int) (schedule * 100);
        } catch (Exception e) {
        }
        return progress;
    }

    /**
     * Above 10000 keeps the last three digits, above 1000 the last two: 10025 gives 25, 1203 gives
     * 3; 1000 or less gives empty.
     */
    public String getArticleIndex() {
        String index = "";
        if (ArticleId > 10000) {
            index = "第" + ArticleId % 1000 + "讲";
        } else if (ArticleId > 1000) {
            index = "第" + ArticleId % 100 + "讲";
        }
        return index;
    }

    /**
     * Grade 0 gives empty; BookType 0 selects one edition label, anything else the other.
     */
    public String getWhereEdit(){
        if(Grade==0){
            return "";
        }
        return BookType==0?"——人教版":"——部编版";
    }
}
