/*
 * Hands out one shared implementation per API interface. Each is created lazily on its first
 * request and then kept in a static field. The session API is not cached here and instead comes
 * from TalAccSessionApiImp.getInstance().
 */
package com.garrora.user.fusion.manager;

public class TalAccApiFactory {

    private static ITalAccRequestApi talAccRequestApi;
    private static ITalAccAfterLoginApi talAccAfterLoginApi;
    private static ITalAccSecurityApi talAccSecurityApi;
    private static ITalAccIdentityApi talAccIdentityApi;
    private static ITalAccIdentityChangeApi talAccIdentityChangeApi;
    private static ITalAccQuickLogInApi mTalAccQuickLogInApi;

    /**
     * The private constructor means only the static getters are used.
     */
    private TalAccApiFactory() {

    }

    /**
     * Created on the first call; later calls return the same TalAccRequestApiImp.
     */
    public static ITalAccRequestApi getTalAccRequestApi() {
        if (null == talAccRequestApi) {
            talAccRequestApi = new TalAccRequestApiImp();
        }
        return talAccRequestApi;
    }

    /**
     * Each call delegates to the session singleton rather than a field of this class.
     */
    public static ITalAccSessionApi getTalAccSession() {
        return TalAccSessionApiImp.getInstance();
    }

    /**
     * 获取快捷登陆的API
     *
     * @return 快捷登陆接口
     */
    public static ITalAccQuickLogInApi getTalAccQuickLoginApi() {
        if (null == mTalAccQuickLogInApi) {
            mTalAccQuickLogInApi = new TalAccQuickLoginImp();
        }
        return mTalAccQuickLogInApi;
    }


    /**
     * 获取账户合并API
     */
    public static ITalAccAfterLoginApi getTalAccAfterLoginApi() {
        if (null == talAccAfterLoginApi) {
            talAccAfterLoginApi = new TalAccAfterLoginApiImp();
        }
        return talAccAfterLoginApi;
    }

    /**
     * 获取安全验证API
     */
    static ITalAccSecurityApi getTalAccSecurityApi() {
        // Package-private getter, so only classes in this package obtain the security API.
        if (null == talAccSecurityApi) {
            talAccSecurityApi = new TalAccSecurityApi();
        }
        return talAccSecurityApi;
    }

    /**
     * 获取身份api
     */
    public static ITalAccIdentityApi getTalAccIdentityApi() {
        if (null == talAccIdentityApi) {
            talAccIdentityApi = new TalAccIdentityApi();
        }
        return talAccIdentityApi;
    }

    /**
     * 获取切换身份api
     */
    public static ITalAccIdentityChangeApi getTalAccIdentityChangeApi() {
        if (null == talAccIdentityChangeApi) {
            talAccIdentityChangeApi = new TalAccIdentityChangeApiImpl();
        }
        return talAccIdentityChangeApi;
    }
}
