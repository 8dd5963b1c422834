/*
 * Carries the display settings for the WeChat login page as a chainable builder whose setters
 * return this. Setters only assign. Nothing is validated or copied, strings and the area list may
 * be null, and unset ints stay 0. The one exception is protocolColor, which starts as the parsed
 * #303133. The nested PhoneArea describes one selectable phone prefix. Its setters return void, so
 * unlike the outer class they cannot be chained.
 */
package com.garrora.user.fusion.config;

import android.graphics.Color;

import java.util.List;

/**
 * 微信登录主页配置类
 */

public class TalAccWechatLoginConfig {

    private String title; // 微信登录页 主标题
    private String subTitle;// 微信登录页 下标题
    private String quickTitle; // 微信登录页 一键登录标题
    private int finishButtonColor; // 微信登录页完成按钮颜色
    private int finishButtonRadius; // 微信登录页完成按钮圆角
    private int inputBoxRadius; // 微信登录页输入框圆角
    private List<PhoneArea> phoneAreaCode; // 微信登录页 手机号前缀
    private boolean fullScreen; // 微信登录页是否是全屏 false 非全屏 true 全屏
    /*
     * 文本默认值色： #303133
     */
    private int protocolColor = Color.parseColor("#303133");  // 协议文字颜色

    public String getTitle() {
        return title;
    }

    public TalAccWechatLoginConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public TalAccWechatLoginConfig setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public int getFinishButtonColor() {
        return finishButtonColor;
    }

    public TalAccWechatLoginConfig setFinishButtonColor(int finishButtonColor) {
        this.finishButtonColor = finishButtonColor;
        return this;
    }

    public int getFinishButtonRadius() {
        return finishButtonRadius;
    }

    public TalAccWechatLoginConfig setFinishButtonRadius(int finishButtonRadius) {
        this.finishButtonRadius = finishButtonRadius;
        return this;
    }

    public int getInputBoxRadius() {
        return inputBoxRadius;
    }

    public TalAccWechatLoginConfig setInputBoxRadius(int inputBoxRadius) {
        this.inputBoxRadius = inputBoxRadius;
        return this;
    }

    public List<PhoneArea> getPhoneAreaCode() {
        return phoneAreaCode;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getPhoneAreaCode, and null is accepted.
     */
    public TalAccWechatLoginConfig setPhoneAreaCode(List<PhoneArea> phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
        return this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public TalAccWechatLoginConfig setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public int getProtocolColor() {
        return protocolColor;
    }

    public TalAccWechatLoginConfig setProtocolColor(int protocolColor) {
        this.protocolColor = protocolColor;
        return this;
    }

    public String getQuickTitle() {
        return quickTitle;
    }

    public TalAccWechatLoginConfig setQuickTitle(String quickTitle) {
        this.quickTitle = quickTitle;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field for logging. Colors appear as raw signed ints: the default 0xFF303133
        // is 4281348403 unsigned, minus 2^32 gives -13618893. The area list prints through each
        // PhoneArea's own toString.
        return "TalAccWechatLoginConfig{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", quickTitle='" + quickTitle + '\'' +
                ", finishButtonColor=" + finishButtonColor +
                ", finishButtonRadius=" + finishButtonRadius +
                ", inputBoxRadius=" + inputBoxRadius +
                ", phoneAreaCode=" + phoneAreaCode +
                ", fullScreen=" + fullScreen +
                ", protocolColor=" + protocolColor +
                '}';
    }

    /**
     * One entry for the area prefix picker, filled through plain setters. For example, the sample
     * below sets name "香港 (852)", code 852 and choose true.
     */
    public static class PhoneArea {

        /**
         * name : 香港 (852)
         * code : 852
         * choose : true
         */

        private String name; // 区域名字

        private int code; // 区域code
        /**
         * Nothing here limits how many entries have choose set to true; it is up to the list the
         * caller builds.
         */
        private boolean choose; // 是否按照UI逻辑选中默认区域

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        @Override
        public String toString() {
            return "PhoneArea{" +
                    "name='" + name + '\'' +
                    ", code='" + code + '\'' +
                    ", choose=" + choose +
                    '}';
        }
    }
}
