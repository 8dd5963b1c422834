/*
 * Models a response as nested beans: a request id, code and message wrap a DataBean with total,
 * pronunciation and fluency scores, integrity and duration, plus sentences that each list per-word
 * details.
 */
package com.garrora.gongyi.sdk.ailab.entity;

import java.util.List;

/**
 *  * 听先返回的json
 *
 */
public class TalQKResult {


    public String requestId;
    public Integer code;
    public String msg;
    public DataBean data;
    /**
     * Sits beside data at the top level but uses the same per-word type as data.words and each
     * sentence's snt_details.
     */
    public List<DataBean.SentencesBean.SntDetailsBean> newAllWords;
    public static class DataBean {
        public Integer rank;
        public double integrity;
        public Integer grade_tight;
        public String core_type;
        public int pron_score;
        public FluencyBean fluency;
        public Integer speech_duration;
        public int total_score;
        public List<SentencesBean> sentences;
        public List<SentencesBean.SntDetailsBean> words;

        public static class FluencyBean {


            public double overall;

           
        }

        public static class SentencesBean {


            public int score;
            public String text;

            public List<SntDetailsBean> snt_details;

            /**
             * One word with its score, start and end positions and an is_oov flag; every field is
             * an Integer that can be null, so unboxing needs a check.
             */
            public static class SntDetailsBean {
                public Integer end;
                public String word;
                public Integer score;
                public Integer start;
                public Integer is_oov;

               
            }
        }


    }
}
