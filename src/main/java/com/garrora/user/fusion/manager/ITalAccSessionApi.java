package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * 用户登录态管理接口定义
 */
public interface ITalAccSessionApi {
    /**
     * 获取当前token
     *
     * @return 返回token,可能为空
     */
    String getToken();

    /**
     * 登陆后或者登陆前的token类型
     *
     * @return 1 登陆后token
     */
    int getTokenType();

    /**
     * 用于退出登陆,这里需要区分退出的类型
     *
     * @param type 退出类型
     * @return 退出是否成功
     */
    boolean logout(int type);

    /**
     * 用于退出登陆，区分类型参考logout接口
     *
     * @param type        退出类型
     * @param talAreaCode 专区
     * @return 退出是否成功
     */
    boolean logout(int type, String talAreaCode);

    /**
     * 获取当前talId
     *
     * @return 返回talId, 可能为空
     */
    String getTalId();

    /**
     * 该接口返回当前登录状态
     *
     * @return int 登陆状态
     */
    int getLoginStatus();

    /**
     * 传入TOKEN进行SDK的token修改统一
     *
     * @param normalToken 登陆态token
     */
    boolean setModifiedToken(String normalToken);

    /**
     * 传入TOKEN进行SDK的访客token修改统一
     *
     * @param TouristToken 访客token
     */
    boolean setModifiedTouristToken(String TouristToken);

    /**
     * 获取当前身份模式
     */
    int getIdentityMode();

    /**
     * 设置当前身份模式
     *
     * @param identityModel 模式
     */
    boolean setIdentityMode(int identityModel);

    /**
     * 访客登陆
     *
     * @param callBack
     */
    void touristLogin(TalAccApiCallBack<TalAccResp.TouristLoginResp> callBack);
}
