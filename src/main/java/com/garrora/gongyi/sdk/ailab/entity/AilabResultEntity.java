/*
 * Carries the fields of one evaluation result and converts them into an AilabResult. The score
 * becomes overall, and each WordScore in lstPhonemeScore becomes one AilabDetails in the same
 * order.
 */
package com.garrora.gongyi.sdk.ailab.entity;

import java.util.ArrayList;
import java.util.List;

public class AilabResultEntity {


    public int score;
    public String curString;
    public int curStatus;
    public int errorNo;
    public double speechDurat;
    public int resultNo;
    public List<WordScore> lstPhonemeScore;
    public String wavPath ;
    public float level;
    public boolean multRef;
    public int wavStartTime;
    public int contScore;
    public int pronScore;
    public boolean isSupEval = true;
    private AilabResult result;

    /**
     * Builds a new AilabResult on each call, putting each word in chn_char and its score in
     * overall. A null lstPhonemeScore yields an empty, non-null details list, and the eng_ fields
     * of every detail stay at their defaults.
     */
    public AilabResult getRnEvalResult() {
        AilabResult result = new AilabResult();
        result.overall = this.score;
        result.details = new ArrayList<>();
        if (lstPhonemeScore != null) {
            for (WordScore phonemeScore : lstPhonemeScore) {
                AilabDetails details = new AilabDetails();
                details.chn_char = phonemeScore.word;
                details.overall = phonemeScore.score;
                result.details.add(details);
            }
        }
        return result;
    }
}
