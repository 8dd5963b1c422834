/*
 * Holds the button color and corner radius, the protocol color and three agreement links for the
 * shared or one-tap login screen. Links are stored as given and get the SDK's current locale added
 * on every read. A locale change after setup therefore shows up the next time a getter runs.
 */
package com.garrora.user.fusion.config;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLanguageUtils;

/**
 * 共享登录/一键登录界面配置
 */
public class TalAccShareLoginConfig {
    private int btnLoginColor;
    private int btnLoginRadius;
    private int protocolColor;
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    private String childrenAgreementUrl;

    public int getBtnLoginColor() {
        return btnLoginColor;
    }

    public void setBtnLoginColor(int btnLoginColor) {
        this.btnLoginColor = btnLoginColor;
    }

    public int getBtnLoginRadius() {
        return btnLoginRadius;
    }

    public void setBtnLoginRadius(int btnLoginRadius) {
        this.btnLoginRadius = btnLoginRadius;
    }

    public int getProtocolColor() {
        return protocolColor;
    }

    /**
     * 协议地址读取时带上当前语言，同 TalAccOpAuthLoginConfig
     */
    public String getUserProtocolUrl() {
        // The language is added at read time. How a null stored URL is treated is decided by
        // TalAccLanguageUtils.
        return TalAccLanguageUtils.appendUrlTalLanguage(userProtocolUrl, TalAccSdk.getInstance().getLocaleStr());
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return TalAccLanguageUtils.appendUrlTalLanguage(privacyProtocolUrl, TalAccSdk.getInstance().getLocaleStr());
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getChildrenAgreementUrl() {
        return TalAccLanguageUtils.appendUrlTalLanguage(childrenAgreementUrl, TalAccSdk.getInstance().getLocaleStr());
    }

    public void setChildrenAgreementUrl(String childrenAgreementUrl) {
        this.childrenAgreementUrl = childrenAgreementUrl;
    }
}
