/*
 * WeChat login result: an action code plus login data, a recommended account or phone-binding
 * context.
 */
package com.garrora.user.fusion.entity;

/**
 * 微信登录结果。action 1：登录成功，2：推荐绑定已有账号，3：绑定手机号
 */
public class TalAccWechatLoginResp {
    public int action;
    public TalAccResp.TokenResp login_info;
    public RecommendInfo recommend_info;
    public BindInfo bind_info;

    public static class BindInfo {
        public String ctx;
        /**
         * can_skip is an int flag, not a boolean.
         */
        public int can_skip;
    }

    public static class RecommendInfo {
        public String ctx;
        public int can_skip;
        public String tal_id;
        public String phone;
        public String tip;
    }
}
