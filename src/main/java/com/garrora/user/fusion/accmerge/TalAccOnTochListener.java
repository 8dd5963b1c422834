/*
 * Single callback a merge page fires when its cancel control is tapped.
 */
package com.garrora.user.fusion.accmerge;

/**
 * 合并页取消
 */
public interface TalAccOnTochListener {
    void onCancelClick();
}
