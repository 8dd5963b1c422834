/*
 * Holds the input parameters for an evaluation request. All fields are reference types, so any of
 * them can stay null when unset, and CustomWordPronBean pairs a word with a phone string.
 */
package com.garrora.gongyi.sdk.ailab.entity;

import java.util.List;

/**
 *  * AILab引擎进入参数Bean
 *
 */
public class TalEnterParams {


    public Boolean support_repeat;
    public Integer rank;
    public Integer scale;
    public String core_type;
    public String text;
    public Integer grade_tight;
    public List<CustomWordPronBean> custom_word_pron;

    public static class CustomWordPronBean {
        public String word;
        public String phone;
    }


}
