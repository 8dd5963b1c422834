/*
 * Groups the account API's request parameter objects as static nested classes whose public fields
 * callers fill before a call. None of them holds logic. Fields default to null, 0 or false, except
 * the two sendType fields, which start at VerifyCode.SMS. Names mix camelCase and snake_case and
 * stay exactly as written.
 */
package com.garrora.user.fusion.entity;

/**
 * 请求参数
 */
public class TalAccReq {

    /** 验证码发送方式 */
    public static class VerifyCode {
        /**
         * Value 1, used as the starting value of both sendType fields below.
         */
        public static final int SMS = 1;
    }

    public static class LoginByPwdReq {
        public String account;
        public String pwd;
    }

    public static class LoginByCodeReq {
        public String phoneCode;
        public String phone;
        public String code;
    }

    public static class LoginByTokenReq {
        public String tal_id;
        public String token;

        /**
         * This is the only constructor, so the token is given at creation, and it may be null.
         * tal_id stays null until assigned.
         */
        public LoginByTokenReq(String token) {
            this.token = token;
        }
    }

    public static class UploadAvatar {
        public String filePath;
        /**
         * version is an int that defaults to 0, as it does in EditUserInfoReq.
         */
        public int version;
    }

    public static class EditUserInfoReq {
        public String nickname;
        public String school_year;
        public String sex;
        public String realname;
        public String en_name;
        public String talName;
        public String birthday;
        public String province;
        public String city;
        public String county;
        public String role;
        public int version;
    }

    public static class EditAddressReq {
        public String addressId;
        public String name;
        public String detail;
        public String phone;
        public String zipcode;
        public String province;
        public String city;
        public String county;
        public String phone_code;
        /**
         * An int flag rather than a boolean, and 0 unless set.
         */
        public int is_default;
    }

    public static class AddressDetailReq {
        public String addrId;
    }

    public static class GetSharedInfoReq {
        public String phone;
        public String phone_code;
        public String type;
    }

    public static class CheckPasswordReq {
        public String old_pwd;
        public String new_pwd;
    }

    public static class SetGroupAccountMemberReq {
        public String tal_id;
        public String member_type;
    }

    public static class AddGroupAccountReq {
        public String auth_type;
        public String symbol;
        public String sms_code;
        public String password;
        public String role;
        public String default_master;
    }

    public static class GetGroupAccountListReq {
        /**
         * Paging values are carried as strings, not ints.
         */
        public String per_page;
        public String cur_page;
    }

    public static class DelGroupAccountReq {
        public String tal_id;
        public String auth_type;
        public String sms_code;
        public String password;
    }

    public static class ChangeAccountGroupLoginReq {
        public String tal_id;
    }

    public static class ModifyGroupAccountUserReq {
        public String tal_id;
        public String sex;
        public String school_year;
        public String birthday;
        public String province;
        public String city;
        public String county;
    }

    public static class SendAccountGroupSmsReq {
        public String tal_id;
        public String phone_code;
        public String phone;
        public String sms_type;
        /**
         * Starts as SMS, so callers need not set it.
         */
        public int sendType = VerifyCode.SMS;
    }

    public static class SetModifyGroupAvatarReq {
        public String tal_id;
        public String avatar_path;
    }

    public static class SetPasswordReq {
        public String phoneCode;
        public String phone;
        public String pwd;
        public String type;
        public String tag;
        public String tag_type;
    }

    public static class SetPhoneReq {
        public String phoneCode;
        public String phone;
        public String vcode;
    }

    public static class CheckPhoneReq {
        public String phoneCode;
        public String phone;
        public String type;
        public String vCode;
    }

    public static class ChangePhoneReq {
        public String phoneCode;
        public String phone;
        public String code;
        public String tag;
    }

    public static class SendSmsCodeReq {
        public String phone_code;
        public String phone;
        /** 用途，"0" 为登录 */
        public String use;
        /**
         * Also starts as SMS.
         */
        public int sendType = VerifyCode.SMS;
        /**
         * captcha and the slide_* values are strings. Among the styling fields below, colors are
         * strings and corner radii are ints.
         */
        public String captcha;
        public String slide_sig;
        public String slide_sess_id;
        public String slide_token;
        public String slide_scene;
        public String slide_appKey;
        public String normalBackgroundColorValue;
        public int normalCornerRadius;
        public String refreshBackgroundColorValue;
        public int refreshCornerRadius;
        public String confirmBackgroundColorValue;
        public int confirmBCornerRadius;
        public int editorCornerRadius;
        /**
         * Defaults to false.
         */
        public boolean hideLoading;
    }

    public static class ChangeIdentityReq {
        /**
         * mode is an int, while the token travels next to it as a string.
         */
        public int mode;
        public String tal_token;
    }
}
