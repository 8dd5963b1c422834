package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Every method reports through the same response type. The switch variants also take the current
 * Activity, and switchIdentityNotice additionally passes the result on to the related business
 * code.
 */
public interface ITalAccIdentityChangeApi {
    /**
     * 切换身份
     *
     * @param req
     * @param callBack
     */
    void changeIdentity(TalAccReq.ChangeIdentityReq req,
                        TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack);

    /**
     * 切换身份
     *
     * @param activity
     * @param req
     * @param callBack
     */
    void switchIdentity(Activity activity, TalAccReq.ChangeIdentityReq req,
                        TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack);

    /**
     * 切换身份,切换结果通知到相关业务
     *
     * @param activity 当前页面
     * @param req      切换身份请求
     * @param callBack 切换身份结果
     */
    void switchIdentityNotice(Activity activity, TalAccReq.ChangeIdentityReq req,
                              TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack);
}
