/*
 * Keeps the SDK's status and error codes as constants, grouped in nested holder classes: login
 * state, tourist exit and tourist identity, account status, group roles and error codes. Each
 * member is a public static final literal, so the int ones can serve as switch labels. Callers
 * compile these values in, so changing one means rebuilding every user. Account status values are
 * not contiguous (3, 5, 6, 7) and cannot be treated as a range.
 */
package com.garrora.user.fusion.config;

public class TalAccCode {

    /**
     * 登陆状态
     */
    public static class LOGIN_STATUS {
        /** 注销 */
        public static final int LOGOUT = 0;
        /** 登陆 */
        public static final int LOGIN = 1;
        /** 游客 */
        public static final int TOURIST = 2;
    }

    /**
     * Its 0 and 1 overlap the LOGIN_STATUS and TOURIST_TYPE numbers, so a bare int does not say
     * which table it belongs to.
     */
    public static class TOURIST_AUTO {
        /* 手动退出 */
        public static final int MANUAL = 0;
        /* 自动退出 */
        public static final int AUTO = 1;
    }

    public static class TOURIST_TYPE {
        /** 设备 UDID */
        public static final int DEVICE = 0;
        /** 账号 */
        public static final int ACCOUNT = 1;
    }

    /**
     * 账号状态
     */
    public static class ACCOUNT_STATUS {
        /** 激活  */
        public static final int ACTIVATE = 5;
        /** 自动合并 */
        public static final int AUTO_MERGE = 6;
        /** 手动合并 */
        public static final int MANUAL_MERGE = 7;
        /** 注册 */
        public static final int REGISTER = 3;
    }

    /**
     * Roles are Strings, not ints, so compare them with equals; "2" and the int 2 never match.
     */
    public static class GROUP_ROLE {
        /** 混合 */
        public static final String MIX = "1";
        /** 家长 */
        public static final String PARENT = "2";
        /** 学生 */
        public static final String CHILD = "3";
    }

    /** 基本错误码 */
    public static class ErrorCode {

        /**
         * Not every code here is unique. PARAM_ERROR and DATA_JSON_ERROR are both 13202,
         * OP_AUTH_ERROR and DATA_KEY_ERROR are both 13203, and WEB_SOCKET_ERROR and WEB_IO_ERROR
         * are both 13213. A receiver of these numbers cannot tell the paired names apart, and no
         * switch can list both members of a pair.
         */
        public static final int PARAM_ERROR = 13202;
        /**
         * By number it belongs with the 132xx web and response codes below, apart from the 110xx
         * input codes and 12xxx profile codes.
         */
        public static final int OTHER_ERROR = 13240;
        public static final int OP_AUTH_ERROR = 13203;

        /** 没有手机号 */
        public static final int EMPTY_PHONE = 11002;
        /** 错误手机号 */
        public static final int WRONG_PHONE = 11003;
        /** 没有账号 */
        public static final int EMPTY_ACCOUNT = 11008;
        /** 错误账号 */
        public static final int WRONG_ACCOUNT = 11009;
        /** 错误验证码 */
        public static final int WRONG_VERIFY_CODE = 11007;
        /** 没有密码 */
        public static final int EMPTY_PWD = 11011;
        /** 错误密码 */
        public static final int WRONG_PWD = 11010;
        /** 错误的塔蜜学号格式 */
        public static final int WRONG_TAL_NAME = 12005;
        /** 错误的英文名格式 */
        public static final int WRONG_EN_NAME = 12007;
        /** 错误的真实姓名格式 */
        public static final int WRONG_REALNAME = 12008;
        /** 错误的昵称格式 */
        public static final int WRONG_NICKNAME = 12011;
        /** 没有收货人 */
        public static final int EMPTY_ADDRESS_NAME = 12502;
        /** 错误的收货人 */
        public static final int WRONG_ADDRESS_NAME = 12503;
        /** 错误的详细地址 */
        public static final int WRONG_ADDRESS_DETAIL = 12517;
        /** 没有收货手机号 */
        public static final int EMPTY_ADDRESS_PHONE = 12506;
        /** 错误的头像 */
        public static final int WRONG_AVATAR = 12202;

        /** 一键登录获取手机号失败 */
        public static final int PHONE_NUMBER_GET_PHONE_FAIL = 20009;
        /** 一键登录初始化失败 */
        public static final int PHONE_NUMBER_LOGIN_INIT_FAIL = 20010;
        /** 一键登录已经关闭 */
        public static final int PHONE_NUMBER_LOGIN_DISABLED = 20011;

        /** 账号已被锁定 */
        public static final int ACCOUNT_LOCKED = 11034;
        /** 当前设备已被锁定 */
        public static final int DEVICES_LOCKED = 11035;
        /** 账号已被冻结 */
        public static final int ACCOUNT_FROZEN = 11042;

        /** 被迫下线 */
        public static final int KICKOUT = 11104;

        /** web错误 */
        public static final int WEB_ERROR = 13210;
        /** web超时 */
        public static final int WEB_TIMEOUT = 13211;
        /** DNS错误 */
        public static final int WEB_DNS_ERROR = 13212;
        /** socket错误 */
        public static final int WEB_SOCKET_ERROR = 13213;
        /** IO错误 */
        public static final int WEB_IO_ERROR = 13213;
        /** 网络连接错误 */
        public static final int WEB_CONNECT_ERROR = 13214;
        /** 无网 */
        public static final int WEB_ERROR_NO_NET = 13215;
        /** 网络超时错误 */
        public static final int TIME_OUT = 13300;
        /** 返回包错误 */
        public static final int TOTAL_JSON_ERROR = 13201;
        /** 返回包resp错误 */
        public static final int DATA_JSON_ERROR = 13202;
        /** 返回包OpAuth错误 */
        public static final int DATA_KEY_ERROR = 13203;
        /** 未初始化错误 */
        public static final int UNINIT = 13200;
        /**
         * Undocumented; it shares the 135xx range only with MERGE_WRONG_OVER.
         */
        public static final int MERGE_OVERTIME = 13503;
        /** 信息未匹配成功 */
        public static final int MERGE_WRONG_OVER = 13516;
        /** 一键登录登录失败 */
        public static final int PHONE_NUMBER_LOGIN_FAIL = 14001;
    }


}
