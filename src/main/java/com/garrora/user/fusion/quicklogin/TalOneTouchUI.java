/*
 * Holds display settings for the one-touch login dialog: privacy text color, agreement URLs, icon
 * and login-button background paths, and a full-screen flag. Instances are created only through
 * Builder, which writes straight into one instance. Defaults are a privacy color parsed from
 * "#303133", fullScreen false, and null for every string.
 */
package com.garrora.user.fusion.quicklogin;

import android.graphics.Color;

public class TalOneTouchUI {

    /**
     * setPrivacyColor stores its int exactly as given, and getPrivacyColor returns that same
     * value.
     */
    private int privacyColor = Color.parseColor("#303133");

    private String userProtocolUrl;
    private String privacyProtocolUrl;
    private String childrenAgreementUrl;
    private String iconPath;
    private String logBtnBackgroundPath;

    private boolean fullScreen = false;

    /**
     * Private, so Builder is the only way to create an instance.
     */
    private TalOneTouchUI() {
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getChildrenAgreementUrl() {
        return childrenAgreementUrl;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public static class Builder {
        /**
         * Created once in the Builder constructor; every setter writes into this same object.
         */
        private TalOneTouchUI talOneTouchUI;

        public Builder() {
            talOneTouchUI = new TalOneTouchUI();
        }

        /**
         * Returns the same instance on every call rather than a copy, so setters called after
         * build still change the returned object.
         */
        public TalOneTouchUI build() {
            return talOneTouchUI;
        }

        public Builder setFullScreen(boolean isFullScreen) {
            talOneTouchUI.fullScreen = isFullScreen;
            return this;
        }

        public Builder setPrivacyColor(int colorId) {
            talOneTouchUI.privacyColor = colorId;
            return this;
        }

        public Builder setUserProtocolUrl(String userProtocolUrl) {
            talOneTouchUI.userProtocolUrl = userProtocolUrl;
            return this;
        }

        public Builder setPrivacyProtocolUrl(String privacyProtocolUrl) {
            talOneTouchUI.privacyProtocolUrl = privacyProtocolUrl;
            return this;
        }

        public Builder setChildrenAgreementUrl(String childrenAgreementUrl) {
            talOneTouchUI.childrenAgreementUrl = childrenAgreementUrl;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            talOneTouchUI.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setIconPath(String iconPath) {
            talOneTouchUI.iconPath = iconPath;
            return this;
        }

    }



}
