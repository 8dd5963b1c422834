/*
 * Describes a recommended book and the user's progress in it, and turns the fractional schedule
 * into a whole percentage for a progress bar.
 */
package com.garrora.gongyi.model.detail.entity;

public class BookBean {

    public RecomendInfoBean recomendInfo;
    public double schedule;  //进度条
    public int finishedNum;   //学习完成的数目

    public int getProgress() {
        int progress = 0;
        try {
            // Locale.US keeps a dot separator so parsing succeeds; 0.456 formats to "0.46", then
            // 46.
            double schedule = Double.valueOf(Double.parseDouble(String.format(java.util.Locale.US, "%.2f", this.schedule)));
            progress = (int) Math.round(schedule * 100);
        } catch (Exception e) {
        }
        return progress;
    }

    public static class RecomendInfoBean {

        public int BookId;
        public String BookTitle;
        public String BookImg;
        public int TaskNum;
        public int Id;
        public int Grade;
        public int BookType;

        /**
         * Grade 0 gives an empty suffix; BookType 0 picks one edition label, any other value the
         * second.
         */
        public String getWhereEdit() {
            if (Grade == 0) {
                return "";
            }
            return BookType == 0 ? "——人教版" : "——部编版";
        }
    }
}
