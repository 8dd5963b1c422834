/*
 * Callback contract for the quick-login flow. Subclasses must handle login success and failure.
 * Number-fetch failure, the loading point before authentication, the switch to another login
 * method and closing are optional hooks: by default they do nothing or only log to the TalFusion
 * logger.
 */
package com.garrora.user.fusion.listener;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

public abstract class TalAccQuickLoginListener {
    /**
     * 手机号登陆正常验证时候调用
     *
     * @param token 登陆所需要的token
     */
    public abstract void onLoginSuccess(TalAccResp.TokenResp token);

    /**
     * 手机号登陆服务器验证失败
     *
     * @param errorMsg 错误message
     */
    public abstract void onLoginFail(TalAccErrorMsg errorMsg);

    /**
     * 取号失败
     *
     * @param errorMsg 取号失败原因
     */
    public void onOpenLoginFail(TalAccErrorMsg errorMsg) {
    }

    /**
     * 取号成功，并且准备调用认证接口，此处可显示loading
     */
    public void onOpenLogin() {
        TalAccLoggerFactory.getLogger("TalFusion").i("onOpenLogin");
    }

    /**
     * 点击其他登陆方式时候会调用
     */
    public void onClickOtherLogin() {
        TalAccLoggerFactory.getLogger("TalFusion").i("onClickOtherLogin");
    }

    /**
     * By default this only logs the event; override it to react when the user closes the login
     * screen.
     */
    public void onClickClose() {
        TalAccLoggerFactory.getLogger("TalFusion").i("onClickClose");
    }
}
