/*
 * Merge outcome handed to callers: a status flag plus an optional code.
 */
package com.garrora.user.fusion.entity;

/**
 * 账号合并结果
 */
public class TalAccMergeResult {
    /** 0：无需合并，1：已合并 */
    public int status;
    public String code;

    public String getCode() {
        return code;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
