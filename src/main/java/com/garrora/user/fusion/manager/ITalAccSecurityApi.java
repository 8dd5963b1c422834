package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.security.ITalAccGraphicsVerifiyViewManager;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyConfig;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyResp;

/**
 * 安全验证接口定义
 */
interface ITalAccSecurityApi {
    /**
     * 图形验证码认证接口
     */
    ITalAccGraphicsVerifiyViewManager graphicsVerify(Activity context, TalAccGraphicsVerifyConfig talAccGraphicsVerifyConfig,
                                                     TalAccApiCallBack<TalAccGraphicsVerifyResp> callBack);
}
