/*
 * Validates the fields of account requests (login, SMS code sending, phone binding and change,
 * profile edits, addresses, passwords, avatar files) before they are sent. Each public check first
 * rejects a null request, then calls small private field checks in a fixed order and stops at the
 * first failure. Every failure builds a TalAccErrorMsg with a numeric code and a localized
 * message, passes it to the callback if one is given, and returns false. Some checks also write a
 * default of "86" into an empty phone code on the request itself, so callers see the changed field
 * afterwards.
 */
package com.garrora.user.fusion.manager;

import android.text.TextUtils;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.FileUtils;

import java.io.File;

/**
 * Holds no state, so one instance can be shared. A true result means the request may go ahead; a
 * false result means at most one error was sent to the callback.
 */
public class TalAccParamCheck {
    /**
     * Looks up messages through the application held by TalAccSdk, so the SDK must already be set
     * up before any check fails.
     */
    private String getString(int resid) {
        return TalAccSdk.getInstance().getApplication().getResources().getString(resid);
    }

    /**
     * Checks only that the request exists, the account is non-empty and the password is non-empty.
     */
    public boolean checkLoginByPassword(TalAccReq.LoginByPwdReq mReq,
                                        TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        if (!checkAccount(mReq.account,callBack)) {
            return false;
        }
        // Passing false skips the format rule, so any non-empty password reaches login.
        if (!checkPwd(mReq.pwd,false, callBack)) {
            return false;
        }
        return true;
    }

    public boolean checkLoginSendSms(TalAccReq.SendSmsCodeReq mReq,
                                     TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        // The default is written before checkPhone runs, so an empty code goes down the strict
        // 11-digit branch, and the request keeps the value "86".
        if (TextUtils.isEmpty(mReq.phone_code)) mReq.phone_code = "86";
        if (!checkPhone(mReq.phone_code,mReq.phone, callBack)) {
            return false;
        }
        return true;
    }

    /**
     * Validates the phone only when use is "4" or "7"; for any other use it returns true without
     * looking at the phone, even if the phone is empty.
     */
    public boolean checkSendSmsForCheck(TalAccReq.SendSmsCodeReq  mReq, TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }

