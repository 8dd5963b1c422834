/*
 * Builds and posts the HTTP requests of the merge flow and keeps no state of its own. Each method
 * wraps the caller's callback in TalAccCallBackImp, telling it which response class to parse into.
 * It then fills a TalHttpRequestParams and posts through TalHttpManager.postWithDefaultParam.
 * Methods that take a token send it as a tal_token cookie, while the SMS methods and manualMerge
 * send no cookie. merge and check post to the same URL; check adds tal_code and sets its own
 * timeouts.
 */
package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;

public class TalAccMergeBll {
    /**
     * 自动合并
     */
    public void merge(String token,String tag,TalAccApiCallBack<TalAccResp.TokenResp> callBack){
        // setDataClass returns the wrapper, so the chained call yields the callback that parses
        // the body into TokenResp.
        TalAccCallBackImp<TalAccResp.TokenResp> cb = new TalAccCallBackImp<TalAccResp.TokenResp>(callBack)
                .setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // The token travels as the cookie header "tal_token=<token>". A null token becomes the
        // text "tal_token=null" through string concatenation.
        params.addHeaderParam("Cookie","tal_token="+token);
        // The auto-confirm page passes merge_info.manual_code here.
        params.addBodyParam("tal_tag",tag);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE(),params,cb);
    }

    /**
     * 发送手机验证码
     */
    public void sendSmsCode(String token, String send_type, TalAccApiCallBack<TalAccResp.StringResp> callBack){
        TalAccCallBackImp<TalAccResp.StringResp> cb = new TalAccCallBackImp<TalAccResp.StringResp>(callBack)
                .setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addHeaderParam("Cookie","tal_token="+token);
        params.addBodyParam("send_type",send_type);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE_SEND_CODE(),params,cb);
    }

    /**
     * 校验验证码是否正确
     */
    public void check(String token,String tag,String tal_code,TalAccApiCallBack<TalAccResp.TokenResp> callBack){
        TalAccCallBackImp<TalAccResp.TokenResp> cb = new TalAccCallBackImp<TalAccResp.TokenResp>(callBack)
                .setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // Only this request overrides the timeouts, to 3000 connect and 1000 read in the units
        // TalHttpRequestParams uses; the other requests keep the defaults.
        params.setCONNECT_TIME(3000);
        params.setREAD_TIME(1000);
        params.addHeaderParam("Cookie","tal_token="+token);
        params.addBodyParam("tal_tag",tag);
        params.addBodyParam("tal_code",tal_code);
        // Same endpoint as merge; the added tal_code body field is the only difference in the
        // request.
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE(),params,cb);
    }

    /**
     * 取消合并
     */
    public void cancel(String token, int fusion_cancel_auto_pop_sr, TalAccApiCallBack<TalAccMergeResult> talAccApiCallBack) {
        TalAccCallBackImp<TalAccMergeResult> cb = new TalAccCallBackImp<TalAccMergeResult>(talAccApiCallBack)
                .setDataClass(TalAccMergeResult.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addHeaderParam("Cookie","tal_token="+token);
        // The int is sent as its decimal string, so 1 becomes "1".
        params.addBodyParam("tal_sign",""+fusion_cancel_auto_pop_sr);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_ACCOUNT_MERGE_CANCEL(),params,cb);
    }

    /**
     * 发送短信验证码
     */
    public void smsSend(String codeType,String sendTYpe,TalAccApiCallBack<TalAccResp.StringResp> talAccApiCallBack){
        TalAccCallBackImp<TalAccResp.StringResp> cb = new TalAccCallBackImp<TalAccResp.StringResp>(talAccApiCallBack)
                .setDataClass(TalAccResp.StringResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // No cookie header is added, so this request is not tied to a tal_token.
        params.addBodyParam("code_type",codeType);
        params.addBodyParam("send_type",sendTYpe);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SMS_SENDK(),params,cb);
    }



    /**
     * 验证短信验证码是否正确
     */
    public void smsValid(String smsCode,String codeType, TalAccApiCallBack<TalAccResp.TokenResp> callBack){
        TalAccCallBackImp<TalAccResp.TokenResp> cb = new TalAccCallBackImp<TalAccResp.TokenResp>(callBack)
                .setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("sms_code",smsCode);
        params.addBodyParam("code_type",codeType);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SMS_VALID(),params,cb);
    }
    
    
    /**
     * Sends only tal_tag to the manual-merge URL, with no tal_token cookie.
     */
    public void manualMerge(String tag,TalAccApiCallBack<TalAccResp.TokenResp> callBack){
        TalAccCallBackImp<TalAccResp.TokenResp> cb = new TalAccCallBackImp<TalAccResp.TokenResp>(callBack)
                .setDataClass(TalAccResp.TokenResp.class);
        
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tal_tag",tag);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_MANUAL_MERGE(),params,cb);
    }
}
