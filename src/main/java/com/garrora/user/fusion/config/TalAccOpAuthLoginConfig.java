/*
 * Holds the options for the carrier one-tap login page as a fluent builder. Each setter stores its
 * value and returns this, so calls can be chained, and the page code reads the values back through
 * the getters. The three agreement URL getters do not return the stored string as it is. Each
 * passes it, with the current locale string from TalAccSdk.getInstance(), through
 * TalAccLanguageUtils.appendUrlTalLanguage. The result therefore follows the locale the SDK holds
 * when the getter is called, not when the URL was set. Unset strings stay null and both boolean
 * options start false.
 */
package com.garrora.user.fusion.config;

import android.graphics.Color;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLanguageUtils;

/**
 * 网络运营商登录配置类
 */

public class TalAccOpAuthLoginConfig {

    private String wxAppId;// 微信开放id
    private boolean showWechatLogin = false; // 是否在运营商一键登录页面上显示微信登录按钮
    private String childrenAgreementUrl; // 儿童协议链接
    private String userProtocolUrl; // 用户协议链接
    private String privacyProtocolUrl; // 隐私协议链接
    private String logBtnBackgroundPath; // 选择登录方式的按钮背景
    private String iconPath;    // icon drawable路径
    private boolean fullScreen = false; // 设置登录界面方向 true 全屏模式

    /*
     * 文本默认值色： #303133
     */
    private int privacyColor = Color.parseColor("#303133");  // 隐私文字颜色

    public String getWxAppId() {
        return wxAppId;
    }

    public TalAccOpAuthLoginConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public boolean isShowWechatLogin() {
        return showWechatLogin;
    }

    public TalAccOpAuthLoginConfig setShowWechatLogin(boolean showWechatLogin) {
        this.showWechatLogin = showWechatLogin;
        return this;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public TalAccOpAuthLoginConfig setLogBtnBackgroundPath(String logBtnBackgroundPath) {
        this.logBtnBackgroundPath = logBtnBackgroundPath;
        return this;
    }

    public String getIconPath() {
        return iconPath;
    }

    public TalAccOpAuthLoginConfig setIconPath(String iconPath) {
        this.iconPath = iconPath;
        return this;
    }

    public String getChildrenAgreementUrl() {
        // The URL is rebuilt on every call and the SDK singleton is looked up each time, so a
        // locale change shows up on the next read with no need to set the URL again.
        return TalAccLanguageUtils.appendUrlTalLanguage(childrenAgreementUrl, TalAccSdk.getInstance().getLocaleStr());
    }

    public TalAccOpAuthLoginConfig setChildrenAgreementUrl(String childrenAgreementUrl) {
        this.childrenAgreementUrl = childrenAgreementUrl;
        return this;
    }

    public String getUserProtocolUrl() {
        return TalAccLanguageUtils.appendUrlTalLanguage(userProtocolUrl, TalAccSdk.getInstance().getLocaleStr());
    }

    public TalAccOpAuthLoginConfig setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
        return this;
    }

    public String getPrivacyProtocolUrl() {
        return TalAccLanguageUtils.appendUrlTalLanguage(privacyProtocolUrl, TalAccSdk.getInstance().getLocaleStr());
    }

    public TalAccOpAuthLoginConfig setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
        return this;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    /**
     * Takes a packed color int in the same form as the Color.parseColor default, and replaces that
     * default completely.
     */
    public TalAccOpAuthLoginConfig setPrivacyColor(int privacyColor) {
        this.privacyColor = privacyColor;
        return this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public TalAccOpAuthLoginConfig setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }
}
