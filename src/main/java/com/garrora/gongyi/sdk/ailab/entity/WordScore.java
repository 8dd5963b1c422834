/*
 * Pairs a word with its integer score; AilabResultEntity turns each into an AilabDetails.
 */
package com.garrora.gongyi.sdk.ailab.entity;

public class WordScore {

    public int score;
    public String word;
}
