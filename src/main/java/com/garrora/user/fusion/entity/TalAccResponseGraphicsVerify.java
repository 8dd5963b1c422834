/*
 * Holds a captcha image and the texts that go with it: a title, a confirm label, a hint, and
 * prefix and suffix text.
 */
package com.garrora.user.fusion.entity;

/**
 * 图形验证码
 */
public class TalAccResponseGraphicsVerify {
    /** base64 图片 */
    public String captcha;
    /**
     * Can be null, and getFix_text returns it as it is.
     */
    public FixText fix_text;

    public String getCaptcha() {
        return captcha;
    }

    public FixText getFix_text() {
        return fix_text;
    }

    public static class FixText {
        public String title;
        public String confirm_text;
        public String hint;
        public String prefix_text;
        public String suffix_text;

        public String getTitle() {
            return title;
        }

        public String getConfirm_text() {
            return confirm_text;
        }

        public String getHint() {
            return hint;
        }

        public String getPrefix_text() {
            return prefix_text;
        }

        public String getSuffix_text() {
            return suffix_text;
        }
    }
}
