/*
 * Holds the SDK's initialization data as a tree of plain beans with snake_case fields that are
 * filled through setters. Several getters cover missing parts. The user and privacy agreement
 * names, SMS login settings and client list are created on first read and kept. Heartbeat retry
 * settings are replaced by a new default object on each read without being stored. getHost falls
 * back to a fixed address. Children agreement names and service status have no fallback and can
 * come back null. Field initializers supply the defaults that apply when a setter is never called.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 初始化数据
 */

public class TalAccInitEntity {

    /**
     * Heartbeat interval used until setHb_interval replaces it; HbRetryBean below holds the
     * separate retry timing.
     */
    private int hb_interval = 300;
    /**
     * Starts as an empty string rather than null, so reading it before any set is safe to call
     * methods on; passing null to the setter removes that guarantee.
     */
    private String pkg_md5 = "";
    private HbRetryBean hb_retry;
    private UserAgreementName user_agreement_name;
    private PrivacyAgreementName privacy_agreement_name;
    private ChildrenAgreementName children_agreement_name;
    private ServiceStatus service_status;
    private List<ClientsBean> clients;
    /**
     * packages, onetouch_switch and auth2_login are created here, so their plain getters return
     * non-null objects unless a setter is later given null.
     */
    private List<String> packages = new ArrayList<>();
    private AuthLoginSwitch onetouch_switch = new AuthLoginSwitch();
    private Map<String, List<String>> host;

    private Auth2Login auth2_login = new Auth2Login();
    private SimLoginBean sim_login;

    public ServiceStatus getService_status() {
        return service_status;
    }

    public void setService_status(ServiceStatus service_status) {
        this.service_status = service_status;
    }

    public UserAgreementName getUser_agreement_name() {
        // Also covers a null passed to the setter: a default instance with 用户协议 / 用戶協議 is created,
        // stored and returned, so later reads get that same object.
        if (user_agreement_name == null) {
            user_agreement_name = new UserAgreementName();
        }
        return user_agreement_name;
    }

    public void setUser_agreement_name(UserAgreementName user_agreement_name) {
        this.user_agreement_name = user_agreement_name;
    }

    public PrivacyAgreementName getPrivacy_agreement_name() {
        if (privacy_agreement_name == null) {
            privacy_agreement_name = new PrivacyAgreementName();
        }
        return privacy_agreement_name;
    }

    public void setPrivacy_agreement_name(PrivacyAgreementName privacy_agreement_name) {
        this.privacy_agreement_name = privacy_agreement_name;
    }

    /**
     * Unlike the two getters above, this one returns null when nothing was set, so callers must
     * check before calling get().
     */
    public ChildrenAgreementName getChildren_agreement_name() {
        return children_agreement_name;
    }

    public void setChildren_agreement_name(ChildrenAgreementName children_agreement_name) {
        this.children_agreement_name = children_agreement_name;
    }

    public String getPkg_md5() {
        return pkg_md5;
    }

    public void setPkg_md5(String pkg_md5) {
        this.pkg_md5 = pkg_md5;
    }

