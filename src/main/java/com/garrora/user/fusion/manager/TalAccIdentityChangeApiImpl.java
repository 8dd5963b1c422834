/*
 * Three identity-mode requests, each posting the requested mode and reporting through an inner
 * callback wrapped in TalAccCallBackImp with ChangeIdentityResp as the data class. changeIdentity
 * sends the model's token as a Cookie header and stores the returned mode in the session.
 * switchIdentity also stores the returned token and logs request, success and failure events
 * through TalAccUmsManager. switchIdentityNotice leaves the session untouched and only logs events
 * around the call. Each method reports error 13200 and stops when the SDK is not initialised.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccIdentityChangeApiImpl implements ITalAccIdentityChangeApi {

    /**
     * Package-private, so instances can only be created from within this package.
     */
    TalAccIdentityChangeApiImpl() {}

    @Override
    public void changeIdentity(TalAccReq.ChangeIdentityReq model, final TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        TalAccApiCallBack<TalAccResp.ChangeIdentityResp> innerCallBack = new TalAccApiCallBack<TalAccResp.ChangeIdentityResp>() {
            @Override
            public void onSuccess(TalAccResp.ChangeIdentityResp changeIdentityResp) {
                if (changeIdentityResp == null) {
                    // A null response reaches the caller as onError with a null error, whereas the
                    // two switch methods build a 20001 error.
                    callBack.onError(null);
                } else {
                    TalAccApiFactory.getTalAccSession().setIdentityMode(changeIdentityResp.getTalMode());
                    callBack.onSuccess(changeIdentityResp);
                }
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                // The base class's onError runs before the caller is told.
                super.onError(error);
                callBack.onError(error);
            }
        };
        TalAccCallBackImp<TalAccResp.ChangeIdentityResp> requestCallBack = new TalAccCallBackImp<TalAccResp.ChangeIdentityResp>(innerCallBack, 1).setDataClass(TalAccResp.ChangeIdentityResp.class);
        TalHttpRequestParams httpRequestParam = new TalHttpRequestParams();
        httpRequestParam.addBodyParam("mode", String.valueOf(model.mode));
        // The token comes from the request model, not from the session, and is sent as a tal_token
        // cookie.
        httpRequestParam.addHeaderParam("Cookie", "tal_token=" + model.tal_token);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_CHANGE_IDENTITY(), httpRequestParam, requestCallBack);

    }

    @Override
    public void switchIdentity(Activity activity, TalAccReq.ChangeIdentityReq model, final TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack) {

        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        // The request event is logged before the call, so it is counted even when the request
        // later fails.
        TalAccUmsManager.getInstance().onSystem(null, "03_00_03_00_QQSFQH", "QSFQH");
        TalAccApiCallBack<TalAccResp.ChangeIdentityResp> innerCallBack = new TalAccApiCallBack<TalAccResp.ChangeIdentityResp>() {
            @Override
            public void onSuccess(TalAccResp.ChangeIdentityResp changeIdentityResp) {
                if (changeIdentityResp == null) {
                    callBack.onError(new TalAccErrorMsg(20001, "返回数据异常", false));
                } else {
                    // The caller is notified before the session's mode and token are updated, so
                    // code inside its onSuccess still reads the old values.
                    callBack.onSuccess(changeIdentityResp);
                    TalAccApiFactory.getTalAccSession().setIdentityMode(changeIdentityResp.getTalMode());
                    TalAccSessionApiImp.getInstance().setToken(changeIdentityResp.getTalToken());
                    TalAccUmsManager.getInstance().onSystem(null, "03_00_03_00_SFQHCG", "SFQHCG");
                }
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                super.onError(error);
                callBack.onError(error);
                // The failure event is logged only after the caller has been told.
                TalAccUmsManager.getInstance().onSystem(null, "03_00_03_00_SFQHSB", "SFQHSB");
            }
        };

        TalAccCallBackImp<TalAccResp.ChangeIdentityResp> requestCallBack = new TalAccCallBackImp<TalAccResp.ChangeIdentityResp>(innerCallBack, 1).setDataClass(TalAccResp.ChangeIdentityResp.class);
        TalHttpRequestParams httpRequestParam = new TalHttpRequestParams();
        httpRequestParam.addBodyParam("mode", String.valueOf(model.mode));
        // Unlike changeIdentity, no Cookie header is set here; only mode goes in the body.
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_SWITCH_IDENTITY(), httpRequestParam, requestCallBack);


    }

    @Override
    public void switchIdentityNotice(Activity activity, TalAccReq.ChangeIdentityReq model, final TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack) {

        // Logged before the init check, so the event is recorded even when the call is refused
        // with 13200.
        TalAccUmsManager.getInstance().onSystem(null, "03_00_02_00_QQCXSX", "QQCXSX");

        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        TalAccApiCallBack<TalAccResp.ChangeIdentityResp> innerCallBack = new TalAccApiCallBack<TalAccResp.ChangeIdentityResp>() {
            @Override
            public void onSuccess(TalAccResp.ChangeIdentityResp changeIdentityResp) {
                if (changeIdentityResp == null) {
                    callBack.onError(new TalAccErrorMsg(20001, "返回数据异常", false));
                } else {

                    // Any non-zero notice code records an extra event; the response is passed on
                    // to the caller either way.
                    if (changeIdentityResp.getNotice().getCode() != 0) {
                        TalAccUmsManager.getInstance().onSystem(null, "03_00_02_00_SFDSX", "SFDSX");
                    }

                    callBack.onSuccess(changeIdentityResp);


                }
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                super.onError(error);
                callBack.onError(error);
            }
        };

        TalAccCallBackImp<TalAccResp.ChangeIdentityResp> requestCallBack = new TalAccCallBackImp<TalAccResp.ChangeIdentityResp>(innerCallBack, 1).setDataClass(TalAccResp.ChangeIdentityResp.class);
        TalHttpRequestParams httpRequestParam = new TalHttpRequestParams();
        httpRequestParam.addBodyParam("mode", String.valueOf(model.mode));

        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_SWITCH_IDENTITY_NOTICE(), httpRequestParam, requestCallBack);


    }
}
