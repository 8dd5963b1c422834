/*
 * Holds the settings for a one-key login screen: a phone number with its caption, a hint line, an
 * agreement name, link and text color, the finish button's color and corner radius, and an access
 * token. It is a mutable holder with no checks; each setter stores its argument unchanged and each
 * getter returns it.
 */
package com.garrora.user.fusion.binding;

import android.graphics.Color;

/**
 * 用户一键登录的一些配置
 */
public class TalAccOneKeyLoginConfig {

    /** 手机号码描述 */
    private String subTitle;
    /** 手机号码 */
    private String phoneNumber;
    /** 提示语 */
    private String tip;
    /** 协议名称 */
    private String protocolName;
    /** 协议地址 */
    private String protocolUrl;
    /** 协议颜色 */
    private int protocolColor = Color.parseColor("#303133");
    /** 完成按钮背景颜色 */
    private int finishButtonColor;
    /** 完成按钮背景圆角 */
    private int finishButtonRadius;
    /** access token*/
    private String access_token;

    /**
     * Unset, this is 0, which as an Android color int is fully transparent.
     */
    public int getFinishButtonColor() {
        return finishButtonColor;
    }

    public void setFinishButtonColor(int finishButtonColor) {
        this.finishButtonColor = finishButtonColor;
    }

    /**
     * Unset, this is 0; the code gives no unit for the radius.
     */
    public int getFinishButtonRadius() {
        return finishButtonRadius;
    }

    public void setFinishButtonRadius(int finishButtonRadius) {
        this.finishButtonRadius = finishButtonRadius;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Defaults to Color.parseColor("#303133), which is opaque because the six-digit form gets
     * alpha 0xFF; calling the setter replaces that default.
     */
    public int getProtocolColor() {
        return protocolColor;
    }

    public void setProtocolColor(int protocolColor) {
        this.protocolColor = protocolColor;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    @Override
    public String toString() {
        // Lists every field. Strings are quoted, so an unset one prints as 'null'. Ints print in
        // decimal, so an opaque color appears as a negative number.
        return "TalAccOneKeyLoginConfig{" +
                "subTitle='" + subTitle + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", tip='" + tip + '\'' +
                ", protocolName='" + protocolName + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                ", protocolColor=" + protocolColor +
                ", finishButtonColor=" + finishButtonColor +
                ", finishButtonRadius=" + finishButtonRadius +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}
