/*
 * Holds one assessment outcome as a mutable bean: an int code, the result as a JSON string, and an
 * int volume, each with a plain getter and setter.
 */
package com.garrora.speech.entity;

public class TalAssessResult {
    private int code;
    private String resultJson;
    private int volume;

    public int getCode() {
        return code;
    }

    public String getResultJson() {
        return resultJson;
    }

    public int getVolume() {
        return volume;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
