/*
 * Singleton entry point that starts the push SDK, binds a user to the push server and spreads
 * registration across the device's push vendors. startPushSdk must run first; it stores the
 * Context and callback and picks the GSLB server for environment 0 or 1. bindUser then goes
 * through getAccessIpAddress, which either reuses an access point cached in PushConfig or fetches
 * one from GSLB, and dispatches on a request-type marker to channel setup, vendor lookup, bind,
 * unbind or receipt reporting. Vendor registrations return through internalCallback, which records
 * each push id and sends the bind body again. Every REST call is timed through requestInfoMap and
 * reported through LogReportUtils.
 */
package com.ixlatra.pushsdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.ixlatra.pushsdk.api.ApiClient;
import com.ixlatra.pushsdk.api.BindUserInfoReq;
import com.ixlatra.pushsdk.api.GslbServerApi;
import com.ixlatra.pushsdk.api.IRestApiCallbackType;
import com.ixlatra.pushsdk.api.PushInfo;
import com.ixlatra.pushsdk.api.PushServerApi;
import com.ixlatra.pushsdk.api.RestApiCallbackBindUser;
import com.ixlatra.pushsdk.api.RestApiCallbackChannelConf;
import com.ixlatra.pushsdk.api.RestApiCallbackReportRecvStatus;
import com.ixlatra.pushsdk.api.RestApiCallbackUnbindUser;
import com.ixlatra.pushsdk.api.RestApiCallbackVender;
import com.ixlatra.pushsdk.api.RestGetChannelsConfResp;
import com.ixlatra.pushsdk.api.RestGetVendorResp;
import com.ixlatra.pushsdk.api.RestPushAccessPointResp;
import com.ixlatra.pushsdk.api.RestResult;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.method.IPushSdkAPI;
import com.ixlatra.pushsdk.model.LogCommonPriData;
import com.ixlatra.pushsdk.model.LogRecvMsgBody;
import com.ixlatra.pushsdk.model.LogVenderActionBody;
import com.ixlatra.pushsdk.model.PushMessgaReportBody;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.model.ResultCode;
import com.ixlatra.pushsdk.utils.ChannelUtils;
import com.ixlatra.pushsdk.utils.ConfigureLog4J;
import com.ixlatra.pushsdk.utils.DeviceInfo;
import com.ixlatra.pushsdk.utils.LogReportUtils;
import com.ixlatra.pushsdk.utils.MD5Util;
import com.ixlatra.pushsdk.utils.NetworkUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.RomUtil;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.ixlatra.pushsdk.vender.emui.HuaweiPush;
import com.ixlatra.pushsdk.vender.miui.MiPush;
import com.ixlatra.pushsdk.vender.oppo.OPush;
import com.ixlatra.pushsdk.vender.talpush.TalPush;
import com.ixlatra.pushsdk.vender.vivo.VivoPush;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All mutable state lives in instance fields of the one object that getInstance returns, so every
 * public call and every asynchronous Retrofit callback reads and writes the same fields.
 */
public class MixPush implements IPushSdkAPI {

    private static final String TAG = MixPush.class.getSimpleName();


    /**
     * Volatile so that the first, unlocked read in getInstance sees a fully constructed object
     * once another thread has published it.
     */
    private volatile static MixPush instance = null;

    private Context mContext;
    /**
     * GSLB host, port and scheme, copied from PushConfig for the chosen environment in
     * startPushSdk and used only when getAccessIpAddress finds no cached access point.
     */
    private String mGslbSrvIpAddr;
    private String mGslbSrvPort;
    private boolean mIsGslbHttps;

    private String mAppId;
    private String mUserId;
    private String mClientId;
    private String mAppKey;    // app key
    private String mAppVersion;
    /**
     * Key from the GSLB access-point response, sent as the token header on every push-server
     * request; it stays null until a successful access-point response sets it.
     */
    private String mToken;
    /**
     * Client IP from the access-point response, copied into LogReportUtils.sCip and passed into
     * every log report.
     */
    private String mCip;
    /**
     * Environment selector that startPushSdk limits to 0 or 1; it is used again to pick the GSLB
     * domain for the Host header and to rewrite hosts in success logs.
     */
    private int mEnvMode;

    /**
     * Access-point list from the latest GSLB response; index 0 becomes the primary address and
     * index 1 the secondary.
     */
    private List<RestPushAccessPointResp.RestProxyEntity> mProxyList;
    private IPushCallback pushCallback;

    /**
     * Set only after the Context check passes and cleared by stopPushSdk; bindUser and unBindUser
     * refuse to run while it is false.
     */
    private volatile boolean mIsSdkStarted = false;          //sdk 是否已经开启
    /**
     * bindUser resets this to false, so the first vendor registration after each bind reports the
     * client id to the app exactly once.
     */
    private volatile boolean mIsAlreadyReportCid = false;   //是否已经上报cid

    /**
     * Passed unchanged to every ApiClient factory call; nothing in this class sets it to anything
     * but true.
     */
    private boolean mIsNetworkRequestRetry = true;   // set call back init retrofit retry network request
    /**
     * Vendor implementations whose register has been called; stopPushSdk walks this set to
     * unregister each one, and the HashSet keeps one entry per equal instance.
     */
    private Set<IPushBase> mInternalPushList = new HashSet<>();
    /**
     * Cleared when a new vendor list arrives and read in full by getBindPushInfoBody, so each bind
     * body lists every vendor registered since then.
     */
    private ConcurrentHashMap<PushVendor, String> mRegisterIdMap = new ConcurrentHashMap<>();   //注册成功的推送信息： pushvendor-->push id
    /**
     * A fresh random UUID for each bindUser, shared with LogReportUtils so that every log report
     * from that bind session carries the same trace id.
     */
    private String mTraceId;
    /**
     * Maps each in-flight Retrofit callback to its start time under the key startTime; a callback
     * passes itself as the key when it reports latency and then removes its entry.
     */
    private ConcurrentHashMap<Callback, HashMap<String, Object>> requestInfoMap = new ConcurrentHashMap<>();

    /**
     * Set only by the five-argument startPushSdk and passed to every vendor register call.
     */
    private int mSmallIconResId;  // 小图标

    private MixPush() {
    }

    /**
     * Double-checked locking: the outer null test avoids the lock once the instance exists, and
     * the inner test inside the lock stops two racing threads from each creating one.
     */
    public static MixPush getInstance() {
        if (instance == null) {
            synchronized (MixPush.class) {
                if (instance == null) {
                    instance = new MixPush();
                }
            }
        }
        return instance;
    }

