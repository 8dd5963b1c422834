/*
 * Implements the account request API: each method turns a request object into form fields, picks
 * an endpoint from the statically imported constants and posts through the TalHttpManager
 * singleton with a TalAccCallBackImp. Most request methods first test TalAccSdk initialisation
 * (error 13200) and many then validate input through the one shared TalAccParamCheck. Login-style
 * methods wrap the caller's callback in an inner one that stores the returned tal_id in the
 * TalAccSessionApiImp singleton, or hands the reply to page dispatch or an identity dialog.
 * Sending an SMS for a check can first run a graphic verification whose results are copied into
 * the request before the send. code2Token fetches a token on its own thread, and
 * modifyTokenAppToH5 exposes a signed token to JavaScript in a WebView.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccAddressEntity;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.entity.TalAccReq.AddGroupAccountReq;
import com.garrora.user.fusion.entity.TalAccReq.AddressDetailReq;
import com.garrora.user.fusion.entity.TalAccReq.ChangeAccountGroupLoginReq;
import com.garrora.user.fusion.entity.TalAccReq.ChangePhoneReq;
import com.garrora.user.fusion.entity.TalAccReq.CheckPasswordReq;
import com.garrora.user.fusion.entity.TalAccReq.CheckPhoneReq;
import com.garrora.user.fusion.entity.TalAccReq.DelGroupAccountReq;
import com.garrora.user.fusion.entity.TalAccReq.EditAddressReq;
import com.garrora.user.fusion.entity.TalAccReq.EditUserInfoReq;
import com.garrora.user.fusion.entity.TalAccReq.GetGroupAccountListReq;
import com.garrora.user.fusion.entity.TalAccReq.GetSharedInfoReq;
import com.garrora.user.fusion.entity.TalAccReq.LoginByCodeReq;
import com.garrora.user.fusion.entity.TalAccReq.LoginByPwdReq;
import com.garrora.user.fusion.entity.TalAccReq.LoginByTokenReq;
import com.garrora.user.fusion.entity.TalAccReq.ModifyGroupAccountUserReq;
import com.garrora.user.fusion.entity.TalAccReq.SendAccountGroupSmsReq;
import com.garrora.user.fusion.entity.TalAccReq.SendSmsCodeReq;
import com.garrora.user.fusion.entity.TalAccReq.SetGroupAccountMemberReq;
import com.garrora.user.fusion.entity.TalAccReq.SetModifyGroupAvatarReq;
import com.garrora.user.fusion.entity.TalAccReq.SetPasswordReq;
import com.garrora.user.fusion.entity.TalAccReq.SetPhoneReq;
import com.garrora.user.fusion.entity.TalAccReq.UploadAvatar;
import com.garrora.user.fusion.entity.TalAccResp.AccountSharedInfoResp;
import com.garrora.user.fusion.entity.TalAccResp.AddAddressResp;
import com.garrora.user.fusion.entity.TalAccResp.AddressListResp;
import com.garrora.user.fusion.entity.TalAccResp.ChangeGroupAccountLoginResp;
import com.garrora.user.fusion.entity.TalAccResp.CheckPasswordResp;
import com.garrora.user.fusion.entity.TalAccResp.CheckPhoneResp;
import com.garrora.user.fusion.entity.TalAccResp.ClassInfo;
import com.garrora.user.fusion.entity.TalAccResp.ForeignPhoneCodeListResp;
import com.garrora.user.fusion.entity.TalAccResp.GroupAccountListResp;
import com.garrora.user.fusion.entity.TalAccResp.ModifyAccountGroupUserResp;
import com.garrora.user.fusion.entity.TalAccResp.ModifyGroupAvatarResp;
import com.garrora.user.fusion.entity.TalAccResp.PhoneCodeListResp;
import com.garrora.user.fusion.entity.TalAccResp.SafeInfoResp;
import com.garrora.user.fusion.entity.TalAccResp.SetPasswordWithLoginResp;
import com.garrora.user.fusion.entity.TalAccResp.StringResp;
import com.garrora.user.fusion.entity.TalAccResp.TokenResp;
import com.garrora.user.fusion.entity.TalAccResp.UploadAvatarResp;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.identitychange.IdentityChangeDialog;
import com.garrora.user.fusion.security.ITalAccGraphicsVerifiyViewManager;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyConfig;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyResp;
import com.garrora.user.fusion.util.JNISecurity;
import com.garrora.user.fusion.util.Sha1Utils;
import com.garrora.user.fusion.util.TalAccAES;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import static com.garrora.user.fusion.config.TalAccConstant.*;

/**
 * The only instance state is the param checker and the view manager of the latest graphic
 * verification. The constructor is package-private, so only code in this package can create an
 * instance.
 */
public class TalAccRequestApiImp implements ITalAccRequestApi {
    /**
     * Created once in the constructor and shared by every method. Each check method is given the
     * request and the callback and returns false when the request must not be sent.
     */
    private TalAccParamCheck mParamCheck;

    /**
     * Holds the manager returned by the most recent graphicsVerify call. The nested callbacks in
     * sendSmsCodeForCheck read this field rather than a local, so a verification started before
     * the previous one finishes replaces the manager that the earlier callbacks will close, reload
     * or toggle.
     */
    private ITalAccGraphicsVerifiyViewManager verifiyViewManager;
    TalAccRequestApiImp(){
        mParamCheck = new TalAccParamCheck();
    }

