/*
 * Collects the account service's endpoint addresses, stored-value keys, input regexes and small
 * code tables. Almost every URL method appends a fixed path to GET_TAL_ACC_HOST, which reads
 * TalAccSdk's config debug flag on each call. TalAccSdk must therefore hold a config before any
 * URL method runs, and a flag change takes effect on the next call. The two code-exchange URLs at
 * the top, the keys and the regexes are fixed strings. As worked cases, the mainland-code pattern
 * accepts "86", "+86", "086" and "+086", and the password pattern needs 8 to 16 non-whitespace
 * characters from at least two of digits, letters and other symbols, so "abcd1234" matches and
 * "abcdefgh" does not.
 */
package com.garrora.user.fusion.config;

import com.garrora.user.fusion.manager.TalAccSdk;

public class TalAccConstant {

    /**
     * A public non-final static field, so any code can reassign it, and all later readers then see
     * the new value. Unlike the URL methods it ignores the debug flag. The trailing '?' lets query
     * parameters be appended directly.
     */
    public static String GET_CODE_TO_TOKEN_ONLINE = "https://udc.example/demo/api/code?";
    /**
     * Sandbox counterpart of the field above; nothing in this class chooses between the two.
     */
    public static String GET_CODE_TO_TOKEN_SANDBOX = "https://test-passport.example/v1/internal/login/code?";

    /** 语言类型 */
    public static class LanguageConstants {
        /** 中国大陆 */
        public static String CN = "zh-CN";
        /** 中国香港 */
        public static String HK = "zh-HK";
        /** 默认 */
        public static String DF = "DEFAULT";

        /** 中国大陆 */
        public static String cn = "zh-cn";
        /** 中国香港 */
        public static String hk = "zh-hk";
        /** 默认 */
        public static String df = "default";
    }

    // 测试和生产接口地址
    private static String GET_TAL_ACC_HOST() {
        // Evaluated on every call and never cached: with debug on, every URL below starts with the
        // test host, otherwise with the production host. A null instance or config throws
        // NullPointerException here, and the exception surfaces from whichever URL method was
        // called.
        return ((TalAccSdk.getInstance().getConfig().isDebug()) ?
                "https://test-passport.example" : "https://passport.example");
    }

    /** 密码登录 */
    public static String GET_TAL_URL_LOGIN_BY_PWD() {
        // Example: with debug on, this returns the test host followed by /v1/app/login/pwd; with
        // debug off, it returns the same path on the production host.
        return GET_TAL_ACC_HOST() + "/v1/app/login/pwd";
    }

