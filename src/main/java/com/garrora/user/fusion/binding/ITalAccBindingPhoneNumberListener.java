/*
 * Tells the host about the phone-binding page's loading state, success with a token, failure by
 * page type, cancel, skip and a jump to other login.
 */
package com.garrora.user.fusion.binding;

import com.garrora.user.fusion.entity.TalAccResp;

/**
 * 绑定手机号页面的结果回调
 */
public interface ITalAccBindingPhoneNumberListener {
    void loading(boolean isShow);

    void success(TalAccResp.TokenResp tokenResp);

    void fail(int pageType);

    void cancel();

    void jumpOtherLogin();

    void skip(String ctx);
}