        if (TextUtils.isEmpty(mReq.phone_code)) mReq.phone_code = "86";
        // 仅当use为4或7时校验手机号
        if ("4".equals(mReq.use) || "7".equals(mReq.use)) {
           return checkPhone(mReq.phone_code, mReq.phone, callBack);
        }
        return true;
    }

    public boolean checkLoginByCode(TalAccReq.LoginByCodeReq mReq, TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        // The same default applies here; after it, both the phone and the six-digit code must
        // pass.
        if (TextUtils.isEmpty(mReq.phoneCode)) mReq.phoneCode = "86";
        if (!checkPhone(mReq.phoneCode,mReq.phone, callBack)) return false;
        if (!checkVerifyCode(mReq.code, callBack)) return false;
        return true;
    }

    public boolean checkSetPhone(TalAccReq.SetPhoneReq mReq, TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        if (TextUtils.isEmpty(mReq.phoneCode)) mReq.phoneCode = "86";
        if (!checkPhone(mReq.phoneCode,mReq.phone, callBack)) return false;
        if (!checkVerifyCode(mReq.vcode, callBack)) return false;
        return true;
    }

    public boolean checkCheckPhone(TalAccReq.CheckPhoneReq mReq, TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        if (TextUtils.isEmpty(mReq.phoneCode)) mReq.phoneCode = "86";
        //type为4时，需要对手机号进行前端检验
        if ("4".equals(mReq.type) && !checkPhone(mReq.phoneCode,mReq.phone, callBack))
            return false;
        // The verification code is checked for every type, while the phone is checked only for
        // type "4".
        if (!checkVerifyCode(mReq.vCode, callBack)) return false;
        return true;
    }

    public boolean checkChangePhone(TalAccReq.ChangePhoneReq mReq, TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        if (TextUtils.isEmpty(mReq.phoneCode)) mReq.phoneCode = "86";
        if (!checkPhone(mReq.phoneCode,mReq.phone, callBack)) return false;
        if (!checkVerifyCode(mReq.code, callBack)) return false;
        return true;
    }

    /**
     * All four names are optional: a null field skips its check. Failures are reported in the
     * order real name, nickname, English name, tal name.
     */
    public boolean checkUserInfo(TalAccReq.EditUserInfoReq mReq, TalAccApiCallBack callBack) {
        //param: nickname,realname,en_name,talName
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        if (!checkRealName(mReq.realname,callBack)) return false;
        if (!checkNickName(mReq.nickname,callBack)) return false;
        if (!checkEnName(mReq.en_name,callBack)) return false;
        if (!checkTalName(mReq.talName,callBack)) return false;
        return true;
    }

    public boolean checkAddress(TalAccReq.EditAddressReq mReq, TalAccApiCallBack callBack) {
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        if (!checkAddressName(mReq.name, callBack)) return false;
        if (!checkAddressDetail(mReq.detail, callBack)) return false;
        // Only an empty string is rejected here. A null phone passes this check.
        if ("".equals(mReq.phone)) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12506,
                        getString(R.string.tal_param_error_empty_phone),true));
            return false;
        }
        return true;
    }

    public boolean checkCheckPassword(TalAccReq.CheckPasswordReq mReq, TalAccApiCallBack callBack) {
        //param:old_pwd,new_pwd
        if (mReq == null) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_wrong_null_param),true));
            }
            return false;
        }
        // The old password only has to be non-empty, while the new one must meet the full length
        // and character rule.
        if (TextUtils.isEmpty(mReq.old_pwd)) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13202
                        , getString(R.string.tal_param_error_empty_pwd),true));
            }
            return false;
        }
        if (!checkPwd(mReq.new_pwd,true, callBack)) return false;
        return true;
    }

    /**
     * Chooses a rule from the phone code. If the code matches an optional "+", an optional "0" and
     * then "86", or the code is null, the phone must be 11 digits starting with 1 and then 3 to 9.
     * Otherwise it needs six or more digits. Example: code "+86" with "13812345678" passes, and
     * code "852" with "12345" fails with 11003.
     */
    private boolean checkPhone(String phoneCode, String phone, TalAccApiCallBack callBack) {
        if (TextUtils.isEmpty(phone)) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(11002,
                        getString(R.string.tal_param_error_empty_phone),true));
            return false;
        }
        // A null phoneCode skips this branch and gets the strict 11-digit rule.
        if (phoneCode != null && !phoneCode.matches("\\+{0,1}0{0,1}86")) {
            if (!(phone.matches("^\\d{6,}$"))) {
                if (callBack != null)
                    callBack.onError(new TalAccErrorMsg(11003,
                            getString(R.string.tal_param_error_wrong_phone),true));
                return false;
            }
        } else {
            if (!(phone.matches("^(?=1[3456789].*)\\d{11}$"))) {
                if (callBack != null)
                    callBack.onError(new TalAccErrorMsg(11003,
                            getString(R.string.tal_param_error_wrong_phone),true));
                return false;
            }
        }
        return true;
    }

    /**
     * Needs exactly six digits: "123456" passes, but "12345" and "12345a" fail. Null gets the same
     * 11007 error as a badly formed code.
     */
    private boolean checkVerifyCode(String code, TalAccApiCallBack callBack) {
        if (code == null || !code.matches("^\\d{6}$")) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(11007,
                        getString(R.string.tal_param_error_wrong_verify_code),true));
            return false;
        }
        return true;
    }

    /**
     * An empty or null password always fails with 11011. The format rule runs only when
     * checkLength is true.
     */
    boolean checkPwd(String pwd,boolean checkLength, TalAccApiCallBack callBack) {
        if (TextUtils.isEmpty(pwd)) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(11011,
                        getString(R.string.tal_param_error_empty_pwd),true));
            return false;
        }

        //8到16位，不含空白，且至少包含字母、数字、符号中的两种
        if (checkLength && !(pwd.matches("((?=.*\\d)(?=.*[a-zA-Z])|(?=.*\\d)(?=.*[^\\s\\n\\r\\da-zA-Z])|(?=.*[a-zA-Z])(?=.*[^\\s\\n\\r\\da-zA-Z]))[^\\s\\n\\r]{8,16}"))) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(11010,
                        getString(R.string.tal_param_error_wrong_pwd),true));
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked, so any non-empty account string passes.
     */
    private boolean checkAccount(String account, TalAccApiCallBack callBack) {
        if (TextUtils.isEmpty(account)) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(11008
                        , getString(R.string.tal_param_error_empty_account),true));
            }
            return false;
        }
        return true;
    }

    /**
     * When present, the name must be 8 to 16 letters or digits with at least one letter. Example:
     * "12345678" fails, while "abc12345" passes.
     */
    private boolean checkTalName(String talName, TalAccApiCallBack callBack) {
        if (talName != null && !talName.matches("^(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$")) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12005,
                        getString(R.string.tal_param_error_wrong_tal_name),true));
            return false;
        }
        return true;
    }

    /**
     * Rejects an empty string or more than 32 chars. Unlike the real name, a nickname of only
     * spaces passes because it is not trimmed.
     */
    private boolean checkNickName(String nickname, TalAccApiCallBack callBack) {
        if (nickname != null && (nickname.length() > 32 || "".equals(nickname))) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12011,
                        getString(R.string.tal_param_error_wrong_nickname),true));
            return false;
        }
        return true;
    }

    private boolean checkRealName(String realName, TalAccApiCallBack callBack) {
        // The trim makes a value of only spaces count as empty, but the 32-char limit is measured
        // on the untrimmed value.
        if (realName != null && (realName.length() > 32 || "".equals(realName.trim()))) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12008,
                        getString(R.string.tal_param_error_wrong_realname),true));
            return false;
        }
        return true;
    }

    /**
     * When present, the name must be 1 to 32 letters or spaces with at least one letter. So "" and
     * "   " both fail with 12007.
     */
    private boolean checkEnName(String enName, TalAccApiCallBack callBack) {
        if (enName != null &&
                (enName.length() > 32 || !enName.matches("^(?=.*[A-Za-z])[a-zA-Z ]{1,32}$"))) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12007,
                        getString(R.string.tal_param_error_wrong_en_name),true));
            return false;
        }
        return true;
    }

    /**
     * The file must exist at the given path. Its type, as reported by FileUtils.getPictureType and
     * lowercased, must be jpg, jpeg, gif or png. Both failures use error 12202.
     */
    boolean checkAvartar(String filePath, TalAccApiCallBack callBack) {
        if (filePath == null || !new File(filePath).exists()) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12202
                        , getString(R.string.tal_param_error_wrong_avatar),true));
            return false;
        }
        // The type is lowercased so that "PNG" and "png" count the same.
        String fileType = FileUtils.getPictureType(filePath).toLowerCase();
        if (!"jpg".equals(fileType) && !"jpeg".equals(fileType) && !"gif".equals(fileType) &&
                !"png".equals(fileType)) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12202,
                        getString(R.string.tal_param_error_wrong_avatar),true));
            return false;
        }
        return true;
    }

    /**
     * An empty name gives 12502 and a name over 32 chars gives 12503. A null name passes, so the
     * field can be left out.
     */
    private boolean checkAddressName(String name, TalAccApiCallBack callBack) {
        if ("".equals(name)) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12502,
                        getString(R.string.tal_param_error_empty_address_name),true));
            return false;
        }
        if (name != null && (name.length() > 32 || "".equals(name))) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12503,
                        getString(R.string.tal_param_error_wrong_address_name),true));
            return false;
        }
        return true;
    }

    /**
     * When present, the detail must be 1 to 200 chars. Example: 201 chars fails with 12517, and
     * null passes.
     */
    private boolean checkAddressDetail(String detail, TalAccApiCallBack callBack) {
        if (detail != null && (detail.length() == 0 || detail.length() > 200)) {
            if (callBack != null)
                callBack.onError(new TalAccErrorMsg(12517,
                        getString(R.string.tal_param_error_wrong_address_detail),true));
            return false;
        }
        return true;
    }
}
