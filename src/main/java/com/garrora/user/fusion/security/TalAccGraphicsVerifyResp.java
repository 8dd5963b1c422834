/*
 * Result of a graphic verification: captcha holds the code typed on the native page, and the
 * slide_ fields hold the web slider's parameters.
 */
package com.garrora.user.fusion.security;

/**
 * 图形验证结果：原生页为输入的验证码，H5页为滑块验证的参数
 */
public class TalAccGraphicsVerifyResp {
    public String captcha;
    /**
     * The slide_ fields have getters but no setters, so whatever fills them writes the public
     * fields directly.
     */
    public String slide_sig;
    public String slide_sess_id;
    public String slide_token;
    public String slide_scene;
    public String slide_appKey;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSlide_sig() {
        return slide_sig;
    }

    public String getSlide_sess_id() {
        return slide_sess_id;
    }

    public String getSlide_token() {
        return slide_token;
    }

    public String getSlide_scene() {
        return slide_scene;
    }

    public String getSlide_appKey() {
        return slide_appKey;
    }
}
