package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.webkit.WebView;

import com.garrora.user.fusion.entity.TalAccAddressEntity;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * 用户账号sdk提供的所有请求服务定义
 */
public interface ITalAccRequestApi {
    /**
     * 通过code换token
     *
     * @param code
     */
    void code2Token(String code);

    /**
     * 获取个人安全信息
     *
     * @param callBack
     */
    void getUserSafeInfo(TalAccApiCallBack<TalAccResp.SafeInfoResp> callBack);

    /**
     * 设置手机号码
     *
     * @param req
     * @param callBack
     */
    void setPhone(TalAccReq.SetPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack);

    /**
     * 更改手机号码，用于用户手机号码修改
     *
     * @param callBack
     */
    void changePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 设置密码
     *
     * @param req
     * @param callBack
     */
    void setPassword(TalAccReq.SetPasswordReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 校验密码
     *
     * @param req
     * @param callBack
     */
    void checkPassword(TalAccReq.CheckPasswordReq req, TalAccApiCallBack<TalAccResp.CheckPasswordResp> callBack);

    /**
     * 账号编辑信息
     *
     * @param req
     * @param callBack
     */
    void editUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 获取班级信息
     *
     * @param callBack
     */
    void getClassInfo(TalAccApiCallBack<TalAccResp.ClassInfo> callBack);

    /**
     * 地址列表
     *
     * @param callBack
     */
    void getAddressList(TalAccApiCallBack<TalAccResp.AddressListResp> callBack);

    /**
     * 地址信息详情
     *
     * @param req
     * @param callBack
     */
    void getAddressDetail(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccAddressEntity> callBack);


    /**
     * 删除地址信息
     *
     * @param req
     * @param callBack
     */
    void deleteAddress(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 检测手机号码信息是否被占用
     *
     * @param req
     * @param callBack
     */
    void checkPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack);

    /**
     * 修改地址信息
     *
     * @param req
     * @param callBack
     */
    void editAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 新增地址
     *
     * @param req
     * @param callBack
     */
    void addAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.AddAddressResp> callBack);

    /**
     * 密码登录
     *
     * @param req
     * @param callBack
     */
    void loginByPassWord(Activity activity, TalAccReq.LoginByPwdReq req, int xPos, int yPos, TalAccApiCallBack<TalAccResp.TokenResp> callBack);

    /**
     * 验证码登录
     *
     * @param req
     * @param callBack
     */
    void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int xPos, int yPos, TalAccApiCallBack<TalAccResp.TokenResp> callBack);

    /**
     * token登录
     *
     * @param req
     * @param callBack
     */
    void loginByToken(TalAccReq.LoginByTokenReq req, TalAccApiCallBack<TalAccResp.TokenResp> callBack);

    /**
     * 获取电话号码地区码
     *
     * @param callBack
     */
    void getPhoneCodeList(TalAccApiCallBack<TalAccResp.PhoneCodeListResp> callBack);

    /**
     * 获取国外电话号码地区码
     *
     * @param callBack
     */
    void getForeignPhoneCodeList(TalAccApiCallBack<TalAccResp.ForeignPhoneCodeListResp> callBack);

    /**
     * 修改共享账户头像
     *
     * @param req
     * @param callBack
     */
    void modifyGroupAvatar(TalAccReq.SetModifyGroupAvatarReq req, TalAccApiCallBack<TalAccResp.ModifyGroupAvatarResp> callBack);

    /**
     * 用户分享获取分享信息
     *
     * @param req
     * @param callBack
     */
    void getAccountSharedInfo(TalAccReq.GetSharedInfoReq req, TalAccApiCallBack<TalAccResp.AccountSharedInfoResp> callBack);

    /**
     * 用户分享获取分享列表
     *
     * @param req
     * @param callBack
     */
    void getGroupAccountList(TalAccReq.GetGroupAccountListReq req, TalAccApiCallBack<TalAccResp.GroupAccountListResp> callBack);

    /**
     * 设置共享账户角色信息
     *
     * @param req
     * @param callBack
     */
    void setGroupAccountMember(TalAccReq.SetGroupAccountMemberReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 删除共享账户
     *
     * @param req
     * @param callBack
     */
    void delGroupAccount(TalAccReq.DelGroupAccountReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 添加共享账户
     *
     * @param req
     * @param callBack
     */
    void addGroupAccount(TalAccReq.AddGroupAccountReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 共享账户验证码
     *
     * @param req
     * @param callBack
     */
    void sendAccountGroupSms(TalAccReq.SendAccountGroupSmsReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    /**
     * 修改共享账户用户
     *
     * @param req
     * @param callBack
     */
    void modifyAccountGroupUser(TalAccReq.ModifyGroupAccountUserReq req, TalAccApiCallBack<TalAccResp.ModifyAccountGroupUserResp> callBack);

    /**
     * 共享账户登录
     *
     * @param req
     * @param callBack
     */
    void changeAccountGroupLogin(TalAccReq.ChangeAccountGroupLoginReq req, TalAccApiCallBack<TalAccResp.ChangeGroupAccountLoginResp> callBack);

    /**
     * 上传用户头像接口
     */
    void uploadAvatar(TalAccReq.UploadAvatar param, TalAccApiCallBack<TalAccResp.UploadAvatarResp> mTalAccApiCallBack);

    /**
     * 传入本地图片路径进行用户头像上传
     *
     * @param bitmapPath Bitmap本地路径
     * @param callback   Callback
     */
    void uploadAvatar(String bitmapPath, TalAccApiCallBack<TalAccResp.UploadAvatarResp> callback);

    /**
     * 将app的token同步到h5
     */
    void modifyTokenAppToH5(WebView webview);

    /**
     * 发送短信验证码
     */
    void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq param, TalAccApiCallBack<TalAccResp.StringResp> mTalAccApiCallBack);

    /**
     * 登陆后设置密码
     */
    void setPasswordWithLogin(TalAccReq.SetPasswordReq param, TalAccApiCallBack<TalAccResp.SetPasswordWithLoginResp> mTalAccApiCallBack);

    /**
     * 登陆后设置密码带安全模块验证
     */
    void setPasswordWithLogin(Activity activity, TalAccReq.SetPasswordReq param, TalAccApiCallBack<TalAccResp.SetPasswordWithLoginResp> mTalAccApiCallBack);

    /**
     * The only member here without a description. This interface fixes neither the unit nor the
     * accepted range of the float.
     */
    void setLandWidthSize(float landWidthSize);
}