    /**
     * Posts the account and password to the password-login endpoint. On success the TokenResp is
     * stamped with the caller's color and radius and passed, with the activity and the original
     * callback, to TalAccSessionUtils.dispatchPage. The original callback's onSuccess is not
     * called from this method.
     */
    @Override
    public void loginByPassWord(final Activity activity, LoginByPwdReq req, final int color, final int radius, final TalAccApiCallBack<TokenResp> callBack) {
        // Init guard used across the class: an uninitialised SDK gets error 13200 and no request
        // is sent.
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        // A failed check returns before any request is built. The callback is handed to the check
        // along with the request.
        if (!mParamCheck.checkLoginByPassword(req,callBack)){
            return;
        }
        final TalAccApiCallBack<TokenResp> callBack1  = new TalAccApiCallBack<TokenResp>() {
            @Override
            public void onSuccess(TokenResp data) {
                // A null reply body is reported as onError(null), so the caller's onError must
                // accept a null message.
                if (data == null){
                    callBack.onError(null);
                    return;
                }
                // Color and radius come from the caller, not the server. They ride on the token
                // object into page dispatch.
                data.color = color ;
                data.radius = radius ;
                TalAccSessionUtils.dispatchPage(activity, data, callBack);

            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                // The base class's onError runs first, then the same message is forwarded
                // unchanged to the caller.
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }
        };
        // setDataClass is given the same class as the handler's type argument. Every method in
        // this class keeps the two in step, so change both together when changing a response type.
        TalAccCallBackImp<TokenResp> imp = new TalAccCallBackImp<>(callBack1, 1);
        imp.setDataClass(TokenResp.class);

        TalHttpRequestParams params = new TalHttpRequestParams();
        // The request's account field is sent under the key "symbol".
        params.addBodyParam("symbol", req.account);
        params.addBodyParam("password", req.pwd);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_LOGIN_BY_PWD(), params,imp);
    }

    /**
     * Same flow as password login, but it sends phone, SMS code and phone code. A null reply
     * becomes error 13201 with a localised message instead of onError(null).
     */
    @Override
    public void loginByCode(final Activity activity, LoginByCodeReq req, final int color, final int radius, final TalAccApiCallBack<TokenResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        if (!mParamCheck.checkLoginByCode(req,callBack)){
            return;
        }
        String phone = req.phone;
        String code = req.code;
        String phoneCode = req.phoneCode;
        final TalAccApiCallBack<TokenResp> callBack1  = new TalAccApiCallBack<TokenResp>() {
            @Override
            public void onSuccess(TokenResp data) {
                if (data == null){

                    // The message is read from the application's string resources, so it follows
                    // the app's current locale.
                    callBack.onError(new TalAccErrorMsg( 13201,TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_wx_miniprogram_login_fail),true));
                    return;
                }
                data.color = color ;
                data.radius = radius ;

                TalAccSessionUtils.dispatchPage(activity, data, callBack);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }
        };
        TalAccCallBackImp<TokenResp> imp = new TalAccCallBackImp<>(callBack1, 1);
        imp.setDataClass(TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", phone);
        params.addBodyParam("sms_code", code);
        params.addBodyParam("phone_code", phoneCode);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_LOGIN_BY_CODE(), params,imp);
    }

    /**
     * Exchanges an existing token for a TokenResp. It takes no activity and does no page dispatch:
     * the reply goes straight to the caller once any non-empty tal_id has been recorded in the
     * session.
     */
    @Override
    public void loginByToken(LoginByTokenReq data, final TalAccApiCallBack<TokenResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        // Only the request object is null-checked here; data.token itself is not checked.
        if (data == null){
            callBack.onError(new TalAccErrorMsg( 13202,"param error",true));
            return;
        }
        final TalAccApiCallBack<TokenResp> callBack1 = new TalAccApiCallBack<TokenResp>() {
            @Override
            public void onSuccess(TokenResp data) {
                // The tal_id is stored only when the reply has one, but the caller gets onSuccess
                // either way, including with a null reply.
                if (data != null && !TextUtils.isEmpty(data.tal_id)){
                    TalAccSessionApiImp.getInstance().setTalId(data.tal_id);
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                // Unlike the login wrappers above, this one does not call super.onError before
                // forwarding.
                callBack.onError(errorMsg);
            }
        };
        TalAccCallBackImp<TokenResp> imp = new TalAccCallBackImp<>(callBack1, 1);
        imp.setDataClass(TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_token", data.token);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_LOGIN_BY_TOKEN(), params,imp);
    }

    /**
     * Convenience overload that wraps the path in an UploadAvatar with version 1, which selects
     * the original upload endpoint in the overload below.
     */
    @Override
    public void uploadAvatar(String path, TalAccApiCallBack<UploadAvatarResp> callBack) {
        UploadAvatar uploadAvatar = new UploadAvatar() ;
        uploadAvatar.filePath = path ;
        uploadAvatar.version = 1 ;
        uploadAvatar(uploadAvatar,callBack) ;
    }

    /**
     * Uploads the file at filePath as the multipart part "avatar". Version 2 selects the V2
     * endpoint; any other value, such as the 1 set by the overload above, selects the original
     * one.
     */
    @Override
    public void uploadAvatar(UploadAvatar uploadAvatar, TalAccApiCallBack<UploadAvatarResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkAvartar(uploadAvatar.filePath,callBack)){
            return;
        }

        // No wrapper here: the caller's callback goes straight into the handler, so it receives
        // the parsed reply as is. The same holds for every method that passes callBack directly.
        final TalAccCallBackImp<UploadAvatarResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(UploadAvatarResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        String url ;
        if (2 == uploadAvatar.version){
            url = TalAccConstant.GET_TAL_URL_UPLOAD_AVATAR_V2();
        }else{
            url = TalAccConstant.GET_TAL_URL_UPLOAD_AVATAR();
        }
        params.addFileParam("avatar", uploadAvatar.filePath);
        TalHttpManager.getInstance().uploadFileWithDefaultParam(url, params, imp);
    }

    /**
     * Builds a partial profile update. A field that is null is left out of the body, while an
     * empty string is still sent, so callers clear nothing by passing null.
     */
    @Override
    public void editUserInfo(EditUserInfoReq userinfo, TalAccApiCallBack<StringResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkUserInfo(userinfo,callBack)){
            return;
        }
        TalHttpRequestParams params = new TalHttpRequestParams();
        if (userinfo.talName != null){
            params.addBodyParam("tal_name", userinfo.talName);
        }
        if (userinfo.realname != null){
            params.addBodyParam("realname", userinfo.realname);
        }
        if (userinfo.nickname !=null){
            params.addBodyParam("nickname",userinfo.nickname);
        }
        if (userinfo.en_name != null){
            params.addBodyParam("en_name", userinfo.en_name);
        }
        if (userinfo.birthday != null){
            params.addBodyParam("birthday", userinfo.birthday);
        }
        if (userinfo.school_year != null){
            params.addBodyParam("school_year", userinfo.school_year);
        }
        if (userinfo.sex != null){
            params.addBodyParam("sex", userinfo.sex);
        }
        if (userinfo.province != null){
            params.addBodyParam("province", userinfo.province);
        }
        if (userinfo.city != null){
            params.addBodyParam("city", userinfo.city);
        }
        if (userinfo.county != null){
            params.addBodyParam("county", userinfo.county);
        }
        if(userinfo.role != null){
            params.addBodyParam("role", userinfo.role);
        }
        // If every field was null the body is empty, and the call fails locally with 13202 instead
        // of posting an empty update. Both a null and an empty body map count as empty.
        if (params.getBodyParam() == null  || params.getBodyParam().isEmpty()){
            callBack.onError(new TalAccErrorMsg( 13202,"param error",true));
            return ;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        String url;
        // Version 2 selects the V2 endpoint; every other value uses the original one.
        if (2 == userinfo.version){
            url = GET_TAL_URL_MODIFY_USER_INFO_V2();
        }else{
            url = GET_TAL_URL_MODIFY_USER_INFO();
        }
        TalHttpManager.getInstance().postWithDefaultParam(url, params, imp);
    }

    /**
     * Sends each non-null address field after checkAddress passes. is_default is always sent and
     * is turned into text by string concatenation, so a value of 1 goes out as "1".
     */
    @Override
    public void addAddress(EditAddressReq data,final TalAccApiCallBack<AddAddressResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkAddress(data,callBack)){
            return;
        }
        final TalAccCallBackImp<AddAddressResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(AddAddressResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        if (data.name != null){
            params.addBodyParam("name", data.name);
        }
        if (data.phone!= null){
            params.addBodyParam("phone", data.phone);
        }
        if (data.zipcode != null){
            params.addBodyParam("zipcode", data.zipcode);
        }
        if (data.province != null){
            params.addBodyParam("province", data.province);
        }
        if (data.city!= null){
            params.addBodyParam("city", data.city);
        }
        if (data.county != null){
            params.addBodyParam("county", data.county);
        }
        if (data.detail != null){
            params.addBodyParam("detail", data.detail);
        }
        if (data.phone_code != null){
            params.addBodyParam("phone_code",data.phone_code);
        }
        params.addBodyParam("is_default", data.is_default+"");

        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_ADD_ADDRESS(), params,imp);
    }

    /**
     * A null callback makes this a no-op. Otherwise it posts an empty body through
     * postWithDefaultParam and parses the reply as ClassInfo.
     */
    @Override
    public void getClassInfo(final TalAccApiCallBack<ClassInfo> back) {
        if (null == back){
            return;
        }
        if (!TalAccSdk.getInstance().isInited()){
            back.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        final TalAccCallBackImp<ClassInfo> imp = new TalAccCallBackImp<>(back);
        imp.setDataClass(ClassInfo.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(GET_CLASS_INFO(), params,imp);
    }

    /**
     * Posts an empty body to the address-list endpoint. Only the init check guards it.
     */
    @Override
    public void getAddressList(final TalAccApiCallBack<AddressListResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        final TalAccCallBackImp<AddressListResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(AddressListResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_ADDRESS_LIST(), params,imp);
    }

    /**
     * Fetches one address by id. Only the request object is null-checked; addrId.addrId is sent as
     * given.
     */
    @Override
    public void getAddressDetail(AddressDetailReq addrId, final TalAccApiCallBack<TalAccAddressEntity> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        if (addrId == null){
            callBack.onError(new TalAccErrorMsg( 13202,"param error",true));
            return;
        }
        final TalAccCallBackImp<TalAccAddressEntity> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(TalAccAddressEntity.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("addr_id", addrId.addrId);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_ADDRESS_INFO(), params,imp);
    }

    /**
     * Uses the same field mapping and the same checkAddress as addAddress, then adds addr_id from
     * the request's addressId field.
     */
    @Override
    public void editAddress(EditAddressReq addressId, final TalAccApiCallBack<StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        if (!mParamCheck.checkAddress(addressId,callBack)){
            return;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        if (addressId.name != null){
            params.addBodyParam("name", addressId.name);
        }
        if (addressId.phone!= null){
            params.addBodyParam("phone", addressId.phone);
        }
        if (addressId.zipcode != null){
            params.addBodyParam("zipcode", addressId.zipcode);
        }
        if (addressId.province != null){
            params.addBodyParam("province", addressId.province);
        }
        if (addressId.city!= null){
            params.addBodyParam("city", addressId.city);
        }
        if (addressId.county != null){
            params.addBodyParam("county", addressId.county);
        }
        if (addressId.detail != null){
            params.addBodyParam("detail", addressId.detail);
        }
        if (addressId.phone_code != null){
            params.addBodyParam("phone_code",addressId.phone_code);
        }
        // is_default and addr_id are added without a null test, after the optional fields.
        params.addBodyParam("is_default", addressId.is_default+"");

        params.addBodyParam("addr_id", addressId.addressId);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_EDIT_ADDRESS(), params,imp);
    }

    /**
     * Deletes by addr_id. Like getAddressDetail, only the request object is checked for null.
     */
    @Override
    public void deleteAddress(AddressDetailReq addrId, final TalAccApiCallBack<StringResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (addrId == null){
            callBack.onError(new TalAccErrorMsg( 13202,"param error",true));
            return;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("addr_id", addrId.addrId);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_DELETE_ADDRESS(), params,imp);

    }

    /**
     * Sends phone, password, tag, type and tag_type to the set-password endpoint. The reply is a
     * plain StringResp with no session update.
     */
    @Override
    public void setPassword(SetPasswordReq data, final TalAccApiCallBack<StringResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        // Only the new password is validated here; phone, tag and tag_type go out unchecked.
        if (!mParamCheck.checkPwd(data.pwd,true,callBack)){
            return;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("password", data.pwd);
        params.addBodyParam("tag", data.tag);
        params.addBodyParam("type", data.type+"");
        params.addBodyParam("tag_type", data.tag_type);
        // An empty or null phoneCode is replaced with "86" on the caller's request object itself,
        // so the caller sees that value afterwards.
        if (TextUtils.isEmpty(data.phoneCode)){
            data.phoneCode = "86";
        }
        params.addBodyParam("phone_code", data.phoneCode);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SET_PASSWORD(), params,imp);
    }

    /**
     * Posts the same body to the same endpoint as setPassword but parses SetPasswordWithLoginResp,
     * whose login_data is a TokenResp. A non-empty login_data.tal_id is saved to the session
     * before the caller gets the reply.
     */
    @Override
    public void setPasswordWithLogin(SetPasswordReq data, final TalAccApiCallBack<SetPasswordWithLoginResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;        }

        if (!mParamCheck.checkPwd(data.pwd, true, callBack)) {
            return;
        }

        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("password", data.pwd);
        params.addBodyParam("tag", data.tag);
        params.addBodyParam("type", data.type + "");
        params.addBodyParam("tag_type", data.tag_type);
        if (TextUtils.isEmpty(data.phoneCode)) {
            data.phoneCode = "86";
        }
        params.addBodyParam("phone_code", data.phoneCode);
        final TalAccApiCallBack<SetPasswordWithLoginResp> callBack1 = new TalAccApiCallBack<SetPasswordWithLoginResp>() {
            @Override
            public void onSuccess(SetPasswordWithLoginResp data) {
                if (data != null && data.login_data != null && !TextUtils.isEmpty(data.login_data.tal_id)) {
                    TalAccSessionApiImp.getInstance().setTalId(data.login_data.tal_id);
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }
        };
        final TalAccCallBackImp<SetPasswordWithLoginResp> imp = new TalAccCallBackImp<>(callBack1);
        imp.setDataClass(SetPasswordWithLoginResp.class);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SET_PASSWORD(), params, imp);
    }

    /**
     * Extends the variant above with identity handling. After saving tal_id it stores
     * login_data.tal_mode as the session's identity mode. When both is_choose_mode and
     * is_mode_enabled equal 1, it shows an IdentityChangeDialog holding the reply and callback and
     * returns, so the caller's onSuccess is not called here.
     */
    @Override
    public void setPasswordWithLogin(final Activity activity, SetPasswordReq data, final TalAccApiCallBack<SetPasswordWithLoginResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkPwd(data.pwd, true, callBack)) {
            return;
        }

        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("password", data.pwd);
        params.addBodyParam("tag", data.tag);
        params.addBodyParam("type", data.type + "");
        params.addBodyParam("tag_type", data.tag_type);
        if (TextUtils.isEmpty(data.phoneCode)) {
            data.phoneCode = "86";
        }
        params.addBodyParam("phone_code", data.phoneCode);
        final TalAccApiCallBack<SetPasswordWithLoginResp> callBack1 = new TalAccApiCallBack<SetPasswordWithLoginResp>() {
            @Override
            public void onSuccess(SetPasswordWithLoginResp data) {
                if (data != null && data.login_data != null && !TextUtils.isEmpty(data.login_data.tal_id)) {
                    TalAccSessionApiImp.getInstance().setTalId(data.login_data.tal_id);
                    TokenResp loginData = data.login_data;
                    if (loginData != null){
                        TalAccApiFactory.getTalAccSession().setIdentityMode(loginData.tal_mode);
                        // Example: is_choose_mode 1 with is_mode_enabled 0 skips the dialog and
                        // falls through to onSuccess; only 1 and 1 opens it.
                        if (loginData.is_choose_mode == 1 && loginData.is_mode_enabled == 1){
                            new IdentityChangeDialog(activity,data,callBack).show();
                            return;
                        }
                    }
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }
        };
        final TalAccCallBackImp<SetPasswordWithLoginResp> imp = new TalAccCallBackImp<>(callBack1);
        imp.setDataClass(SetPasswordWithLoginResp.class);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SET_PASSWORD(), params, imp);

    }

    /**
     * Binds a phone with its verification code sent as vcode. phone_code is sent as given, without
     * the "86" default the password methods apply.
     */
    @Override
    public void setPhone(SetPhoneReq data, final TalAccApiCallBack<CheckPhoneResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkSetPhone(data, callBack)) {
            return;
        }
        final TalAccCallBackImp<CheckPhoneResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(CheckPhoneResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("vcode", data.vcode);
        params.addBodyParam("phone_code", data.phoneCode);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SET_PHONE(), params, imp);
    }

    /**
     * Verifies a phone against a code after checkCheckPhone passes. type is sent as its text form.
     */
    @Override
    public void checkPhone(CheckPhoneReq data, final TalAccApiCallBack<CheckPhoneResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkCheckPhone(data, callBack)) {
            return;
        }
        final TalAccCallBackImp<CheckPhoneResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(CheckPhoneResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("type", data.type + "");
        params.addBodyParam("vcode", data.vCode);
        params.addBodyParam("phone_code", data.phoneCode);

        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_CHECK_PHONE(), params, imp);
    }

    /**
     * Routes on data.use: exactly "0" takes the login SMS path, and every other value, including
     * null, takes the check path. Each path runs its own init test.
     */
    @Override
    public void sendSmsCode(final Activity activity, final SendSmsCodeReq data, final TalAccApiCallBack<StringResp> callBack) {
        if ("0".equals(data.use)){
            sendSmsCodeForLogin(data,callBack);
        }else{
            sendSmsCodeForCheck(activity,data,callBack);
        }
    }

    /**
     * This path always sends verify_type "2" and never runs graphic verification or sends captcha
     * fields. send_type is the request's sendType as text.
     */
    private void sendSmsCodeForLogin(SendSmsCodeReq data,final TalAccApiCallBack<StringResp> back) {
        if (!TalAccSdk.getInstance().isInited()){
            back.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        if (!mParamCheck.checkLoginSendSms(data,back)){
            return;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(back);
        imp.setDataClass(StringResp.class);

        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("phone_code", data.phone_code);
        params.addBodyParam("verify_type", "2");
        params.addBodyParam("send_type", data.sendType + "");
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SEND_SMS_CODE_FOR_LOGIN(), params,imp);

    }

    /**
     * Decides whether the SMS needs graphic verification first. Verification runs only when the
     * init entity's service_status has machine_check equal to 1. Otherwise the request goes
     * straight to sendSmsCodeCore with whatever captcha fields it already holds.
     */
    private void sendSmsCodeForCheck(final Activity activity, final SendSmsCodeReq data, final TalAccApiCallBack<StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        if (!mParamCheck.checkSendSmsForCheck(data,callBack)){
            return;
        }

        TalAccInitEntity.ServiceStatus status = TalAccSdk.getInstance().getInitEntity().getService_status();
        // A missing service_status counts as machine check being off.
        boolean machine_check = status != null && 1 == status.getMachine_check();
        // With machine check enabled, these uses must pass graphic verification before the SMS is sent
        if (machine_check && ("4".equals(data.use) || "7".equals(data.use))){
            TalAccGraphicsVerifyConfig config = new TalAccGraphicsVerifyConfig();
            config.setSystemType("android");
            // Compares the display country of the SDK locale string with a fixed country name: a
            // match selects "cn", any other result selects "tw".
            String languageStr = "中国".equals(TalAccLanguageUtils.getDisplayCountry(TalAccSdk.getInstance().getLocaleStr())) ? "cn" : "tw";

            config.setLanguage(languageStr);
            // Button and editor styling values are copied straight from the request into the
            // verification config.
            config.setNormalBackgroundColorValue(data.normalBackgroundColorValue);
            config.setNormalCornerRadius(data.normalCornerRadius);
            config.setRefreshBackgroundColorValue(data.refreshBackgroundColorValue);
            config.setRefreshCornerRadius(data.refreshCornerRadius);
            config.setConfirmBackgroundColorValue(data.confirmBackgroundColorValue);
            config.setConfirmCornerRadius(data.confirmBCornerRadius);
            config.setEditorCornerRadius(data.editorCornerRadius);
            // The scene is fixed at "4" whichever of the two uses triggered verification, while
            // use carries the actual value.
            config.setScene("4");
            config.setUse(data.use);
            config.setPhone(data.phone);
            config.setPhone_code(data.phone_code);
            config.setHideLoading(data.hideLoading);
            // The returned manager is kept in the field, and the callbacks below close, reload or
            // toggle loading on the view through it.
            verifiyViewManager = TalAccApiFactory.getTalAccSecurityApi().graphicsVerify(activity, config, new TalAccApiCallBack<TalAccGraphicsVerifyResp>() {
                @Override
                public void onSuccess(TalAccGraphicsVerifyResp resp) {
                    final SendSmsCodeReq data1 = data;
                    if (data1 == null) {
                        callBack.onError(null);
                        return;
                    }
                    // The verification result is written into the caller's request object, so
                    // these captcha and slide values remain on it after the call.
                    data1.captcha = resp.getCaptcha();
                    data1.slide_sig = resp.getSlide_sig();
                    data1.slide_sess_id = resp.getSlide_sess_id();
                    data1.slide_token = resp.getSlide_token();
                    data1.slide_scene = resp.getSlide_scene();
                    data1.slide_appKey = resp.getSlide_appKey();
                    // Loading is switched on while the send is in flight and switched off in both
                    // outcomes below.
                    verifiyViewManager.loading(true);
                    sendSmsCodeCore(data1, new TalAccApiCallBack<StringResp>() {
                        @Override
                        public void onSuccess(StringResp data) {
                            // On success the view is closed before the caller is told, and loading
                            // is then turned off.
                            verifiyViewManager.close();
                            callBack.onSuccess(data);

                            verifiyViewManager.loading(false);
                            TalAccLoggerFactory.getLogger("TalFusion").i("onSuccess");
                        }

                        @Override
                        public void onError(TalAccErrorMsg errorMsg) {
                            TalAccLoggerFactory.getLogger("TalFusion").i("onError");
                            verifiyViewManager.loading(false);
                            if (null == data1) {
                                callBack.onError(errorMsg);
                                verifiyViewManager.close();
                                return;
                            }
                            // A business error with any code other than 11525, 14104 or 14105 ends
                            // the flow: the view closes and the caller gets the error. Those three
                            // codes, and any non-business error, keep the view open: it reloads
                            // for another attempt, the message is shown as a toast and the caller
                            // is not called. Example: a business error with code 14104 reloads;
                            // one with code 20001 closes and reports.
                            if (errorMsg.isBusinessError()
                                    && 11525 != errorMsg.getCode()
                                    && 14104 != errorMsg.getCode()
                                    && 14105 != errorMsg.getCode()) {
                                callBack.onError(errorMsg);
                                verifiyViewManager.close();
                                return;
                            }
                            verifiyViewManager.reLoad();
                            TalAccToastUtil.showToast(activity, errorMsg.getMsg());
                        }
                    });
                }

                @Override
                public void onError(TalAccErrorMsg errorMsg) {
                    // Verification itself failed, so no SMS request was sent. The view closes and
                    // the error goes to the caller.
                    callBack.onError(errorMsg);
                    verifiyViewManager.close();

                    TalAccLoggerFactory.getLogger("TalFusion").i("onError");
                }

                @Override
                public void onCancel(TallAccCanceMsg cancelMsg) {
                    // A cancelled verification reaches the caller's onCancel and closes the view;
                    // no SMS is sent.
                    callBack.onCancel(cancelMsg);
                    verifiyViewManager.close();
                    TalAccLoggerFactory.getLogger("TalFusion").i("onCancel");
                }
            });
        }else {
            sendSmsCodeCore(data,callBack);
        }
    }

    /**
     * Posts the full body used to send an SMS for a check: use and sendType as text, plus captcha
     * and the slide fields. Those fields hold the verification result when one ran, otherwise
     * whatever the caller set.
     */
    private void sendSmsCodeCore(SendSmsCodeReq data1, final TalAccApiCallBack<StringResp> callBack) {
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data1.phone);
        params.addBodyParam("use", data1.use + "");
        params.addBodyParam("phone_code", data1.phone_code);
        params.addBodyParam("captcha", data1.captcha);
        params.addBodyParam("slide_sig", data1.slide_sig);
        params.addBodyParam("slide_sess_id", data1.slide_sess_id);
        params.addBodyParam("slide_token", data1.slide_token);
        params.addBodyParam("slide_scene", data1.slide_scene);
        params.addBodyParam("slide_appKey", data1.slide_appKey);
        params.addBodyParam("send_type", data1.sendType + "");
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SEND_SMS_FOR_CHECK(), params, imp);
    }

    /**
     * Posts an empty body and parses the reply as SafeInfoResp.
     */
    @Override
    public void getUserSafeInfo(final TalAccApiCallBack<SafeInfoResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        final TalAccCallBackImp<SafeInfoResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(SafeInfoResp.class);

        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_USER_PHONE_PWD(), params,imp);

    }

    /**
     * After checkChangePhone passes, sends the new phone, its phone_code, the code under the key
     * vcode, and the tag.
     */
    @Override
    public void changePhone(ChangePhoneReq data, final TalAccApiCallBack<StringResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkChangePhone(data,callBack)){
            return;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("phone", data.phone);
        params.addBodyParam("phone_code", data.phoneCode);
        params.addBodyParam("vcode", data.code);
        params.addBodyParam("tag", data.tag);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_CHANGE_PHONE(), params,imp);
    }

    /**
     * Posts an empty body and parses the reply as PhoneCodeListResp.
     */
    @Override
    public void getPhoneCodeList(final TalAccApiCallBack<PhoneCodeListResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<PhoneCodeListResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(PhoneCodeListResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_PHONE_CODE_LIST(), params,imp);
    }

    /**
     * Same as getPhoneCodeList but against the foreign list endpoint with its own response class.
     */
    @Override
    public void getForeignPhoneCodeList(final TalAccApiCallBack<ForeignPhoneCodeListResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<ForeignPhoneCodeListResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(ForeignPhoneCodeListResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_FOREIGN_PHONE_CODE_LIST(), params,imp);
    }

    /**
     * type is always sent; phone and phone_code only when non-empty. No param check runs and info
     * is not null-checked.
     */
    @Override
    public void getAccountSharedInfo(GetSharedInfoReq info, final TalAccApiCallBack<AccountSharedInfoResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        final TalAccCallBackImp<AccountSharedInfoResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(AccountSharedInfoResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("type",info.type);
        if (!TextUtils.isEmpty(info.phone)){
            params.addBodyParam("phone",info.phone);
        }
        if (!TextUtils.isEmpty(info.phone_code)){
            params.addBodyParam("phone_code",info.phone_code);
        }
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_ACCOUNT_SHARE_INFO(), params,imp);
    }



    /**
     * Sends old and new passwords together once checkCheckPassword passes.
     */
    @Override
    public void checkPassword(CheckPasswordReq data, final TalAccApiCallBack<CheckPasswordResp> callBack) {
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkCheckPassword(data,callBack)){
            return;
        }
        final TalAccCallBackImp<CheckPasswordResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(CheckPasswordResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("old_pwd", data.old_pwd);
        params.addBodyParam("new_pwd", data.new_pwd);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_CHECK_PWD(), params,imp);
    }

    /**
     * Posts tal_id and member_type with no validation beyond the init check.
     */
    @Override
    public void setGroupAccountMember(SetGroupAccountMemberReq data, final TalAccApiCallBack<StringResp> callBack){

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_id", data.tal_id);
        params.addBodyParam("member_type", data.member_type);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SET_GROUP_ACCOUNT_MEMBER(), params,imp);
    }

    /**
     * Every field is optional here: each is sent only when non-empty. Which of sms_code or
     * password goes with auth_type is left to the caller.
     */
    @Override
    public void addGroupAccount(AddGroupAccountReq data,final TalAccApiCallBack<StringResp> callBack){

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        if (!TextUtils.isEmpty(data.auth_type)){
            params.addBodyParam("auth_type", data.auth_type);
        }
        if (!TextUtils.isEmpty(data.symbol)){
            params.addBodyParam("symbol", data.symbol);
        }
        if (!TextUtils.isEmpty(data.sms_code)){
            params.addBodyParam("sms_code", data.sms_code);
        }
        if (!TextUtils.isEmpty(data.password)){
            params.addBodyParam("password", data.password);
        }
        if (!TextUtils.isEmpty(data.role)){
            params.addBodyParam("role", data.role);
        }
        if (!TextUtils.isEmpty(data.default_master)){
            params.addBodyParam("default_master", data.default_master);
        }
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_ADD_GROUP_ACCOUNT(), params,imp);
    }

    /**
     * Paging values are strings, and an empty per_page or cur_page is left out of the body.
     */
    @Override
    public void getGroupAccountList(GetGroupAccountListReq data, final TalAccApiCallBack<GroupAccountListResp> callBack){
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<GroupAccountListResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(GroupAccountListResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        if (!TextUtils.isEmpty(data.per_page)){
            params.addBodyParam("per_page", data.per_page);
        }
        if (!TextUtils.isEmpty(data.cur_page)){
            params.addBodyParam("cur_page", data.cur_page);
        }
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GET_GROUP_LIST(), params,imp);
    }

    /**
     * tal_id and auth_type are always sent; sms_code and password only when non-empty.
     */
    @Override
    public void delGroupAccount(DelGroupAccountReq data, final TalAccApiCallBack<StringResp> callBack){
        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_id", data.tal_id);
        params.addBodyParam("auth_type", data.auth_type);
        if (!TextUtils.isEmpty(data.sms_code)){
            params.addBodyParam("sms_code", data.sms_code);
        }
        if (!TextUtils.isEmpty(data.password)){
            params.addBodyParam("password", data.password);
        }
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_DEL_GROUP_ACCOUNT(), params,imp);
    }

    /**
     * Switches the signed-in account to another member. The target tal_id is captured before the
     * request because the reply is not read for an id. On success logoutByChangeLogin is called on
     * the session, then the captured id is stored if the reply is non-null, and only then is the
     * caller told.
     */
    @Override
    public void changeAccountGroupLogin(ChangeAccountGroupLoginReq data, final TalAccApiCallBack<ChangeGroupAccountLoginResp> callBack){

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final String talId = data.tal_id;
        final TalAccApiCallBack<ChangeGroupAccountLoginResp> callBack1 = new TalAccApiCallBack<ChangeGroupAccountLoginResp>() {
            @Override
            public void onSuccess(ChangeGroupAccountLoginResp data) {
                // logoutByChangeLogin runs on every success, even with a null reply, and setTalId
                // comes after it.
                TalAccSessionApiImp.getInstance().logoutByChangeLogin();
                if (data != null && !TextUtils.isEmpty(talId)){
                    TalAccSessionApiImp.getInstance().setTalId(talId);
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                callBack.onError(errorMsg);
            }
        };
        final TalAccCallBackImp<ChangeGroupAccountLoginResp> imp = new TalAccCallBackImp<>(callBack1);
        imp.setDataClass(ChangeGroupAccountLoginResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_id", data.tal_id);
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_GROUP_ACCOUNT_LOGIN(), params,imp);
    }

    /**
     * tal_id is always sent, and each profile field only when non-empty. Unlike editUserInfo, an
     * empty string is left out here as well.
     */
    @Override
    public void modifyAccountGroupUser(ModifyGroupAccountUserReq data, final TalAccApiCallBack<ModifyAccountGroupUserResp> callBack){

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        final TalAccCallBackImp<ModifyAccountGroupUserResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(ModifyAccountGroupUserResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_id", data.tal_id);

        if (!TextUtils.isEmpty(data.sex)){
            params.addBodyParam("sex", data.sex);
        }
        if (!TextUtils.isEmpty(data.school_year)){
            params.addBodyParam("school_year", data.school_year);
        }
        if (!TextUtils.isEmpty(data.birthday)){
            params.addBodyParam("birthday", data.birthday);
        }
        if (!TextUtils.isEmpty(data.province)){
            params.addBodyParam("province", data.province);
        }
        if (!TextUtils.isEmpty(data.city)){
            params.addBodyParam("city", data.city);
        }
        if (!TextUtils.isEmpty(data.county)){
            params.addBodyParam("county", data.county);
        }
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_MODIFY_GROUP_ACCOUNT_USER(), params,imp);

    }

    /**
     * sms_type and send_type are always sent, send_type as text; tal_id, phone_code and phone only
     * when non-empty.
     */
    @Override
    public void sendAccountGroupSms(SendAccountGroupSmsReq data, final TalAccApiCallBack<StringResp> callBack){

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }
        final TalAccCallBackImp<StringResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("sms_type",data.sms_type);
        if (!TextUtils.isEmpty(data.tal_id)){
            params.addBodyParam("tal_id", data.tal_id);
        }
        if (!TextUtils.isEmpty(data.phone_code)){
            params.addBodyParam("phone_code",data.phone_code);
        }
        if (!TextUtils.isEmpty(data.phone)){
            params.addBodyParam("phone",data.phone);
        }
        params.addBodyParam("send_type",data.sendType+"");
        TalHttpManager.getInstance().postWithDefaultParam(GET_TAL_URL_SEND_GROUP_ACCOUNT_SMS(), params,imp);
    }

    /**
     * Multipart upload of avatar_path as the part "avatar", with tal_id sent as a body field. The
     * file path goes through the same checkAvartar used for the user's own avatar.
     */
    @Override
    public void modifyGroupAvatar(SetModifyGroupAvatarReq data, final TalAccApiCallBack<ModifyGroupAvatarResp> callBack){

        if (!TalAccSdk.getInstance().isInited()){
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        if (!mParamCheck.checkAvartar(data.avatar_path,callBack)){
            return;
        }


        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_id",data.tal_id);
        params.addFileParam("avatar", data.avatar_path);
        final TalAccCallBackImp<ModifyGroupAvatarResp> imp = new TalAccCallBackImp<>(callBack);
        imp.setDataClass(ModifyGroupAvatarResp.class);
        TalHttpManager.getInstance().uploadFileWithDefaultParam(GET_TAL_URL_MODIFY_GROUP_AVATAR(), params, imp);
    }

    /**
     * Exchanges a code for a token on a new plain thread, with no callback. It builds a GET URL on
     * the sandbox base when the config is in debug mode and the online base otherwise. On status
     * 200 it reads the body and stores data.tal_token as the session token. Any other status
     * leaves the token unchanged, and URL or I/O failures are printed and go no further.
     */
    @Override
    public void code2Token(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = "";
                    if (TalAccSdk.getInstance().getConfig().isDebug()){
                        baseUrl = TalAccConstant.GET_CODE_TO_TOKEN_SANDBOX;

                    }else {
                        baseUrl = TalAccConstant.GET_CODE_TO_TOKEN_ONLINE;
                    }
                    String requestUrl;
                    // Code, client id and device id are each URL-encoded as UTF-8 before being
                    // joined into the query.
                    String encodedCode = URLEncoder.encode(code, "utf-8");
                    String encodedClientId = URLEncoder.encode(TalAccSdk.getInstance().getClienId(), "utf-8");
                    String encodedDeviceId = URLEncoder.encode(TalAccSdk.getInstance().getDeviceId(), "utf-8");
                    // The base constant is joined directly to "action=codeLogin", so it must
                    // already end with a query separator for the URL to be valid.
                    requestUrl = baseUrl + "action=codeLogin"
                            + "&code=" + encodedCode
                            + "&client_id=" + encodedClientId
                            + "&device_id=" + encodedDeviceId
                    ;
                    // Only the base URL is logged, not the encoded code or ids.
                    Log.d("switchIdentity", "code2Token: "+baseUrl);
                    URL url = new URL(requestUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        // Connect and read timeouts of 5000 ms each limit how long the worker
                        // thread can block.
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);
                        if (conn.getResponseCode() == 200 ){
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            String line = "";
                            String result = "";
                            try {
                                // Lines are joined without their separators; JSON line breaks
                                // outside strings are only whitespace, so parsing is unaffected.
                                while((line = reader.readLine()) != null){
                                    result += line;
                                }
                            } finally {
                                // The reader and the connection each sit in their own finally, so
                                // a failed read still releases both.
                                reader.close();
                            }
                            // Only the reply's "data" object is mapped to TokenResp, and only its
                            // tal_token is used.
                            TokenResp data = JSON.toJavaObject(JSON.parseObject(result).getJSONObject("data"), TokenResp.class);
                            if (data != null) {
                                TalAccSessionApiImp.getInstance().setToken(data.tal_token);
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void setLandWidthSize(float widthPercent) {
    }
    /**
     * Registers an object under the JavaScript name "talAccSdk". Page scripts can then call
     * TALAccSDKGetTalTokenJSMsgHandler and receive the session token inside a signed three-part
     * string. The handler's param argument is not used.
     */
    @Override
    public void modifyTokenAppToH5(WebView webView) {
        webView.addJavascriptInterface(new Object() {

            // Returns "header.payload.signature" carrying the current token for the H5 page
            @JavascriptInterface
            public String TALAccSDKGetTalTokenJSMsgHandler(String param) {
                try {
                    // time is Unix seconds as text; for example 12345678 ms becomes "12345".
                    String time = System.currentTimeMillis() / 1000 + "";
                    JSONObject head = new JSONObject();
                    // The header records the algorithm name "sha1" and the key version reported by
                    // JNISecurity.
                    head.put("alg", "sha1");
                    head.put("key", JNISecurity.keyVersion());
                    // Newlines are removed from each Base64 part so the three parts join on a
                    // single line.
                    String header = TalAccAES.base64Encode(head.toString().getBytes()).replace("\n", "");

                    JSONObject payload = new JSONObject();
                    // The payload pairs the current session token with the time above, so each
                    // call produces a different signature.
                    payload.put("tal_token", TalAccApiFactory.getTalAccSession().getToken());
                    payload.put("time", time);
                    String payloadStr = TalAccAES.base64Encode(payload.toString().getBytes()).replace("\n", "");


                    // The signing input is the native key, then the payload, then the header, in
                    // that order. Example with parts K, P and H: the text hashed is K+P+H, not
                    // H+P+K, and changing the order changes the signature.
                    String sign = JNISecurity.getKey() + payloadStr + header;
                    String signStr = sign.replace("\n", "");
                    sign = Sha1Utils.encryptToSHA(signStr).replace("\n", "");
                    // The final value is header, payload and signature joined with dots, matching
                    // the shape named in the comment above.
                    String token = header + "." + payloadStr + "." + sign;
                    token = token.replace("\n", "");
                    TalAccLoggerFactory.getLogger("").i("modifyTokenAppToH5");
                    return token;

                } catch (Exception e) {
                    // Any exception while building the token gives the page an empty string
                    // instead of a token.
                    return "";
                }
            }

        }, "talAccSdk");
    }
}
