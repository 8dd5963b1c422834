package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.content.Context;

import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;

/**
 * Obtain this through TalAccApiFactory.getTalAccQuickLoginApi, which creates a TalAccQuickLoginImp
 * on first use and hands back that same instance afterwards. The share and phone-number entry
 * points report through a TalAccQuickLoginListener, and the other calls use a TalAccApiCallBack.
 * The two wechatLoginResponseHandle overloads differ only in the extra TalAccWechatLoginConfig.
 * Call checkPhoneNumberLoginAvailable before phoneNumberLogin, and fall back to regular login when
 * it is unavailable.
 */
public interface ITalAccQuickLogInApi {
    /**
     * 退出一键登陆
     */
    void quitQuickLogin();

    /**
     * 检测一键登陆开关
     *
     * @return 开关状态
     */
    boolean checkAuthLoginSwitch();


    /**
     * 验证手机号是否可以走快捷登陆
     *
     * @param activity 当前的activity
     * @param callBack 回调
     */
    void checkPhoneNumberLoginAvailable(Activity activity,
                                        TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack);

    /**
     * 发起微信登陆
     *
     * @param context 上下文
     * @param entry   入口
     */
    boolean wechatLogin(Context context, String entry);

    /**
     * 处理微信登陆返回结果
     *
     * @param activity                   当前的activity
     * @param s                          微信返回数据
     * @param tokenRespTalAccApiCallBack 回调
     */
    boolean wechatLoginResponseHandle(Activity activity, String s, TalAccApiCallBack<TalAccResp.TokenResp> tokenRespTalAccApiCallBack);


    /**
     * 处理微信登陆返回结果
     *
     * @param activity                   当前的activity
     * @param s                          微信返回数据
     * @param tokenRespTalAccApiCallBack 回调
     * @param config                     微信登陆配置
     */
    boolean wechatLoginResponseHandle(Activity activity, String s, TalAccApiCallBack<TalAccResp.TokenResp> tokenRespTalAccApiCallBack, TalAccWechatLoginConfig config);

    /**
     * 直接打开分享登陆
     *
     * @param activity 指定当前的activity为宿主进行跳转
     * @param config   用户配置
     * @param listener 事件监听
     */
    void openShareLogin(Activity activity, TalAccShareLoginConfig config, TalAccQuickLoginListener listener);

    /**
     * 打开闪验界面，需手动关闭
     *
     * @param activity          指定当前的activity为宿主进行跳转
     * @param shareLogInConfig  用户配置
     * @param opAuthLoginConfig 授权登陆配置
     * @param listener          事件监听
     */
    void openQuickLoginManualClose(Activity activity, TalAccShareLoginConfig shareLogInConfig,
                                   TalAccOpAuthLoginConfig opAuthLoginConfig, TalAccQuickLoginListener listener);

    /**
     * 手机号登陆
     * 第一步:调用checkPhoneNumberLoginAvailable判断手机号是否可以免密登陆
     * 第二步:如果手机号可以使用免密登陆,直接调用当前方法即可,如果无法免密登陆继续使用常规登陆即可
     *
     * @param activity 指定当前的activity为宿主进行跳转
     * @param config   用户配置
     * @param listener 事件监听
     */
    void phoneNumberLogin(Activity activity, TalAccShareLoginConfig config, TalAccQuickLoginListener listener);
}