    public List<String> getPackages() {
        return packages;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public Auth2Login getAuth2_login() {
        return auth2_login;
    }

    public void setAuth2_login(Auth2Login auth2_login) {
        this.auth2_login = auth2_login;
    }

    public AuthLoginSwitch getOnetouch_switch() {
        return onetouch_switch;
    }

    public void setOnetouch_switch(AuthLoginSwitch onetouch_switch) {
        this.onetouch_switch = onetouch_switch;
    }

    /**
     * Creates and keeps a default SimLoginBean (retryCount 1, retryStep 2, retryTimeout 1) when
     * none was set, so callers always get an object.
     */
    public SimLoginBean getSim_login() {
        if (sim_login == null) {
            sim_login = new SimLoginBean();
        }
        return sim_login;
    }

    public void setSim_login(SimLoginBean sim_login) {
        this.sim_login = sim_login;
    }

    /**
     * Returns the first address in the list stored under name. A missing map or key gives the
     * built-in default. For example, with host {"api": ["a", "b"]}, "api" gives "a" and "log"
     * gives the default.
     */
    public String getHost(String name) {
        if (host == null || host.get(name) == null) {
            return "203.0.113.3"; // 默认
        }
        // An entry that exists but is an empty list gives "" rather than the default, so "api"
        // mapped to [] yields "", unlike a missing key.
        return host.get(name).size() == 0 ? "" : host.get(name).get(0);
    }

    public void setHost(Map<String, List<String>> host) {
        this.host = host;
    }

    public int getHb_interval() {
        return hb_interval;
    }

    public void setHb_interval(int hb_interval) {
        this.hb_interval = hb_interval;
    }

    public HbRetryBean getHb_retry() {
        // When unset, each call builds a fresh HbRetryBean (start 5, step 5) without storing it.
        // Changes made to the returned object are lost, and two reads return different objects.
        return hb_retry == null ? new HbRetryBean() : hb_retry;
    }

    public void setHb_retry(HbRetryBean hb_retry) {
        this.hb_retry = hb_retry;
    }

    /**
     * Creates and stores an empty list when null, so callers can iterate or add without a null
     * check and additions are kept.
     */
    public List<ClientsBean> getClients() {
        if (clients == null) {
            clients = new ArrayList<>();
        }
        return clients;
    }

    public void setClients(List<ClientsBean> clients) {
        this.clients = clients;
    }

    /**
     * Each flag is an int that stays 0 when absent; these classes do not define which values mean
     * enabled.
     */
    public static class ServiceStatus {
        // 苹果-登录注册
        private int apple_login;
        // 微信-登录注册
        private int wx_login;
        // 准实名准助学
        private int machine_check;

        public int getApple_login() {
            return apple_login;
        }

        public void setApple_login(int apple_login) {
            this.apple_login = apple_login;
        }

        public int getWx_login() {
            return wx_login;
        }

        public void setWx_login(int wx_login) {
            this.wx_login = wx_login;
        }

        public int getMachine_check() {
            return machine_check;
        }

        public void setMachine_check(int machine_check) {
            this.machine_check = machine_check;
        }

        @Override
        public String toString() {
            return "ServiceStatus{" +
                    "apple_login=" + apple_login +
                    ", wx_login=" + wx_login +
                    ", machine_check=" + machine_check +
                    '}';
        }
    }

    public static class UserAgreementName {
        private String zhCn = "用户协议";
        private String zhHk = "用戶協議";

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getZhHk() {
            return zhHk;
        }

        public void setZhHk(String zhHk) {
            this.zhHk = zhHk;
        }

        /**
         * Matches case-insensitively, so "zh-HK" and "ZH-hk" give zhHk, and any other tag, such as
         * "zh-TW" or "", gives zhCn. A null country throws NullPointerException from toLowerCase.
         */
        public String get(String country) {
            if (country.toLowerCase().equals("zh-hk")) {
                return zhHk;
            }
            return zhCn;
        }
    }

    public static class PrivacyAgreementName {
        private String zhCn = "隐私政策";
        /**
         * Both variants default to the same text, so get returns 隐私政策 for every tag until a setter
         * changes one of them.
         */
        private String zhHk = "隐私政策";

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getZhHk() {
            return zhHk;
        }

        public void setZhHk(String zhHk) {
            this.zhHk = zhHk;
        }

        public String get(String country) {
            if (country.toLowerCase().equals("zh-hk")) {
                return zhHk;
            }
            return zhCn;
        }
    }

    public static class ChildrenAgreementName {
        private String zhCn = "儿童个人信息保护规则";
        private String zhHk = "兒童個人信息保護規則";

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getZhHk() {
            return zhHk;
        }

        public void setZhHk(String zhHk) {
            this.zhHk = zhHk;
        }

        /**
         * Same lookup rule as UserAgreementName.get: only "zh-hk", in any letter case, selects the
         * Hong Kong text.
         */
        public String get(String country) {
            if (country.toLowerCase().equals("zh-hk")) {
                return zhHk;
            }
            return zhCn;
        }
    }

    // 客户端标识
    public static class ClientsBean {
        /**
         * No defaults: the ints read 0 and package_name reads null until set.
         */
        private int clientId;
        private int division;
        private int platform;
        private String package_name;

        public int getClientId() {
            return clientId;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public int getDivision() {
            return division;
        }

        public void setDivision(int division) {
            this.division = division;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }

    /**
     * 一键登录开关 默认开启
     */
    public static class AuthLoginSwitch {
        /**
         * Every carrier switch starts at 1 and key starts empty, so a freshly created switch has
         * all three carriers at the same value.
         */
        private int mobile = 1;
        private int unicom = 1;
        private int telecom = 1;
        private String key = "";

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getMobile() {
            return mobile;
        }

        public void setMobile(int mobile) {
            this.mobile = mobile;
        }

        public int getUnicom() {
            return unicom;
        }

        public void setUnicom(int unicom) {
            this.unicom = unicom;
        }

        public int getTelecom() {
            return telecom;
        }

        public void setTelecom(int telecom) {
            this.telecom = telecom;
        }
    }

    /**
     * 心跳重试信息
     */
    public static class HbRetryBean {
        // 初始时间
        private int start = 5;
        // 间隔时间
        private int step = 5;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }

    /**
     * 授权登录参数 微信
     */
    public static class Auth2Login {
        /**
         * Because auth2_login is created at field initialization, these defaults apply whenever no
         * Auth2Login was set: wx_mini 1 and wx_appid "" rather than null.
         */
        private int wx_mini = 1; // 是否唤起小程序
        private String wx_appid = ""; // 微信appid
        private String wx_originid = "YOUR_WX_ORIGIN_ID"; // 固定

        public int getWx_mini() {
            return wx_mini;
        }

        public void setWx_mini(int wx_mini) {
            this.wx_mini = wx_mini;
        }

        public String getWx_appid() {
            return wx_appid;
        }

        public void setWx_appid(String wx_appid) {
            this.wx_appid = wx_appid;
        }

        public String getWx_originid() {
            return wx_originid;
        }

        public void setWx_originid(String wx_originid) {
            this.wx_originid = wx_originid;
        }
    }

    /**
     * 短信登录参数
     */
    public static class SimLoginBean {
        // 短信验证码重试次数
        private int retryCount = 1;
        // 短信验证码重试等待时间间隔
        private int retryStep = 2;
        // 短信验证码倒计时时间
        private int retryTimeout = 1;

        /**
         * These defaults (count 1, step 2, timeout 1) are what getSim_login hands out when it has
         * to create the bean itself.
         */
        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public int getRetryStep() {
            return retryStep;
        }

        public void setRetryStep(int retryStep) {
            this.retryStep = retryStep;
        }

        public int getRetryTimeout() {
            return retryTimeout;
        }

        public void setRetryTimeout(int retryTimeout) {
            this.retryTimeout = retryTimeout;
        }
    }
}
