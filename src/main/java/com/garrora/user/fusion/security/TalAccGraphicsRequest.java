/*
 * Plain holder of the scene, use, phone and phone code sent when requesting a graphic captcha; any
 * field may be null and none are checked.
 */
package com.garrora.user.fusion.security;

/**
 * 获取图形验证码的参数
 */
public class TalAccGraphicsRequest {
    private String scene;
    private String use;
    private String phone;
    private String phoneCode;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public String toString() {
        // The phone is left out of this text, so logging the request does not print the number.
        return "TalAccGraphicsRequest{scene=" + scene + ", use=" + use + ", phoneCode=" + phoneCode + "}";
    }
}
