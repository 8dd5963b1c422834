/*
 * Carries the confirm-button resource, the icons, the title color and the button backgrounds read
 * by the identity-selection dialog. Only getters are declared, so nothing in this class moves a
 * field away from its default of 0.
 */
package com.garrora.user.fusion.config;

/**
 * 身份选择弹窗的样式，资源id为0时用弹窗默认样式
 */
public class TalIdentityChangeConfig {
    private int tvChangeConfirmResId;
    private int parentIdentityIconId;
    private int studentIdentityIconId;
    private int scTitleTextColor;
    private int scCancleTvBg;
    private int scConfirmTvBg;

    public int getTvChangeConfirmResId() {
        return tvChangeConfirmResId;
    }

    public int getParentIdentityIconId() {
        return parentIdentityIconId;
    }

    public int getStudentIdentityIconId() {
        return studentIdentityIconId;
    }

    public int getScTitleTextColor() {
        return scTitleTextColor;
    }

    public int getScCancleTvBg() {
        return scCancleTvBg;
    }

    public int getScConfirmTvBg() {
        return scConfirmTvBg;
    }
}