    /**
     * 开启push服务
     */
    @Override
    public ResultCode startPushSdk(Context context,IPushCallback callback, String logFolderPath, final int envMode) {

        Log.i(TAG, "startPushSdk invoked!");
        // A second start does nothing and reports success, keeping the Context and callback from
        // the first start.
        if(mIsSdkStarted){
            Log.e(TAG, "push sdk already started!");
            return ResultCode.Result_OK;
        }

        // Only environments 0 and 1 are accepted; for example, envMode 2 returns Result_ParamErr
        // before any state changes.
        if(!(envMode == 1 || envMode == 0)){
            return ResultCode.Result_ParamErr;
        }
        mEnvMode = envMode;
        // 配置日志输出目录
        if (!TextUtils.isEmpty(logFolderPath)) {
            // The log4j configurator is created once; a later start with a path, once it already
            // exists, skips the existence check and only turns logging on again.
            if (ConfigureLog4J.getLogConfigurator() == null) {
                if (TextUtils.isEmpty(logFolderPath)) {
                    return ResultCode.Result_LogPathNotExist;
                }
                // A path that does not exist on disk ends the start with Result_LogPathNotExist
                // before mIsSdkStarted is set, so the caller can retry.
                if (!new File(logFolderPath).exists()) {
                    return ResultCode.Result_LogPathNotExist;
                }
                ConfigureLog4J.setLogConfigurator(new LogConfigurator());
                ConfigureLog4J.configure(logFolderPath);
            }
            PushLogUtils.turnOnLog(true);
        }

        PushLogUtils.i(TAG,"startPushSdk invoked!");
        // The Context is checked after logging setup, so a null Context can leave logging
        // configured while the SDK stays unstarted.
        if (context == null) {
            PushLogUtils.e(TAG, "startPushSdk -> Context is null, push sdk not start!");
            return ResultCode.Result_ParamErr;
        }

        this.pushCallback = callback;
        this.mContext = context;
        // The started flag is raised only after the Context and callback are stored, because every
        // later call reads both.
        mIsSdkStarted = true;

        //传入static context，供日志上报使用
        LogReportUtils.sContext = mContext;

        // Only the GSLB coordinates are resolved here; no network request is made until bindUser.
        String serverDomain = PushConfig.getGslbServerDomain(envMode);
        String serverPort = PushConfig.getGslbServerPort(envMode);
        boolean isServerHttps = PushConfig.isGslbServerHttps(envMode);
        mGslbSrvIpAddr = serverDomain;
        mGslbSrvPort = serverPort;
        mIsGslbHttps = isServerHttps;

        return ResultCode.Result_OK;
    }

    /**
     * 加载notification small icon
     */
    @Override
    public ResultCode startPushSdk(Context context, IPushCallback callback, String path , int smallIconId, int envMode){
        // The icon id is stored before delegating, so it is kept even if the four-argument start
        // then rejects the call.
        mSmallIconResId = smallIconId;
        return startPushSdk(context, callback, path ,envMode);
    }

    /**
     * 关闭push服务
     *
     */
    @Override
    public ResultCode stopPushSdk() {

        PushLogUtils.i(TAG,"stopPushSdk invoked!");
        if(!mIsSdkStarted){
            PushLogUtils.e(TAG,"push sdk already stopped!");
            return ResultCode.Result_OK;
        }
        // 取消订阅
        if (mContext != null) {
            // 停止注册
            for (IPushBase iPushBase : mInternalPushList) {
                // Each registered vendor is unregistered with the stored Context, which is cleared
                // only afterwards because unregister needs it.
                if (iPushBase != null) {
                    iPushBase.unregister(mContext);
                }
            }
            mContext = null;
        }

        if (pushCallback != null) {
            pushCallback = null;
        }
        // Clearing the set and the flag makes a later startPushSdk and bindUser register vendors
        // from scratch; mRegisterIdMap and the bind fields are not reset here.
        mInternalPushList.clear();
        mIsSdkStarted = false;
        return ResultCode.Result_OK;
    }

    /**
     * 启动第三方推送
     *
     * @param mPushVendor
     * @param kickoff     是否重新注册
     */
    private void startPushVendorSdk(PushVendor mPushVendor, boolean kickoff) {
        // Maps one PushVendor to its vendor singleton, records it in mInternalPushList and starts
        // registration; the result arrives later through internalCallback.onRegister.
        PushLogUtils.i(TAG,"startPushVendorSdk-> start to register third part push: "+mPushVendor.getStringValue());
        IPushBase base = null;

        // Action code 1 with message code 522 logs the attempt before the vendor is matched, so
        // even a vendor that is not handled below produces this log entry.
        final LogVenderActionBody logBody =new LogVenderActionBody();
        logBody.setVenderToken(null);
        logBody.setSdkVersion(getSdkVersion());
        logBody.setVenderId(mPushVendor.getIntValue());
        logBody.setUserId(mUserId);
        logBody.setClientId(mClientId);
        logBody.setActionCode(1);
        reportPushVenderActionLog(logBody,"startPushVenderSdk",522);
        // 判断注册的推送方式
        if (PushVendor.EMUI == mPushVendor) {
            base = HuaweiPush.getInstance();
            PushLogUtils.i(TAG,"startPushVendorSdk-> init huawei push vender");
        } else if (PushVendor.MIUI == mPushVendor) {
            base = MiPush.getInstance();
            PushLogUtils.i(TAG,"startPushVendorSdk-> init xiaomi push vender");
        } else if (PushVendor.OPPO == mPushVendor) {
            base = OPush.getInstance();
            PushLogUtils.i(TAG,"startPushVendorSdk-> init oppo push vender");
        }else if (PushVendor.VIVO == mPushVendor) {
            base = VivoPush.getInstance();
            PushLogUtils.i(TAG,"startPushVendorSdk-> init vivo push vender");
        }else if(PushVendor.TAL == mPushVendor){
            base = TalPush.getInstance();
            PushLogUtils.i(TAG,"startPushVendorSdk-> init tal push vender");
        }

        // 没有任何的注册方式，直接返回
        if (base == null) {
            // Any vendor other than EMUI, MIUI, OPPO, VIVO and TAL leaves base null and ends here
            // without touching mInternalPushList.
            PushLogUtils.i(TAG,"startPushVendorSdk-> not init any thirdpart push vender, just return");
            return;
        }

        // 在注册方法之前加入集合
        synchronized (mInternalPushList) {
            // Added before register is called, so a stopPushSdk during a pending registration
            // still unregisters this vendor.
            mInternalPushList.add(base);
        }

        PushLogUtils.i(TAG, "startPushVendorSdk-> start thirdpart push vender");

        // Reads the client id that bindUser saved under key_pspush_cid; an empty value is only
        // logged and is still passed to register.
        String clientId = (String) SharedPreferencesUtils.getParam(mContext,"key_pspush_cid","");
        if(TextUtils.isEmpty(clientId)){
            PushLogUtils.e(TAG,"clientId is null or empty!");
        }
        // kickoff comes from the caller, and getPushVender always passes true.
        base.register(mContext, kickoff, internalCallback, clientId, mSmallIconResId);
    }