    /** 检查登录状态 */
    public static final String GET_TAL_URL_CHECK_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/status/check";
    }

    /** 头像上传地址 */
    public static final String GET_TAL_URL_UPLOAD_AVATAR() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/avatar";
    }

    /** 头像上传地址 */
    public static final String GET_TAL_URL_UPLOAD_AVATAR_V2() {
        // Differs from the v1 avatar path only in the version segment.
        return GET_TAL_ACC_HOST() + "/v2/app/user/avatar";
    }

    /** 组合账号头像修改 */
    public static final String GET_TAL_URL_MODIFY_GROUP_AVATAR() {
        // Shares the /v1/app/account/group/ prefix with the group-account methods further down.
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/avatar/modify";
    }

    /**
     * 通过验证码/综合登录方式(用于综合登录方式)
     * token返回，appToken用于登录成功后使用
     */
    public static final String GET_TAL_URL_LOGIN_BY_CODE() {
        // Shares the /v1/app/login/ prefix with the password, tourist, token and one-touch logins.
        return GET_TAL_ACC_HOST() + "/v1/app/login/sms";
    }

    /**
     * 用户游客账号登录
     */
    public static final String GET_TAL_URL_LOGIN_AS_TOURISTS() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/tourist";
    }

    /**
     * 短信登录验证码接口
     */
    public static final String GET_TAL_URL_SEND_SMS_CODE_FOR_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/sms/send";
    }

    /**
     * 退出登录
     */
    public static final String GET_TAL_URL_LOG_OUT() {
        return GET_TAL_ACC_HOST() + "/v1/app/logout";
    }

    /**
     * 游客退出登录
     */
    public static final String GET_TAL_URL_TOURIST_LOG_OUT() {
        // The plain logout path with /tourist appended.
        return GET_TAL_ACC_HOST() + "/v1/app/logout/tourist";
    }
    /**
     * 使用token交换loginToken
     * token返回，appToken用于登录成功后使用
     */
    public static final String GET_TAL_URL_LOGIN_BY_TOKEN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/token";
    }

    /**
     * 获取可用的手机区号(用于综合登录方式)
     */
    public static final String GET_TAL_URL_GET_PHONE_CODE_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/phonecode/get";
    }

    /**
     * 获取国际可用的手机区号(用于综合登录方式)
     */
    public static final String GET_TAL_URL_GET_FOREIGN_PHONE_CODE_LIST() {
        // The phone-code list path with /foreign inserted before /get.
        return GET_TAL_ACC_HOST() + "/v1/app/phonecode/foreign/get";
    }

    /**
     * 更新用户信息
     */
    public static final String GET_TAL_URL_MODIFY_USER_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/modify";
    }


    /**
     * 更新用户信息
     */
    public static final String GET_TAL_URL_MODIFY_USER_INFO_V2() {
        // The same path as the v1 modify URL, under v2.
        return GET_TAL_ACC_HOST() + "/v2/app/user/modify";
    }

    /**
     * 添加用户地址
     */
    public static final String GET_TAL_URL_ADD_ADDRESS() {
        // The address paths share /v1/app/address/ and differ only in the last segment: create,
        // list, info, modify and del.
        return GET_TAL_ACC_HOST() + "/v1/app/address/create";
    }

    /**
     * 获取用户地址列表
     */
    public static final String GET_TAL_URL_GET_ADDRESS_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/list";
    }

    /**
     * 获取班级信息
     */
    public static final String GET_CLASS_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/classes/info";
    }

    /**
     * 根据地址Id获取单个用户地址信息
     */
    public static final String GET_TAL_URL_GET_ADDRESS_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/info";
    }

    /**
     * 编辑用户地址信息
     */
    public static final String GET_TAL_URL_EDIT_ADDRESS() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/modify";
    }

    /**
     * 根据地址ID删除收货地址信息
     */
    public static final String GET_TAL_URL_DELETE_ADDRESS() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/del";
    }

    /**
     * SDK登录配置初始化接口
     */
    public static final String GET_TAL_URL_SDK_INIT() {
        return GET_TAL_ACC_HOST() + "/v1/app/config/init";
    }

    /**
     * Undocumented; it builds the device init path on the same host as the config init path above.
     */
    public static final String GET_TAL_DEVICE_INIT(){
        return GET_TAL_ACC_HOST() + "/v1/app/device/init";
    }

    /**
     * SDK认证方式
     */
    public static final String GET_TAL_URL_SDK_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/config/list";
    }

    /**
     * Token过期检查接口
     */
    public static final String GET_TAL_URL_CHECK_TOKEN() {
        // Sits under /v1/app/login/, not under the security paths.
        return GET_TAL_ACC_HOST() + "/v1/app/login/tokens/filter";
    }

    /**
     * 手机绑定密码设置接口
     */
    public static final String GET_TAL_URL_SET_PASSWORD() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/password/set";
    }

    /**
     * 绑定手机号
     */
    public static final String GET_TAL_URL_SET_PHONE() {
        // Set, update and check all sit under /v1/app/security/cellphone/ and differ in the last
        // segment.
        return GET_TAL_ACC_HOST() + "/v1/app/security/cellphone/set";
    }

    /**
     * 更换手机号
     */
    public static final String GET_TAL_URL_CHANGE_PHONE() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/cellphone/update";
    }

    /**
     * 用户账号安全说明信息接口
     */
    public static final String GET_TAL_URL_GET_ACCOUNT_SHARE_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/config/notice";
    }

    /**
     * 一键登录
     */
    public static final String GET_TAL_URL_OP_AUTH_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/onetouch";
    }

    /**
     * 短息验证
     */
    public static final String GET_TAL_URL_SEND_SMS_FOR_CHECK() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/sms";
    }

    /**
     * 检验短息获取用户信息
     */
    public static final String GET_TAL_URL_GET_USER_PHONE_PWD() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/info";
    }

    /**
     * 校验手机号
     */
    public static final String GET_TAL_URL_CHECK_PHONE() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/cellphone/check";
    }

    /** 学案合并接口 简化信息*/
    public static String GET_TAL_URL_ACCOUNT_MERGE() {
        // The plain merge paths (manual, sms/send, cancel, check) live directly under
        // /v1/app/merge/.
        return GET_TAL_ACC_HOST() + "/v1/app/merge/manual";
    }

    /** 学案合并获取短信验证码 */
    public static String GET_TAL_URL_ACCOUNT_MERGE_SEND_CODE() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/sms/send";
    }

    /** 学案合并取消 */
    public static String GET_TAL_URL_ACCOUNT_MERGE_CANCEL() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/cancel";
    }

    /** 检测密码 */
    public static String GET_TAL_URL_CHECK_PWD() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/password/check";
    }



    /**
     * 绑定组合账号接口
     */
    public static String GET_TAL_URL_ADD_GROUP_ACCOUNT() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/add";
    }

    /** 获取组合账号列表 */
    public static String GET_TAL_URL_GET_GROUP_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/list";
    }

    /** 删除组合账号 */
    public static String GET_TAL_URL_DEL_GROUP_ACCOUNT() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/del";
    }

    /** 组合账号切换 */
    public static String GET_TAL_URL_GROUP_ACCOUNT_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/login";
    }

    /** 组合账号用户名修改 */
    public static String GET_TAL_URL_MODIFY_GROUP_ACCOUNT_USER() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/user/modify";
    }

    /** 发送组合账号短信验证码 */
    public static String GET_TAL_URL_SEND_GROUP_ACCOUNT_SMS() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/sms/send";
    }

    /** 设置组合父子账号角色 */
    public static String GET_TAL_URL_SET_GROUP_ACCOUNT_MEMBER() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/member/set";
    }

    /** 学案合并检查 */
    public static String GET_TAL_URL_MERGE_CHECK() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/check";
    }

    /** 学案合并--第一步  发送短信验证码 */
    public static String GET_TAL_URL_SMS_SENDK() {
        // The three numbered steps share /v1/app/merge/biz/, apart from the plain merge paths.
        // Their doc comments give the order: send, verify, then migrate.
        return GET_TAL_ACC_HOST() + "/v1/app/merge/biz/sms/send";
    }

    /** 学案合并--第二步  小号数据迁移前验证身份的短信验证 */
    public static String GET_TAL_URL_SMS_VALID() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/biz/sms";
    }

    /** 学案合并--第三步  学案合并 实现小号数据迁移至大号 */
    public static String GET_TAL_URL_MANUAL_MERGE() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/biz/manual";
    }

    /** 验证码：图形验证码/看英文点中文 */
    public static String GET_TAL_URL_CAPTCHA_GET(){
        return GET_TAL_ACC_HOST() + "/v1/app/captcha/get";
    }

    /**
     * H5网页中的图形验证码地址
     */
    public static String GET_TAL_URL_H5_GRAPHICS_VERIFY(){
        // Returns a page at the host root rather than a /v1/app API path.
        return GET_TAL_ACC_HOST() + "/safeVerify.html";
    }


    /**
     * 微信登录获取用户信息接口地址
     */
    public static String GET_TAL_URL_APP_LOGIN_CODE() {
        // Sits under /v1/app/login/wx/, while the WeChat methods that follow use /v1/app/wx/.
        return GET_TAL_ACC_HOST() + "/v1/app/login/wx/code";
    }

    /**
     * These undocumented WeChat paths cover login, login/recommend and login/skip, then
     * bind/onetouch, bind/sms/send and bind/sms, all on the same host choice.
     */
    public static String GET_APP_WX_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/login";
    }

    public static String GET_APP_WX_LOGIN_RECOMMEND() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/login/recommend";
    }

    public static String GET_APP_WX_LOGIN_SKIP() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/login/skip";
    }

    public static String GET_APP_WX_BIND_ONETOUCH() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/bind/onetouch";
    }

    public static String GET_APP_WX_BIND_SMS_SEND() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/bind/sms/send";
    }

    public static String GET_APP_WX_BIND_SMS() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/bind/sms";
    }

    /**
     * Sits under /v1/app/user/ with the user modify and class info paths.
     */
    public static String GET_USER_CRED_IDENTIFY() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/cred/identify";
    }

    /**
     * 选择身份接口
     */
    public static String GET_CHANGE_IDENTITY() {
        // Choose, switch and notice share /v1/app/login/mode/.
        return GET_TAL_ACC_HOST() + "/v1/app/login/mode/choose";
    }

    /**
     * 切换身份接口
     */
    public static String GET_SWITCH_IDENTITY() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/mode/switch";
    }

    /**
     * 身份切换提示接口
     */
    public static String GET_SWITCH_IDENTITY_NOTICE() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/mode/notice";
    }

    /**
     * Keys match by exact text, so renaming a value makes later lookups miss anything saved under
     * the old text. Every SP_ key here is distinct and starts with sp_tal_acc_.
     */
    public final static String SP_TAL_ACC_CONFIG = "sp_tal_acc_config";

    public final static String SP_TAL_ACC_TOKEN_TYPE = "sp_tal_acc_token_type";
    public final static String SP_TAL_ACC_TOKEN = "sp_tal_acc_token";
    /** 学号 */
    public final static String SP_TAL_ACC_TAL_ID = "sp_tal_acc_tal_id";
    public final static String SP_TAL_ACC_LOGIN_STATUS = "sp_tal_acc_login_status";
    public final static String SP_TAL_ACC_USER_NAME = "sp_tal_acc_user_name";
    public final static String SP_TAL_ACC_NICK_NAME = "sp_tal_acc_nick_name";

    public final static String SP_TAL_ACC_DEVICE_ID = "sp_tal_acc_device_id";
    public final static String SP_TAL_ACC_LANGUAGE = "sp_tal_acc_language";
    // 微信扫码状态标志
    public final static String TAL_ACC_WECHAT_LOGIN_STATE = "talacc_wechat_login";

    /** 用户身份模式（role值）*/
    public final static String  SP_TAL_ACC_IDENTITY_MODE = "sp_tal_acc_identity_mode";

    /**
     * Separate from the SP_TAL_ACC_CONFIG key above, so the two entries never overwrite each
     * other.
     */
    public final static String SP_TAL_ACC_INIT_CONFIG = "sp_tal_acc_init_config";

    /** 游客配置 */
    public final static String SP_TAL_ACC_TOURIST_CONFIG = "sp_tal_acc_tourist_config";

    /** 大陆区号正则 */
    public static final String REGEX_PHONE_CODE_MAIN_LAND = "\\+{0,1}0{0,1}86";

    /** 6位及以上手机号正则 */
    public static final String REGEX_PHONE_OVER_6 = "^\\d{6,}$";

    /** 英文名正则 */
    public static final String REGEX_ENGLISH_NAME = "^(?=.*[A-Za-z])[a-zA-Z ]{1,32}$";

    /** 学号正则8-16位字母或数字，需包含字母*/
    public static final String REGEX_TAL_NAME = "^(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$";

    /** 密码正则8-16位，需包含数字、字母、特殊字符中的至少两种*/
    public static final String REGEX_TAL_PASS_WORD = "((?=.*\\d)(?=.*[a-zA-Z])|(?=.*\\d)(?=.*[^\\s\\n\\r\\da-zA-Z])|(?=.*[a-zA-Z])(?=.*[^\\s\\n\\r\\da-zA-Z]))[^\\s\\n\\r]{8,16}";

    /** 手机号正则 */
    public static final String REGEX_PHONE_11 = "^(?=1[3456789].*)\\d{11}$";

    /** 6位验证码正则 */
    public static final String REGEX_VERIFY_CODE = "^\\d{6}$";

    /** 大陆地区编码 */
    public static final String PHONE_CODE_MAIN_LAND = "86";

    /** 微信小程序类型：调试模式为2，否则为0 */
    public static int GET_WX_MINIPTOGRAM_TYPE(){
        // Reads the same debug flag as the host, so it needs TalAccSdk configured just as the URL
        // methods do.
        return (TalAccSdk.getInstance().getConfig().isDebug() ? 2 : 0);
    }

    /** Token的类型 */
    public static class TokenType {
        /** 正式Token*/
        public static final int FORMAL = 1;
        /** 临时Token*/
        public static final int TMP = 2;
        // 游客token
        public static final int TOURIST = 3;
    }

    /** Api类型，表明API的归属 */
    public static class ApiType {
        /** 登录/获取code码 */
        public static final int LOGIN = 1;
        /** 退出登录 */
        public static final int LOGINOUT = 2;
    }
}
