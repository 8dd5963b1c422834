/*
 * Sends signed form posts and file uploads on a pool of ten background threads and hands the
 * outcome to a callback on the main thread. The public entry points first call setDefaultParam,
 * which adds device, client, language, cookie and tracing headers, encrypts the values of listed
 * sensitive keys and then signs the body. The request then goes out through the inherited sendPost
 * or realUpload. A thrown failure is retried while retries remain, with the inherited useIp flag
 * flipped, and handleHttpResult turns the response into onSuccess, onError or onFail while
 * reporting each stage through onEvent.
 */
package com.garrora.user.fusion.http;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.JNISecurity;
import com.garrora.user.fusion.util.MD5Utils;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TalHttpManager extends TalAccBaseHttp {
    /**
     * Body keys whose non-empty values filterSpecial replaces with AES-encoded text; a key must
     * match an entry exactly, so "Phone" or "phone_no" are left as they are.
     */
    private static final String[] FILTER_PARAMS = {"phone", "password", "symbol", "detail", "name", "realname", "new_pwd", "old_pwd", "number", "pwd", "bank_card", "credit_card", "mobile", "fax", "address", "id_card", "email", "pp_question", "pp_answer", "telephone", "fingerprint", "account", "pwd_pay", "express_number", "order_number", "id", "bank_no"};
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile TalHttpManager instance;
    /**
     * Core threads may time out, so idle workers end after 10 seconds.
     */
    private ExecutorService mExecutorService=new ThreadPoolExecutor(10,10, 10L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    /**
     * The first check avoids taking the lock once the instance exists; the second, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static TalHttpManager getInstance() {
        if (instance == null) {
            synchronized (TalHttpManager.class) {
                if (instance == null) {
                    instance = new TalHttpManager();
                }
            }
        }
        return instance;
    }

    private TalHttpManager(){
        ((ThreadPoolExecutor) mExecutorService).allowCoreThreadTimeOut(true);
    }



    /**
     * The callback must be non-null here because setUrl is called on it directly, although
     * handleHttpResult checks for null before each delivery. Each retry submits a new task instead
     * of looping inside the current one, and isFirst=false keeps a retry from logging a second
     * requestStart event.
     */
    private void post(final String url, final TalHttpRequestParams params, final int retryTime, final boolean isFirst, final TalHttpCallBack callBack){
        callBack.setUrl(url);
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isFirst){
                        onEvent(params.getBodyParam(),url,"requestStart","发起请求",null);
                    }
                    TalHttpResponse res=sendPost(url,params);
                    TalAccLoggerFactory.getLogger("TalFusion").i("url:"+url+"   res:"+res.getCode()+res.getResult());
                    handleHttpResult(params.getBodyParam(),url,res,callBack,"");
                }catch (Exception e){
                    // Retries only when attempts remain and the device reports a network; with
                    // retryTime 1 from postWithDefaultParam, a failure gives one retry and a
                    // second failure reaches the else branch.
                    if(retryTime>0&& TalAccSdk.getInstance().isNetAvailable()) {
                        onEvent(new HashMap(), url, "requestRestart", "发起重试", new TalAccErrorMsg(getErrorCode(e), e.toString(),false));
                        // Flipping the shared useIp flag changes it for every request on this
                        // manager, not only this one; onEvent records its value with each event.
                        useIp = !useIp;
                        post(url, params, retryTime - 1, false, callBack);
                    }else {
                        TalAccLoggerFactory.getLogger("TalFusion").i("url:" + url + "   err:" + e);
                        int code = getErrorCode(e);
                        // The callback receives the localized generic network error string, while
                        // the exception text goes only into the event through errorMsgDetail.
                        handleHttpResult(params.getBodyParam(),url,new TalHttpResponse(code, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_net_error)),callBack,e.toString());
                    }
                }
            }
        });
    }

    /**
     * Retries follow the same rules as post, but setUrl is not called on the callback here.
     */
    public void uploadFile(final String url, final TalHttpRequestParams params, final int retryTime, final boolean isFirst, final TalHttpCallBack callBack){
        // An empty file map is rejected before anything is queued, and onFail then runs on the
        // calling thread, not through the main-thread handler used for every other outcome.
        if(params.getFileParam()==null||params.getFileParam().isEmpty()){
            if(callBack!=null){
                callBack.onFail(13202,"文件参数为空");
            }
            return;
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isFirst){
                        onEvent(params.getBodyParam(),url,"requestStart","发起请求",null);
                    }
                    TalHttpResponse res=realUpload(url,params);
                    TalAccLoggerFactory.getLogger("TalFusion").i("url:"+url+"   res:"+res.getCode()+res.getResult());
                    handleHttpResult(params.getFileParam(),url,res,callBack,"");
                }catch (Exception e){
                    if(retryTime>0&& TalAccSdk.getInstance().isNetAvailable()) {
                        onEvent(new HashMap(), url, "requestRestart", "发起重试", new TalAccErrorMsg(getErrorCode(e), e.toString(),false));
                        useIp = !useIp;
                        uploadFile(url, params, retryTime - 1, false, callBack);
                    }else {
                        TalAccLoggerFactory.getLogger("TalFusion").i("url:" + url + "   err:" + e);
                        int code = getErrorCode(e);
                        handleHttpResult(params.getFileParam(),url,new TalHttpResponse(code, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_net_error)),callBack,e.toString());
                    }
                }
            }
        });
    }

    public void uploadFileWithDefaultParam(final String url, final TalHttpRequestParams params,final TalHttpCallBack callback){
        setDefaultParam(params);
        uploadFile(url, params,1,true,callback);
    }

    /**
     * Runs on a pool thread, so onEvent calls happen there, and each callback call is posted to
     * the main looper. Only code 200 bodies are parsed; any other code, including the error codes
     * built in the retry branches, goes to onFail with res.getResult().
     */
    private void handleHttpResult(final Map<String,String> param, String url, TalHttpResponse res, final TalHttpCallBack callBack, String errorMsgDetail){
        Handler handler =new Handler(Looper.getMainLooper());
        final int code=res.getCode();
        if(code == 200){
            try {
                JSONObject jsonObject = new JSONObject(res.getResult());
                // A body lacking any of the three fields is only reported as requestUnusual and
                // parsing goes on; optInt returns 0 for a missing errcode, so such a body
                // continues down the success path with whatever data holds.
                if(!jsonObject.has("errcode")||!jsonObject.has("data")||!jsonObject.has("errmsg")){
                    onEvent(param, url, "requestUnusual", "请求异常", new TalAccErrorMsg(13203, res.getResult(), true));
                }
                final int errorCode = jsonObject.optInt("errcode");
                final Object data = jsonObject.opt("data");
                final String errorMsg = jsonObject.optString("errmsg");
                // errcode 0 means success; for example {"errcode":1001,"errmsg":"x","data":null}
                // reaches onError(1001,"x").
                if(errorCode==0){
                    onEvent(param, url, "requestSuccess", "请求成功",null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(callBack != null){
                                callBack.onSuccess(data);
                            }
                        }
                    });
                }else {
                    onEvent(param, url, "requestError", "请求失败", new TalAccErrorMsg(errorCode, errorMsg,true));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(callBack != null){
                                callBack.onError(errorCode,errorMsg);
                            }
                        }
                    });
                }
            }catch (JSONException je){
                onEvent(param, url, "requestError", "请求失败", new TalAccErrorMsg(13201, je.getMessage(),true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callBack != null){
                            callBack.onError(13201, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_data_parse_error));
                        }
                    }
                });
            }catch (Exception e){
                onEvent(param, url, "requestError", "请求失败", new TalAccErrorMsg(13240, e.toString(),true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callBack != null){
                            // Exceptions other than JSONException are delivered through onFail
                            // with code 13240, unlike the parse failure above, which uses onError.
                            callBack.onFail(13240, e.getMessage());
                        }
                    }
                });
            }
        }else {
            onEvent(param, url, "requestError", "请求失败", new TalAccErrorMsg(res.getCode(), errorMsgDetail,false));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onFail(res.getCode(),res.getResult());
                    }
                }
            });
        }
    }

    /**
     * Mutates the caller's params, adding headers and replacing sensitive body values, so the same
     * params object should not be reused for a second call.
     */
    public void postWithDefaultParam(final String url, final TalHttpRequestParams params, final TalHttpCallBack callback){
        setDefaultParam(params);
        post(url,params,1,true,callback);
    }

    private void setDefaultParam(TalHttpRequestParams params){
        params.addHeaderParam("device-id",TalDeviceUtils.getOnlyDeviceId());
        params.addHeaderParam("package-name", TalAccSdk.getInstance().getPackageName());
        params.addHeaderParam("client-id",TalAccSdk.getInstance().getClienId());
        params.addHeaderParam("User-agent", getUa());
        params.addHeaderParam("language",TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr()));
        // A Cookie header already set by the caller wins; the session token is added only when
        // none is present and the token is non-empty.
        if(!params.getHeaderParam().containsKey("Cookie") && !TextUtils.isEmpty(TalAccApiFactory.getTalAccSession().getToken())){
            params.addHeaderParam("Cookie", "tal_token=" + TalAccApiFactory.getTalAccSession().getToken());
        }
        params.addHeaderParam("ver-num",TalDeviceUtils.getVersionName(TalAccSdk.getInstance().getApplication()) +"|1.19.03");
        params.addHeaderParam("Tal-Encrypt-Type","single/1.1/"+JNISecurity.keyVersion());
        // The trace id hashes the device id together with the current millisecond, so it differs
        // for each call.
        params.addHeaderParam("traceid",MD5Utils.disgest(TalDeviceUtils.getOnlyDeviceId()+System.currentTimeMillis()));
        params.addHeaderParam("rpcid","1");
        // Values are replaced under their existing keys; the key set stays the same during the
        // loop.
        Map<String,String> paramMap=params.getBodyParam();
        if(paramMap!=null){
            // sensitive fields are encrypted in place before signing
            for(Map.Entry<String,String> entry : paramMap.entrySet()){
                String key=entry.getKey();
                String value=entry.getValue();
                value=filterSpecial(key,value);
                paramMap.put(key,value);
            }
        }
        // Signing comes after encryption, so the signature covers the encrypted values that are
        // actually sent.
        signParam(params);
    }

    /**
     * Builds key=value pairs in sorted key order with no separator, e.g. {b:"2", a:"1"} gives
     * "a=1b=2", and a null or empty value gives "key=". An empty body still signs an empty string.
     * Any exception is only logged, and the request then goes out without signature or timestamp
     * headers.
     */
    private void signParam(TalHttpRequestParams params){
        try {
            StringBuilder sb=new StringBuilder();
            String time=System.currentTimeMillis()+"";
            if(params.getBodyParam()!=null&&!params.getBodyParam().isEmpty()){
                List<String> keys=new ArrayList<>();
                for (Map.Entry<String,String> mapEntry : params.getBodyParam().entrySet()) {
                    keys.add(mapEntry.getKey());
                }
                Collections.sort(keys);
                for(String key:keys){
                    String value=params.getBodyParam().get(key);
                    if(TextUtils.isEmpty(value)){
                        value="";
                    }
                    sb.append(key).append("=").append(value);
                }
            }
            params.addHeaderParam("signature",JNISecurity.signJava(sb.toString(),time));
            // The timestamp header carries the same time value passed to signJava.
            params.addHeaderParam("timestamp",time);
        }catch (Exception e){
            TalAccLoggerFactory.getLogger("TalFusion").i(e.getMessage());
        }
    }

    /**
     * Gives "appName/version(device;androidRELEASE;sdk1.19.03)", URL-encoded as a whole if any
     * character takes more than one byte.
     */
    private String getUa(){
        Application application=TalAccSdk.getInstance().getApplication();
        return decodeChinese(TalDeviceUtils.getAppName(application) +"/"+ TalDeviceUtils.getVersionName(application)+
                "("+ TalDeviceUtils.getDeviceName()+";android"+ Build.VERSION.RELEASE+";sdk1.19.03)");
    }

    private String decodeChinese(String msg){
        // A string shorter in characters than in default-charset bytes holds a multi-byte
        // character; "App/1.0" has 7 of each and is returned unchanged. On an encoding failure the
        // result is an empty string.
        if(msg.length()<msg.getBytes().length){
            try {
                msg= URLEncoder.encode(msg,"UTF-8");
            }catch (Exception e){
                msg="";
                TalAccLoggerFactory.getLogger("TalFusion").i(e.getMessage());
            }
        }
        return msg;
    }

    /**
     * Every event carries url and useIp; errorCode, errorMsg and isBusinessError are added only
     * when err is non-null.
     */
    private void onEvent(Map<String,String> params,String url,String id,String group,TalAccErrorMsg err) {
        Map<String, String> eventParam = new HashMap<>();
        eventParam.put("url", url);
        eventParam.put("useIp", useIp+"");
        if (err != null) {
            eventParam.put("errorCode", err.getCode() + "");
            eventParam.put("errorMsg", err.getMsg());
            eventParam.put("isBusinessError", err.isBusinessError()+"");
        }
        TalAccUmsManager.getInstance().onSystem(eventParam,id,group);
    }

    /**
     * A missing network overrides the exception type. ConnectException is tested before
     * SocketException because it is a subclass, and SocketTimeoutException before IOException for
     * the same reason. Any other IOException maps to 13213, and non-I/O exceptions map to 13210.
     */
    private int getErrorCode(Exception e){
        if(!TalAccSdk.getInstance().isNetAvailable()){
            return 13215;
        }
        if (e instanceof UnknownHostException) {
            return 13212;
        }
        if (e instanceof ConnectException) {
            return 13214;
        }
        if (e instanceof SocketException) {
            return 13213;
        }
        if (e instanceof SocketTimeoutException) {
            return 13211;
        }
        if (e instanceof IOException) {
            return 13213;
        }
        return 13210;
    }

    /**
     * Stops at the first matching key; each encryption call gets the current time in milliseconds
     * as its second argument.
     */
    private String filterSpecial(String key,String value){
        for(String filterStr:FILTER_PARAMS){
            if(TextUtils.equals(key,filterStr)){
                if(!TextUtils.isEmpty(value)){
                    value = new String(JNISecurity.aesEncodeJava(value, System.currentTimeMillis() + ""));
                }
                break;
            }
        }
        return value;
    }
}