    /**
     * 绑定用户id
     */
    @Override
    public ResultCode bindUser(String appId,String appKey,final String userId, String clientId , String appVersion) {

        // Checks appId and appKey, stores the bind identity, settles on a client id, then starts
        // the channel-config and vendor-lookup flows; the outcome reaches the app later through
        // IPushCallback.onBind.
        PushLogUtils.i(TAG,"bindUser invoked!");
        if(!mIsSdkStarted){
            PushLogUtils.e(TAG,"bindUser-> push sdk not started, call startPushSdk first!");
            return ResultCode.Result_PushSdkNotStarted;
        }
        // A new trace id is drawn even when the parameters are then rejected.
        mTraceId = UUID.randomUUID().toString();

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            PushLogUtils.e(TAG, "bindUser-> invalid parameter!");
            return ResultCode.Result_ParamErr;
        }

        mAppId = appId;
        mAppKey = appKey;
        mUserId = userId;
        mAppVersion = appVersion;
        // Cleared so that the next successful vendor registration reports the client id again for
        // this bind.
        mIsAlreadyReportCid = false;

        // An empty userId is kept in mUserId but not saved, so any key_pspush_id stored earlier
        // stays in preferences.
        if (!TextUtils.isEmpty(mUserId)) {
            SharedPreferencesUtils.setParam(mContext, "key_pspush_id", mUserId);
        }
        LogReportUtils.sAppId = appId;
        LogReportUtils.sUserId = userId;
        LogReportUtils.sTraceId = mTraceId;

        // Client id order of choice: the caller's value, then the saved key_pspush_cid, then a
        // fresh UUID with its hyphens removed, which leaves 32 hex characters.
        if(!TextUtils.isEmpty(clientId)){
            mClientId = clientId;
        }else{
            mClientId = (String)SharedPreferencesUtils.getParam(mContext,"key_pspush_cid","");
            if(TextUtils.isEmpty(mClientId)) {
                mClientId = UUID.randomUUID().toString().replaceAll("-","");
            }
        }

        // Saved every time because startPushVendorSdk reads the preference rather than mClientId,
        // and both must agree.
        SharedPreferencesUtils.setParam(mContext,"key_pspush_cid",mClientId);

        //先调用channel接口，再调用开启push vender接口
        getAccessIpAddress(new RestApiCallbackChannelConf());
        getAccessIpAddress(new RestApiCallbackVender());

