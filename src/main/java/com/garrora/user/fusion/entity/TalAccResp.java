/*
 * Groups the account API's response shapes as static nested classes with public fields that
 * default to null or 0. TokenResp is the main login result. It holds server fields, nested merge,
 * mode and app-list data, and a second group of fields that UI code fills itself. Some classes add
 * getters or a toString, and several declare no fields.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回数据
 */
public class TalAccResp {

    /** 登录结果 */
    public static class TokenResp {
        public String code;
        public String tal_token;
        public String tal_id;
        public int tal_type;
        public int tal_mode;
        public int is_choose_mode;
        public int is_mode_enabled;
        public int dispatch_type;
        public int login_ad;
        public String account;
        /**
         * Starts as an empty Notice, so it stays non-null unless replaced;
         * ChangeIdentityResp.notice has no such default.
         */
        public Notice notice = new Notice();
        public MergeInfo merge_info;
        public ModeText mode_text;
        /**
         * Can be null, and TalAccountDialog replaces null with an empty list before using it.
         */
        public ArrayList<AppBean> division_list;
        // 以下为界面参数，不来自服务端
        public int color;
        public int radius;
        /**
         * TalAccUserMergeDialog passes title and content straight into its SMS verification page.
         */
        public String title;
        public String content;
        public String btnContent;

        public static class AppBean {
            public String name;
            public String icon;
        }

        public static class ModeText {
            public String title;
            public String subtitle;
            public String tip;
            public String confirm_btn;
            public List<String> mode_list;
        }

        public static class MergeInfo {
            public int manual_type;
            public String manual_code;
            public PlatInfo plat_info;
            public Texts texts;
        }

        public static class PlatInfo {
            public String phone;
            public String email;
        }

        public static class Texts {
            public List<String> highlight;
            public List<String> fixed;
        }

        @Override
        public String toString() {
            // Prints the codes, ids and modes but leaves out tal_token and account, so the token
            // does not appear when this object is logged.
            return "TokenResp{code=" + code + ", tal_id=" + tal_id + ", tal_type=" + tal_type
                    + ", tal_mode=" + tal_mode + ", dispatch_type=" + dispatch_type + "}";
        }
    }

    /**
     * Used by both TokenResp and ChangeIdentityResp.
     */
    public static class Notice {
        public int code;
        public String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class TouristLoginResp {
        public String tal_token;
        public String tal_id;
    }

    public static class StringResp {
        public long modify_time;
    }

    public static class SetPasswordWithLoginResp {
        public TokenResp login_data;
    }

    public static class CheckPhoneResp {
        public String tag;
    }

    public static class AccountSharedInfoResp {
        public String message;
        public List<ApplistBean> applist;

        public static class ApplistBean {
            public String name;
            public String icon;
        }
    }

    public static class ChangeIdentityResp {
        public String code;
        public String tal_token;
        public int tal_mode;
        public Notice notice;

        /**
         * The getters return the raw fields, so getNotice can return null.
         */
        public String getCode() {
            return code;
        }

        public String getTalToken() {
            return tal_token;
        }

        public int getTalMode() {
            return tal_mode;
        }

        public Notice getNotice() {
            return notice;
        }
    }

    public static class MergeCheckResp {
        public int stat;
        public String text;
        public String symbol;

        public int getStat() {
            return stat;
        }

        public String getText() {
            return text;
        }

        public String getSymbol() {
            return symbol;
        }
    }

    /** 本机号码信息，来自一键登录SDK */
    public static class CheckPhoneNumberLogin {
        private String phoneNumber;
        private String protocolName;
        private String protocolUrl;
        private String vendor;

        /**
         * Only setters exist, so the values can be read back only through toString.
         */
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        public void setProtocolUrl(String protocolUrl) {
            this.protocolUrl = protocolUrl;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        @Override
        public String toString() {
            return "CheckPhoneNumberLogin{phoneNumber=" + phoneNumber + ", protocolName=" + protocolName
                    + ", protocolUrl=" + protocolUrl + ", vendor=" + vendor + "}";
        }
    }

    public static class UploadAvatarResp {
    }

    public static class ModifyGroupAvatarResp {
    }

    public static class AddAddressResp {
    }

    public static class AddressListResp {
    }

    public static class ClassInfo {
    }

    public static class PhoneCodeListResp {
    }

    public static class ForeignPhoneCodeListResp {
    }

    public static class SafeInfoResp {
    }

    public static class CheckPasswordResp {
    }

    public static class GroupAccountListResp {
    }

    public static class ChangeGroupAccountLoginResp {
    }

    public static class ModifyAccountGroupUserResp {
    }
}
