/*
 * Maps an assessment response: a status code, message and request id wrap a data object, and that
 * object holds text fields, boxed scores, a fluency object and a per-word list, each modelled by a
 * nested static class. Every member is reached through plain getters and setters, with no
 * validation or derived values.
 */
package com.garrora.gongyi.model.detail.entity;

import java.util.List;

public class TalWordAssessResult {

    /**
     * Boxed, so an absent value stays null; callers that unbox it must check for null first.
     */
    private Integer code;
    private String msg;
    private String requestId;
    /**
     * Null until set; the getter returns it as stored, so callers must handle a missing data
     * block.
     */
    private TalWordAssessResultData data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public TalWordAssessResultData getData() {
        return data;
    }

    public void setData(TalWordAssessResultData data) {
        this.data = data;
    }

    /**
     * Accessor names keep the underscores of the fields, so property names derived from the
     * getters and setters match the field names exactly.
     */
    public static class TalWordAssessResultData {

        /**
         * These four values are kept as text; nothing here parses them into numbers.
         */
        private String core_type;
        private String speech_duration;
        private String rank;
        private String grade_tight;
        /**
         * Each boxed score can be null, and none is range-checked here.
         */
        private Integer total_score;
        private Integer pron_score;
        private Integer integrity;
        /**
         * Kept as a separate object, so reading its overall value needs a null check on the object
         * first.
         */
        private TalWordAssessResultDataFluency fluency;
        /**
         * The list is stored and returned by reference, so changes made through getWords affect
         * this object too.
         */
        private List<TalWordAssessResultDataWords> words;

        public String getCore_type() {
            return core_type;
        }

        public void setCore_type(String core_type) {
            this.core_type = core_type;
        }

        public String getSpeech_duration() {
            return speech_duration;
        }

        public void setSpeech_duration(String speech_duration) {
            this.speech_duration = speech_duration;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getGrade_tight() {
            return grade_tight;
        }

        public void setGrade_tight(String grade_tight) {
            this.grade_tight = grade_tight;
        }

        public Integer getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Integer total_score) {
            this.total_score = total_score;
        }

        public Integer getPron_score() {
            return pron_score;
        }

        public void setPron_score(Integer pron_score) {
            this.pron_score = pron_score;
        }

        public Integer getIntegrity() {
            return integrity;
        }

        public void setIntegrity(Integer integrity) {
            this.integrity = integrity;
        }

        public List<TalWordAssessResultDataWords> getWords() {
            return words;
        }

        public void setWords(List<TalWordAssessResultDataWords> words) {
            this.words = words;
        }

        public TalWordAssessResultDataFluency getFluency() {
            return fluency;
        }

        public void setFluency(TalWordAssessResultDataFluency fluency) {
            this.fluency = fluency;
        }

    }

    /**
     * Wraps a single boxed overall value, which may be null.
     */
    public static class TalWordAssessResultDataFluency {

        private Integer overall;

        public Integer getOverall() {
            return overall;
        }

        public void setOverall(Integer overall) {
            this.overall = overall;
        }
    }

    /**
     * One entry of the words list: its text, score, start and end values and the is_oov value, all
     * as stored with no checks.
     */
    public static class TalWordAssessResultDataWords {

        private String word;
        private Integer score;
        private Integer start;
        private Integer end;
        /**
         * Stored as a boxed Integer rather than a boolean, so null, zero and other values all stay
         * distinct.
         */
        private Integer is_oov;

        public String getWord() {
            return word;
        }

        public Integer getScore() {
            return score;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public Integer getStart() {
            return start;
        }

        public void setStart(Integer start) {
            this.start = start;
        }

        public Integer getEnd() {
            return end;
        }

        public void setEnd(Integer end) {
            this.end = end;
        }

        public Integer getIs_oov() {
            return is_oov;
        }

        public void setIs_oov(Integer is_oov) {
            this.is_oov = is_oov;
        }

    }
}