        return ResultCode.Result_OK;
    }

    /**
     * 解绑
     */
    @Override
    public ResultCode unBindUser() {
        // Requires an earlier bind: an app id, plus either a user id or a client id.
        PushLogUtils.i(TAG,"unBindUser invoked");

        if(!mIsSdkStarted){
            PushLogUtils.e(TAG,"unBindUser-> push sdk not started, call startPushSdk first!");
            return ResultCode.Result_PushSdkNotStarted;
        }
        // Example: mAppId set, mUserId empty and mClientId set passes; an empty mAppId fails with
        // Result_UserNotBind whatever the ids are.
        if ((TextUtils.isEmpty(mAppId)) || (TextUtils.isEmpty(mUserId) && TextUtils.isEmpty(mClientId)))  {
            PushLogUtils.e(TAG, "invalid parameter!");
            return ResultCode.Result_UserNotBind;
        }
        // Only the TalPush instance is unregistered here, and before the server call; other
        // vendors in mInternalPushList stay registered until stopPushSdk.
        TalPush.getInstance().unregister(mContext);

        // The server unbind runs asynchronously; its result reaches the app through onUnbind, or
        // through onBind if the access-point step fails.
        getAccessIpAddress(new RestApiCallbackUnbindUser());
        return ResultCode.Result_OK;
    }

    @Override
    public String getClientId(){
        return mClientId;
    }

    /**
     * 将配置信息上传到push服务
     */
    private void bindUserInfo2Server(final String pushServerDomain, final String serverPort, final boolean isHttps, BindUserInfoReq reqBody) {
        // Posts the bind body to the push server at the given access point and reports the server
        // state through onBind: state 0 is success, and any other state passes the server message
        // as Result_ServerErr's detail reason.
        PushLogUtils.i(TAG,"bindUserInfo2Server-> pushServerIp: "+pushServerDomain +", pushServerPort: "+serverPort
                +", BindUserInfoReq:"+reqBody.toString());

        // A network state of 0 is treated as offline and fails the bind at once, before any
        // request is built.
        if(NetworkUtils.getNetworkState(mContext) == 0){
            PushLogUtils.e(TAG,"network is unavailable!");
            pushCallback.onBind(mContext,false,ResultCode.Result_Network_Unavailable);
            return;
        }
        PushServerApi restApi = ApiClient.getPushApi(pushServerDomain, serverPort , isHttps,mIsNetworkRequestRetry);
        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {

                PushLogUtils.i(TAG,"bindUser restapi successful");
                RestResult bean = response.body();
                // A response with no body returns before latency reporting and before onBind, so
                // the app gets no bind result for it.
                if(bean == null){
                    PushLogUtils.e(TAG,"bindUser restapi success but return body is null!");
                    return;
                }
                PushLogUtils.i(TAG,"bindUser restapi return body: "+bean.toString());

                int state = bean.getState();
                if (state == 0) {
                    if (pushCallback != null) {
                        pushCallback.onBind(mContext, true, ResultCode.Result_OK);
                    }
                } else {
                    PushLogUtils.e(TAG,"bindUserInfo2Server -> error from push server:"+bean.getMessage());
                    // The reason is set on the shared Result_ServerErr object, which is then
                    // passed to onBind.
                    ResultCode.Result_ServerErr.setDetailReason(bean.getMessage());
                    if (pushCallback != null) {
                        pushCallback.onBind(mContext, false, ResultCode.Result_ServerErr);
                    }
                }
                // Latency must be reported before the map entry is removed, because the report
                // looks up the start time by this callback.
                reportApiRequestSuccessLog(call,this,"bindUser");
                requestInfoMap.remove(this);
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.i(TAG,"bindUser restapi failed!");

                if (pushCallback != null) {
                    pushCallback.onBind(mContext, false, ResultCode.Result_NetErr);
                }
                reportApiRequestFailureLog(call,this,"bindUser");
                requestInfoMap.remove(this);
            }
        };

        // The start time is recorded before enqueue, so the delay covers the whole round trip.
        HashMap<String,Object> infoMap = new HashMap<>();
        infoMap.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(callback,infoMap);

        // The token header carries the GSLB key, and the appkey header carries the key given to
        // bindUser.
        Map<String, String> headers = new HashMap<>();

        // 请求头
        headers.put("token", mToken);
        headers.put("password", "");
        headers.put("appkey", mAppKey);

        Call<RestResult> call = restApi.bindUser(headers, reqBody);
        call.enqueue(callback);
    }

    /**
     * Builds the bind request from the stored identity, device details and every vendor push id
     * registered so far; os is fixed at 1.
     */
    private BindUserInfoReq getBindPushInfoBody() {
        DeviceInfo.init(mContext);
        BindUserInfoReq body = new BindUserInfoReq();
        body.setAppId(mAppId);
        body.setUserId(mUserId);
        body.setClientId(mClientId);
        body.setDeviceBrand(DeviceInfo.getBrand());
        body.setDeviceMainBrand(RomUtil.deviceRom().getStringValue());
        body.setOs(1);
        body.setSystemVersion(DeviceInfo.getOSver());
        body.setAppVersion(mAppVersion);
        body.setSdkVersion(getSdkVersion());
        body.setSn(DeviceInfo.getSn());
        // The value is inverted: notifications enabled sends 0 and disabled sends 1, and a missing
        // Context counts as enabled and sends 0.
        body.setNotifyDisabled(isNotifyEnabled()? 0 :1);
        List<PushInfo> pushInfos = new ArrayList<>();
        synchronized (mRegisterIdMap) {
            // Each entry becomes one PushInfo holding the vendor's integer id and its push id;
            // with two vendors registered the body carries two items.
            Iterator<Map.Entry<PushVendor, String>> iterator = mRegisterIdMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<PushVendor, String> entry = iterator.next();
                PushInfo pushBean = new PushInfo();
                pushBean.setVenderId(entry.getKey().getIntValue());
                pushBean.setPushId(entry.getValue());
                pushInfos.add(pushBean);
            }
        }
        body.setPushInfos(pushInfos);
        return body;
    }

    /**
     * 将解绑信息上传到push服务
     */
    private void unBindUserFromServer(final String pushServerIp, final String serverPort , final boolean isHttps) {

        // Sends an unbind for the stored app, user and client ids plus the device serial; server
        // state 0 becomes onUnbind success and any other state becomes Result_ServerErr.
        PushLogUtils.i(TAG,"unBindUserFromServer -> pushServerId: "+pushServerIp +", pushServerPort:"+serverPort);

        if(NetworkUtils.getNetworkState(mContext) == 0){
            PushLogUtils.e(TAG,"network is unavailable!");
            pushCallback.onUnbind(mContext,false,ResultCode.Result_Network_Unavailable);
            return;
        }

        PushServerApi restApi = ApiClient.getPushApi(pushServerIp, serverPort , isHttps,mIsNetworkRequestRetry);

        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {

                PushLogUtils.i(TAG,"unbindUser restapi successful!");

                RestResult result = response.body();
                if(result == null){
                    PushLogUtils.e(TAG,"unbindUser restapi success but return body is null");
                    return;
                }
                PushLogUtils.i(TAG,"unbindUser restapi return body: "+result.toString());
                if (result.getState() == 0) {
                    pushCallback.onUnbind(mContext, true, ResultCode.Result_OK);
                } else {
                    pushCallback.onUnbind(mContext, false, ResultCode.Result_ServerErr);
                }
                reportApiRequestSuccessLog(call,this,"unbindUser");
                requestInfoMap.remove(this);

            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.i(TAG,"unbindUser restapi failed!");
                pushCallback.onUnbind(mContext,false,ResultCode.Result_NetErr);
                reportApiRequestFailureLog(call,this,"unbindUser");
                requestInfoMap.remove(this);
            }
        };

        HashMap<String,Object> infoMap = new HashMap<>();
        infoMap.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(callback,infoMap);

        Map<String, String> headers = new HashMap<>();
        headers.put("token", mToken);
        headers.put("password", "");
        headers.put("appkey",mAppKey);

        DeviceInfo.init(mContext);
        String sn = DeviceInfo.getSn();
        Call<RestResult> call = restApi.unbindUser(headers, mAppId, mUserId, mClientId, sn);
        call.enqueue(callback);
    }

    /**
     * 获取push服务接入点地址，再执行对应的请求
     */
    private void getAccessIpAddress(final IRestApiCallbackType restApiType) {

        // Resolves the push-server address, then runs the request chosen by the runtime type of
        // restApiType; the argument serves only as an instanceof tag, plus the ids read from
        // RestApiCallbackReportRecvStatus.
        PushLogUtils.i(TAG,"getAccessIpAddress invoke");
        if(NetworkUtils.getNetworkState(mContext) == 0){
            PushLogUtils.e(TAG,"network is unavailable!");
            // Offline is reported through onBind whatever request type was asked for.
            pushCallback.onBind(mContext,false,ResultCode.Result_Network_Unavailable);
            return;
        }
        final String pushServerDomain = PushConfig.getPrimaryAccessPointAddr();
        final String pushServerPort = PushConfig.getPrimaryAccessPointPort();
        final boolean pushServerIsHttps = PushConfig.isAccessPointHttpsEnable();

        // A primary address and port that PushConfig cached from an earlier GSLB response skip the
        // GSLB call; dispatch then happens on this thread and only the target request is queued.
        if(!TextUtils.isEmpty(pushServerDomain) && !TextUtils.isEmpty(pushServerPort)){
            // 已有接入点地址时直接请求
            if (restApiType instanceof RestApiCallbackBindUser) {
                BindUserInfoReq reqBody = getBindPushInfoBody();
                bindUserInfo2Server(pushServerDomain, pushServerPort , pushServerIsHttps ,reqBody);
            }else if (restApiType instanceof RestApiCallbackUnbindUser) {
                unBindUserFromServer(pushServerDomain,pushServerPort , pushServerIsHttps);
            } else if (restApiType instanceof RestApiCallbackVender){
                getPushVender(pushServerDomain,pushServerPort,pushServerIsHttps);
            } else if(restApiType instanceof  RestApiCallbackReportRecvStatus){
                RestApiCallbackReportRecvStatus obj = (RestApiCallbackReportRecvStatus)restApiType;
                reportRecvStatus2Server(pushServerDomain,pushServerPort,pushServerIsHttps,
                        obj.getUserId(),obj.getTaskId(),obj.getVenderId());
            }else if(restApiType instanceof RestApiCallbackChannelConf){
                getChannelsConfig(pushServerDomain,pushServerPort,pushServerIsHttps);
            }
            // Returns after dispatch, so the GSLB lookup below runs only when no primary access
            // point is cached.
            return;
        }

        GslbServerApi restApi = ApiClient.getGslbRestApi(mGslbSrvIpAddr, mGslbSrvPort, mIsGslbHttps,mIsNetworkRequestRetry);

        final Callback<RestPushAccessPointResp> callback = new Callback<RestPushAccessPointResp>() {
            @Override
            public void onResponse(Call<RestPushAccessPointResp> call, Response<RestPushAccessPointResp> response) {

                PushLogUtils.i(TAG,"getAccessIpAddress restapi successful!");

                RestPushAccessPointResp bean = response.body();
                boolean httpsEnable;   // 是否开启https
                if (bean == null) {
                    PushLogUtils.e(TAG,"getAccessIpAddress restapi success but return body is null!");
                    if (pushCallback != null) {
                        pushCallback.onBind(mContext,false,ResultCode.Result_GetAccessPointErr);
                    }
                    return;
                }
                final RestPushAccessPointResp.RestAccessPointResp accessPointResp = bean.getContent();

                int result = bean.getState();

                // State 0 is success: the address list, token key and client IP are all taken from
                // content.
                if(result == 0){
                    mProxyList = accessPointResp.getAddrs();
                    mToken = accessPointResp.getKey();
                    mCip = accessPointResp.getCip();
                    LogReportUtils.sCip = mCip;
                    // An empty list fails the bind with Result_GetAccessPointErr and returns,
                    // after mToken and mCip have already been updated.
                    if(mProxyList == null || mProxyList.size() == 0){
                        PushLogUtils.e(TAG,"getAccessIpAddress restapi return accesspoint ip list is null or empty!");
                        if (pushCallback != null) {
                            pushCallback.onBind(mContext,false,ResultCode.Result_GetAccessPointErr);
                        }
                        return;
                    }
                    PushLogUtils.i(TAG,"getAccessIpAddress restapi success, access point count: "+mProxyList.size());

                    String primaryAddress = null;
                    String primaryPort = null;

                    // The primary proxy string is parsed as a URI. Example: scheme https, host h
                    // and port 8443 store h, "8443" and https true in PushConfig; a proxy without
                    // an explicit port gives getPort -1, stored as "-1".
                    if (!TextUtils.isEmpty(mProxyList.get(0).getProxy())) {
                        Uri uri0 = Uri.parse(mProxyList.get(0).getProxy());
                        primaryAddress = uri0.getHost();
                        primaryPort = uri0.getPort() + "";
                        httpsEnable = "https".equalsIgnoreCase(uri0.getScheme());
                        PushConfig.setPrimaryAccessPointAddr(primaryAddress);
                        PushConfig.setPrimaryAccessPointPort(primaryPort);
                        PushConfig.setAccessPointHttpsEnable(httpsEnable);
                    }else{
                        // With an empty primary proxy nothing is cached, so the next call queries
                        // GSLB again.
                        httpsEnable = false;
                    }
                    //更新ip配置到config

                     if( mProxyList.size() == 2 && mProxyList.get(1) != null){

                         String address = mProxyList.get(1).getProxy();
                         if(!TextUtils.isEmpty(address)) {
                             Uri uri01 = Uri.parse(address);
                             PushConfig.setSecondaryAccessPointAddr(uri01.getHost());
                             PushConfig.setSecondaryAccessPointPort(uri01.getPort() + "");
                             if (primaryAddress == null && "https".equalsIgnoreCase(uri01.getScheme())) {
                                 httpsEnable = true;
                             }
                         }
                     }
                    // Dispatch follows the cached-address branch but uses the newly parsed primary
                    // address and scheme.
                    if(restApiType instanceof RestApiCallbackBindUser) {
                        BindUserInfoReq requestBody = getBindPushInfoBody();
                        bindUserInfo2Server(primaryAddress, primaryPort ,httpsEnable ,requestBody);
                    }else if(restApiType instanceof RestApiCallbackUnbindUser){
                        unBindUserFromServer(primaryAddress,primaryPort,httpsEnable);
                    }else if(restApiType instanceof RestApiCallbackVender){
                        getPushVender(primaryAddress,primaryPort,httpsEnable);
                    }else if(restApiType instanceof RestApiCallbackReportRecvStatus){
                        RestApiCallbackReportRecvStatus obj = (RestApiCallbackReportRecvStatus)restApiType;
                        reportRecvStatus2Server(primaryAddress,primaryPort,httpsEnable,
                                obj.getUserId(), obj.getTaskId(),obj.getVenderId());
                    }else if(restApiType instanceof  RestApiCallbackChannelConf){
                        getChannelsConfig(primaryAddress,primaryPort,httpsEnable);
                    }
                }else{
                    PushLogUtils.e(TAG,"getAccessIpAddress-> get access push server error!");
                    // Non-zero states map to codes: 6 gives Result_AppIdNotExist, 7 gives
                    // Result_AppTokenInvalid and anything else gives Result_GetAccessPointErr;
                    // each is passed to onBind.
                    ResultCode resultCode = ResultCode.Result_GetAccessPointErr;
                    switch (result){
                        case 6:
                            resultCode = ResultCode.Result_AppIdNotExist;
                            break;
                        case 7:
                            resultCode = ResultCode.Result_AppTokenInvalid;
                            break;
                    }
                    if (pushCallback != null) {
                        pushCallback.onBind(mContext,false,resultCode);
                    }
                }
                reportApiRequestSuccessLog(call,this,"getAccessPoint");
                requestInfoMap.remove(this);
            }

            @Override
            public void onFailure(Call<RestPushAccessPointResp> call, Throwable t) {
                PushLogUtils.i(TAG,"getAccessIpAddress restapi failed!");
                if (pushCallback != null) {
                    pushCallback.onBind(mContext,false,ResultCode.Result_GetAccessPointNetworkErr);
                }
                reportApiRequestFailureLog(call,this,"getAccessPoint");
                requestInfoMap.remove(this);
            }
        };
        // Checked after the callback is built but before it enters requestInfoMap, so a missing
        // app id leaves no pending entry and no callback to the app.
        if (TextUtils.isEmpty(mAppId)) {
            PushLogUtils.e(TAG, "getAccessIpAddress --> mAppId");
            return;
        }
        //加入wait map
        HashMap<String,Object> infoMap = new HashMap<>();
        infoMap.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(callback,infoMap);

        // md5 签名
        long time = System.currentTimeMillis() / 1000 + 600; // 过期时间
        // The signature input is the app id, the app key and that timestamp, each followed by a
        // newline, passed to MD5Util.encrypt.
        String sign = MD5Util.encrypt(this.mAppId + "\n" + this.mAppKey + "\n" + time + "\n");

        // 请求头
        Map<String, String> headers = new HashMap<>();
        headers.put("X-PS-AppID",mAppId);   // app id
        headers.put("X-PS-Timestamp", time + "");
        headers.put("X-PS-Signature",sign);  // sign
        headers.put("X-PS-Version", "1");
        // Host is set explicitly to the GSLB domain of the current environment, apart from the
        // address used to connect.
        headers.put("Host",PushConfig.getGslbServerDomain(mEnvMode));
        headers.put("User-Agent", "android-pspush-v4.0");
        // The user id falls back to the client id, so a bind without a user still sends an
        // identifier.
        String userId = TextUtils.isEmpty(mUserId) ? mClientId : mUserId;
        Call<RestPushAccessPointResp> call = restApi.getPushAccessPoint(headers, mAppId, userId);

        call.enqueue(callback);
    }

    /**
     * 从服务器获取设备的push服务商
     */
    private void getPushVender(final String pushServerDomain, final String pushServerPort, final boolean isHttps) {
        // Asks the push server which vendors this device should use, given the ROM id, OS version
        // and SDK version, and starts each vendor returned; every failure is reported as a failed
        // bind.
        PushLogUtils.i(TAG,"getPushVendor invoke");
        if(NetworkUtils.getNetworkState(mContext) == 0){
            PushLogUtils.e(TAG,"network is unavailable!");
            pushCallback.onBind(mContext,false,ResultCode.Result_Network_Unavailable);
            return;
        }

        PushServerApi restApi = ApiClient.getPushApi(pushServerDomain, pushServerPort, isHttps,mIsNetworkRequestRetry);

        Callback<RestGetVendorResp> callback = new Callback<RestGetVendorResp>() {
            @Override
            public void onResponse(Call<RestGetVendorResp> call, Response<RestGetVendorResp> response) {

                PushLogUtils.i(TAG,"getPushVendor restapi invoked successful!");
                RestGetVendorResp bean = response.body();
                if(bean == null){
                    PushLogUtils.e(TAG,"getPushVendor restapi success but return body is null!");
                    return;
                }
                PushLogUtils.i(TAG,"getPushVendor restapi success and return body is: "+bean.toString());

                List<Integer> vender = bean.getContent();
                int state = bean.getState();

                // Success needs state 0 and a non-empty list; state 0 with an empty list falls
                // into the error branch and reports Result_GetPushVendorErr.
                if (state == 0 && vender != null && vender.size() > 0) {
                    // Old push ids are dropped before the new vendors register, so later bind
                    // bodies list only vendors from this response.
                    mRegisterIdMap.clear();

                    for (Integer i : vender) {
                        // Ids that fromVendorId maps to NOPUSH are logged and skipped; for
                        // example, content [a, b] with b unknown starts only a.
                        PushVendor pushVendor = PushVendor.fromVendorId(i);
                        if(pushVendor == PushVendor.NOPUSH){
                            PushLogUtils.e(TAG,"getPushVendor-> get vender id failed for venderId: "+i);
                        }else{
                            startPushVendorSdk(pushVendor, true);
                        }
                    }

                } else {
                    PushLogUtils.e(TAG, "getPushVender -> result code: "+state+", get vendor failed!");
                    ResultCode resultCode = ResultCode.Result_GetPushVendorErr;
                    switch (state) {
                        case 6:
                            resultCode = ResultCode.Result_AppIdNotExist;
                            break;
                        case 7:
                            resultCode = ResultCode.Result_AppTokenInvalid;
                            break;
                    }
                    //当get vender返回异常值时绑定用户失败
                    if (pushCallback != null) {
                        pushCallback.onBind(mContext, false, resultCode);
                    }
                }
                reportApiRequestSuccessLog(call,this,"getVender");
                requestInfoMap.remove(this);
            }

            @Override
            public void onFailure(Call<RestGetVendorResp> call, Throwable t) {
                PushLogUtils.i(TAG,"getVendor restapi failed");
                if (pushCallback != null) {
                    pushCallback.onBind(mContext, false, ResultCode.Result_NetErr);
                }
                reportApiRequestFailureLog(call,this,"getVender");
                requestInfoMap.remove(this);
            }
        };

        if (TextUtils.isEmpty(mAppId)) {
            PushLogUtils.e(TAG, "getVendor --> mAppId/mUserId is null or empty");
            return;
        }
        //加入wait map
        HashMap<String,Object> infoMap = new HashMap<>();
        infoMap.put("startTime",System.currentTimeMillis());
        requestInfoMap.put(callback,infoMap);


        DeviceInfo.init(mContext);
        // The ROM id is the integer value of the ROM that RomUtil detects, sent as a string.
        String romId = (RomUtil.deviceRom().getIntValue()) + "";
        String osVer = null;
        try {
            // The OS version is URL-encoded as UTF-8; the checked exception must be caught, and
            // when it is thrown osVer stays null.
            osVer = URLEncoder.encode(DeviceInfo.getOSver(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PushLogUtils.e(TAG, e.toString());
        }
        String sdkVersion = getSdkVersion();

        Map<String, String> headers = new HashMap<>();

        // 请求头
        headers.put("token", mToken);
        headers.put("password", "");
        headers.put("appkey",mAppKey);

        Call<RestGetVendorResp> call = restApi.getPushVender( headers,mAppId, mUserId, mClientId ,sdkVersion,romId,osVer );

        call.enqueue(callback);
    }


    // 向push服务器上报消息接收状态
    private void reportRecvStatus2Server(final String pushServerIp, final String serverPort ,final boolean isHttps ,String userId, String taskId, int venderId) {
        // Posts a receipt made of task id, user id and vendor id; unlike the other requests it has
        // no network check, and its outcome is only logged and timed, never passed to the app.
        PushLogUtils.i(TAG,"reportRecvStatus2Server -> pushServerId: "+pushServerIp +", pushServerPort:"+serverPort);


        PushServerApi restApi = ApiClient.getPushApi(pushServerIp, serverPort , isHttps,mIsNetworkRequestRetry);

        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {

                PushLogUtils.i(TAG,"reportRecvStatus2Server restapi successful!");

                RestResult result = response.body();
                if(result == null){
                    PushLogUtils.e(TAG,"reportRecvStatus2Server restapi success but return body is null");
                    return;
                }
                PushLogUtils.i(TAG,"reportRecvStatus2Server restapi return body: "+result.toString());
                result.getState();
                reportApiRequestSuccessLog(call,this, "reportMessage");
                requestInfoMap.remove(this);

            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.i(TAG,"reportRecvStatus2Server restapi failed!");
                reportApiRequestFailureLog(call,this,"reportMessage");
                requestInfoMap.remove(this);

            }
        };
        //加入wait map
        HashMap<String,Object> infoMap = new HashMap<>();
        infoMap.put("startTime",System.currentTimeMillis());
        requestInfoMap.put(callback,infoMap);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", mToken);
        headers.put("password", "");
        headers.put("appkey",mAppKey);

        PushMessgaReportBody body = new PushMessgaReportBody();
        body.setTaskId(taskId);
        body.setUserId(userId);
        body.setVenderId(venderId);

        Call<RestResult> call = restApi.reportMsgStatus( headers, body);
        call.enqueue(callback);
    }

    private void reportApiRequestFailureLog(Call call,Callback callback,String methodName){
        // Reports a failed call with code 1; the delay is now minus the callback's recorded start,
        // so a start of 1000 and a now of 1250 give 250 ms, and the URL and host come from the
        // call's request.
        HashMap<String,Object> infoMap = requestInfoMap.get(callback);
        int delay =  (int)(System.currentTimeMillis() - (Long)infoMap.get("startTime"));
        URI uri = call.request().url().uri();
        LogCommonPriData data = new LogCommonPriData();
        data.setUrl(uri.toString());
        data.setCode(1);//fail
        data.setDelay(delay);
        data.setDns(0L);
        data.setMsg(methodName);
        String dn = uri.getHost();
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(mAppId,mUserId,0,mCip,dn,mTraceId,data,mContext));
    }

    private void reportApiRequestSuccessLog(Call call,Callback callback,String methodName){
        // Builds the same record as the failure log but with code 0; when the request went to the
        // GSLB domain, the reported host is replaced by the environment's GSLB backup IP.
        HashMap<String,Object> infoMap = requestInfoMap.get(callback);
        int delay = (int)(System.currentTimeMillis() - (Long)infoMap.get("startTime"));
        URI uri = call.request().url().uri();
        LogCommonPriData data = new LogCommonPriData();
        data.setUrl(uri.toString());
        data.setCode(0);//success
        data.setDelay(delay);
        data.setDns(0L);
        data.setMsg(methodName);
        String dn = uri.getHost();
        if(dn.equalsIgnoreCase(PushConfig.getGslbServerDomain(mEnvMode))){
            dn = PushConfig.getGslbServerBackupIp(mEnvMode);
        }
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(mAppId,mUserId,0,mCip,dn,mTraceId,data,mContext));
    }

    private void reportRecMessageLog(Object data,String methodName){
        // Received-message reports use message code 521 and an empty host name.
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(mAppId,mUserId,521,mCip,"",mTraceId,data,mContext));
    }

    private void reportPushVenderActionLog(Object data,String methodName,int msgCode){
        // The message code comes from the caller: 522 when registration starts and 520 when a
        // vendor token arrives.
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(mAppId,mUserId,msgCode,mCip,"",mTraceId,data,mContext));
    }


    /**
     * One listener shared by every vendor implementation; it records push ids, triggers a bind for
     * each new id and forwards messages and clicks to the app's IPushCallback.
     */
    private IInternalPushCallback internalCallback = new IInternalPushCallback() {

        @Override
        public void onRegister(Context context, String id, PushVendor pushVendor) {
            // 如果id为空，认为是注册失败的结果
            if (pushVendor == null || TextUtils.isEmpty(id)) {
                PushLogUtils.e(TAG,"onRegister->vendor: report invalid push id!");
                return;
            }
            PushLogUtils.i(TAG,"onRegister->vendor:"+pushVendor.getStringValue() +", id:"+id);

            // A vendor that registers again replaces its earlier id, because the map holds one id
            // per vendor.
            mRegisterIdMap.put(pushVendor, id);
            // Only the first registration after bindUser reports the client id, and the flag is
            // raised after the app has been called.
            if (!mIsAlreadyReportCid) {
                pushCallback.onReceiveClientId(context, mClientId);
                mIsAlreadyReportCid = true;
            }
            // 要向后台进行注册及更新
            RestApiCallbackBindUser restApibindUserCallbackType = new RestApiCallbackBindUser();
            // Every successful registration sends a full bind, so with two vendors the server
            // receives two bind requests and the later one lists both ids.
            getAccessIpAddress(restApibindUserCallbackType);

            final LogVenderActionBody logBody =new LogVenderActionBody();
            logBody.setVenderToken(id);
            logBody.setSdkVersion(getSdkVersion());
            logBody.setVenderId(pushVendor.getIntValue());
            logBody.setUserId(mUserId);
            logBody.setClientId(mClientId);
            // Action code 2 with message code 520 records that the vendor delivered a token, and
            // the token itself goes into the log.
            logBody.setActionCode(2);
            reportPushVenderActionLog(logBody,"recvVenderDeviceToken",520);
        }

        @Override
        public void onUnRegister(Context context, PushVendor pushVendor) {
            // 移除对该方式的注册id
            if (mRegisterIdMap.containsKey(pushVendor)) {
                // Removing the id makes later bind bodies leave this vendor out; no unbind request
                // is sent.
                PushLogUtils.i(TAG,"onUnRegister->vendor"+pushVendor.getStringValue());
                mRegisterIdMap.remove(pushVendor);
            }
        }

        @Override
        public void onMessage(Context context, PushMsgEntity msgEntity) {
            // A notification message goes to the app first, and then a receive log with the
            // message id and vendor id is sent.
            PushLogUtils.i(TAG,"onMessage-> received notification message: "+msgEntity.toString());
            if (pushCallback != null) {
                pushCallback.onMessage(context, msgEntity);
            }
            LogRecvMsgBody logBody = new LogRecvMsgBody();
            logBody.setMsgId(msgEntity.getMsgId());
            logBody.setVenderId(msgEntity.getPushVendor().getIntValue());
            reportRecMessageLog(logBody,"recvMessage");
        }

        @Override
        public void onReceiveClientId(Context context, String cid) {
            // A client id reported by a vendor is forwarded as it is, without touching
            // mIsAlreadyReportCid.
            pushCallback.onReceiveClientId(context,cid);
        }

        @Override
        public void onCustomMessage(Context context, PushMsgEntity msgEntity) {
            PushLogUtils.i(TAG,"onCustomMessage-> received custom message: "+msgEntity.toString());
            if(pushCallback != null) {
                pushCallback.onCustomMessage(context, msgEntity);
            }
            LogRecvMsgBody logBody = new LogRecvMsgBody();
            logBody.setMsgId(msgEntity.getMsgId());
            logBody.setVenderId(msgEntity.getPushVendor().getIntValue());
            reportRecMessageLog(logBody,"recvMessage");
        }

        @Override
        public void onMessageClicked(Context context,PushMsgEntity msgEntity) {
            // Clicks are only forwarded; no receive log is written for them.
            PushLogUtils.i(TAG,"onMessageClicked-> notification message clicked: "+msgEntity.toString());

            if(pushCallback != null) {
                pushCallback.onMessageClicked(context,msgEntity);
            }
        }
    };

    @Override
    public String getSdkVersion(){
        // Fixed version string sent in bind, vendor-lookup and channel requests and in vendor
        // action logs.
        return "v4.0";
    }

    public Context getmContext(){
        return mContext;
    }

    private void getChannelsConfig(final String pushServerDomain, final String serverPort, final boolean isHttps) {
        // Fetches notification channel definitions for this app and client and passes them to
        // ChannelUtils.createAndDeleteChannels; failures here never reach the app's callback and
        // are only logged and timed.
        PushLogUtils.i(TAG,"getChannelConfig invoke");
        // Offline returns quietly; no onBind is raised for channel setup.
        if(NetworkUtils.getNetworkState(mContext) == 0){
            PushLogUtils.e(TAG,"network is unavailable!");
            return;
        }

        PushServerApi restApi = ApiClient.getPushApi(pushServerDomain, serverPort, isHttps,mIsNetworkRequestRetry);

        Callback<RestGetChannelsConfResp> callback = new Callback<RestGetChannelsConfResp>() {
            @Override
            public void onResponse(Call<RestGetChannelsConfResp> call, Response<RestGetChannelsConfResp> response) {

                PushLogUtils.i(TAG,"getChannelsConfig restapi invoked successful!");
                RestGetChannelsConfResp bean = response.body();
                if(bean == null){
                    PushLogUtils.e(TAG,"getChannelsConfig restapi success but return body is null!");
                    return;
                }
                PushLogUtils.i(TAG,"getChannelsConfig restapi success and return body is: "+bean.toString());

                int state = bean.getState();
                List<RestGetChannelsConfResp.PushChannel> channels = bean.getContent();

                // Channels are synced only on state 0 with a non-empty list; otherwise this call
                // leaves existing channels unchanged.
                if (state == 0 && channels != null && channels.size() > 0) {

                    List<ChannelUtils.ChannelInfo> channelInfos = new ArrayList<>();
                    for(RestGetChannelsConfResp.PushChannel channel : channels){
                        ChannelUtils.ChannelInfo channelInfo = new ChannelUtils.ChannelInfo();
                        channelInfo.channelId = channel.getChannelId();
                        channelInfo.channelDes = channel.getChannelDesc();
                        channelInfo.channleName = channel.getChannelName();
                        channelInfo.importance = channel.getImportance();

                        channelInfos.add(channelInfo);
                    }

                    // ChannelUtils gets the Context before the sync, and any exception from the
                    // sync is caught so the latency report below still runs.
                    ChannelUtils.setContext(mContext);
                    try {
                        ChannelUtils.createAndDeleteChannels(channelInfos);
                    }catch (Exception e){
                        PushLogUtils.e(TAG,"exception occurs when delete or create channel: "+e);
                    }

                } else {
                    PushLogUtils.e(TAG, "getChannelsConfig -> result code: "+state+", get channels config failed!");
                }
                reportApiRequestSuccessLog(call,this,"channelConf");
                requestInfoMap.remove(this);
            }

            @Override
            public void onFailure(Call<RestGetChannelsConfResp> call, Throwable t) {
                PushLogUtils.i(TAG,"getChannelsConfig restapi failed");
                reportApiRequestFailureLog(call,this,"channelConf");
                requestInfoMap.remove(this);
            }
        };

        if (TextUtils.isEmpty(mAppId)) {
            PushLogUtils.e(TAG, "getChannelsConfig --> mAppId is null or empty");
            return;
        }
        //加入wait map
        HashMap<String,Object> infoMap = new HashMap<>();
        infoMap.put("startTime",System.currentTimeMillis());
        requestInfoMap.put(callback,infoMap);


        DeviceInfo.init(mContext);
        String romId = (RomUtil.deviceRom().getIntValue()) + "";
        String osVer = null;
        try {
            osVer = URLEncoder.encode(DeviceInfo.getOSver(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PushLogUtils.e(TAG, e.toString());
        }
        String sdkVersion = getSdkVersion();

        Map<String, String> headers = new HashMap<>();

        // 请求头
        headers.put("token", mToken);
        headers.put("password", "");
        headers.put("appkey",mAppKey);

        Call<RestGetChannelsConfResp> call = restApi.getChannelsConfig( headers,mAppId, mClientId ,mAppVersion,sdkVersion,osVer,romId);

        call.enqueue(callback);
    }

    /**
     * 获取app通知权限状态
     *
     */
    private boolean isNotifyEnabled(){
        // No Context counts as enabled; otherwise NotificationManagerCompat reports whether the
        // user allows this app's notifications.
        if(mContext == null){
            return true;
        }

        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }
}
