/*
 * Builds the POST body for the captcha request and sends it through TalHttpManager with its
 * default parameters. The response is delivered to the caller's callback, which is wrapped
 * together with the TalAccResponseGraphicsVerify class.
 */
package com.garrora.user.fusion.security;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccResponseGraphicsVerify;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;

public class TalAccGraphicsModel {

    public void requestGraphicsVerify(TalAccGraphicsRequest graphicsRequest, final TalAccApiCallBack<TalAccResponseGraphicsVerify> callback) {
        TalAccCallBackImp<TalAccResponseGraphicsVerify> callBackImp = new TalAccCallBackImp<TalAccResponseGraphicsVerify>(callback).setDataClass(TalAccResponseGraphicsVerify.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // Body parameters are added only when scene is "4", and the phone fields only when use is
        // also "4"; any other scene sends an empty body. For example, scene "4" with use "1" sends
        // only scene and use.
        if ("4".equals(graphicsRequest.getScene())) {
            params.addBodyParam("scene", graphicsRequest.getScene());
            params.addBodyParam("use", graphicsRequest.getUse());
            if ("4".equals(graphicsRequest.getUse())) {
                params.addBodyParam("phone_code", graphicsRequest.getPhoneCode());
                params.addBodyParam("phone", graphicsRequest.getPhone());
            }
        }
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CAPTCHA_GET(), params, callBackImp);
    }

}
