/*
 * Sends a person's name and number to the credential-identify endpoint and hands the server's
 * string result, or its error, to the caller. A request is sent only when both config and callback
 * are present and the SDK is initialised.
 */
package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.security.TalAccAuthenticationConfig;

/**
 * 身份认证
 */
public class TalAccIdentityApi implements ITalAccIdentityApi {

    @Override
    public void identityAuthentication(TalAccAuthenticationConfig config, final TalAccApiCallBack<String> callBack) {

        // A null callback or config returns at once, without any callback or request.
        if (callBack == null || config == null) {
            return;
        }
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        // The anonymous wrapper only forwards both outcomes to the caller; TalAccCallBackImp is
        // told to treat the reply data as a String.
        TalAccCallBackImp<String> requestCallBack = new TalAccCallBackImp<String>(new TalAccApiCallBack<String>() {
            @Override
            public void onSuccess(String tokenResp) {
               callBack.onSuccess(tokenResp);
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                callBack.onError(error);
            }
        }).setDataClass(String.class);
        TalHttpRequestParams httpRequestParam = new TalHttpRequestParams();
        httpRequestParam.addBodyParam("name",  config.getName());
        httpRequestParam.addBodyParam("number", config.getNumber());
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_USER_CRED_IDENTIFY(), httpRequestParam, requestCallBack);


    }
}
