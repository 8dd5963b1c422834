/*
 * Keeps one process-wide instance that sets up the account SDK, persists its configs in shared
 * preferences and fetches an init entity from the server. init checks the client id and
 * Application, hooks activity lifecycle events, stores the SDK and tourist configs as JSON, then
 * starts storage, quick-login preparation, network tracking, a session id and the server request,
 * in that order. The server reply is merged with the cached init entity by comparing pkg_md5
 * values, and each branch that gets a parsed entity ends by calling prePhoneNumberLogin again.
 * Several getters read back from shared preferences, so state can be rebuilt after a process
 * restart, and three steps run only in the main process.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.config.TalIdentityChangeConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.entity.TalAccInitListEntity;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.listener.TalAccQuickLoginInitListener;
import com.garrora.user.fusion.ums.TalAccStrReporter;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.MD5Utils;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.util.Locale;

/**
 * SDK实现类
 */
public class TalAccSdk {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile TalAccSdk instance;
    public static final String TAG = "TalFusion";
    public static final String ERROR = "TalError";
   /**
    * Written by the network callback thread and read by isNetAvailable on API 24 and up; starts
    * true, so calls made before the first callback assume a connection.
    */
   private volatile boolean isNetAvailable = true;
   /**
    * Count of started but not yet stopped activities; for example two starts and one stop leave 1,
    * which isFrontRunning treats as foreground.
    */
   private int startCount = 0;
   /**
    * Default verification-code channel returned by getSendType; nothing in this class changes it.
    */
   private int sendType = TalAccReq.VerifyCode.SMS;

    private Application mApplication;
    private String clienId;
    private String packageName;
    /**
     * In-memory SDK config; getConfig overwrites it with the stored copy whenever that copy is
     * non-empty.
     */
    private TalAccSdkConfig mConfig;
    /**
     * Server init entity, filled lazily by getInitEntity or replaced by the initSdk callbacks.
     */
    private TalAccInitEntity mInitEntity;
    private TalIdentityChangeConfig identityChangeConfig;
    /**
     * volatile because gettConfig may fill it lazily from storage; null until init or that
     * restore.
     */
    private volatile TalAccTouristConfig tConfig;
    /**
     * Optional listener that receives forwarded create and destroy events; only one is kept.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
    private TalAccQuickLoginInitListener talAccQuickLoginInitListener;

    /**
     * Cached tag from setLocale, either language-country such as "zh-CN" or the word default.
     */
    private String localeStr;
    /**
     * Millisecond time of the last server init request, set by getInitConfig.
     */
    private long updateTime;
    /**
     * Set only after the configs are stored in init; guards repeat init calls and setLocale.
     */
    private boolean isInited;

    private TalAccSdk() {
    }


    /**
     * The second null test inside the lock stops two threads that both passed the first test from
     * each creating an instance.
     */
    public static TalAccSdk getInstance() {
        if (null == instance) {
            synchronized (TalAccSdk.class) {
                if (null == instance) {
                    instance = new TalAccSdk();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        return mApplication;
    }

    public boolean isInited() {
        if (!isInited) {
            Log.e(TAG, "talaccsdk uninit");
        }
        return isInited;
    }

    /**
     * 初始化SDK
     *
     * @param clienId      客户端ID
     * @param mApplication application
     */
    @Deprecated
    public int init(String clienId, Application mApplication, TalAccSdkConfig config) {
        // Uses the default tourist config, so this older signature follows the same init path.
        return init(clienId, mApplication, config, TalAccTouristConfig.getDefault());
    }

    /**
     * 初始化SDK
     *
     * @param clienId      客户端ID
     * @param mApplication application
     * @param mConfig      sdk配置参数
     * @return 0 成功，-1 参数无效
     */
    public int init(String clienId, Application mApplication, TalAccSdkConfig mConfig, TalAccTouristConfig tConfig) {
        // A repeat call returns success without touching any state, so the first call's client id
        // and configs stay in force.
        if (isInited) {
            return 0;
        }
        // Null or empty client id returns -1 before any field is set, so a failed call leaves the
        // SDK uninitialised and init can be tried again.
        if (TextUtils.isEmpty(clienId)) {
            return -1;
        }
        if (mApplication == null) {
            return -1;
        }
        this.clienId = clienId;
        this.packageName = mApplication.getPackageName();
        this.mApplication = mApplication;
        registerLifecycle(mApplication);
        // A null config becomes a default one, so later code can call methods on this.mConfig
        // without null checks.
        if (null == mConfig) {
            this.mConfig = new TalAccSdkConfig();
        } else {
            this.mConfig = mConfig;
        }

        // Uses the log flag of the resolved config, so a null argument still gets the default
        // flag.
        TalDeviceSdk.getInstance().initialize(mApplication, this.mConfig.isLog());
        //存储到sp
        TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_config", JSON.toJSONString(this.mConfig));

        // Stored as given; if it is null, gettConfig later tries the stored copy and throws if
        // none can be rebuilt.
        this.tConfig = tConfig;
        TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_tourist_config", JSON.toJSONString(tConfig));
        // 初始化静态广播
        TalAccSessionApiImp.getInstance().initBroadCast();
        TalAccSessionApiImp.getInstance().initStorage();
        TalAccUmsManager.getInstance().onSystem(null, "SDKInit", "SDK初始化");
        // Set before the follow-up steps, so a later init call returns 0 even while the server
        // request below is still in flight.
        isInited = true;
        // First quick-login attempt; initSdk calls it again once the server reply has been
        // handled.
        prePhoneNumberLogin();
        registerNetworkCallback(mApplication);
        initSession(mApplication);
        // Starts the server config request, which only runs in the main process.
        getInitConfig();
        initBroadcast();
        TalAccStrReporter.getInstance().report();
        return 0;
    }

    /**
     * Adds one callback to the Application: it counts starts and stops for isFrontRunning and
     * forwards create and destroy events to mLifecycleCallbacks when one is set.
     */
    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The field is read at each event, so a listener registered after init still gets
                // later events.
                if (mLifecycleCallbacks != null) {
                    mLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
                }
                // Logging is wrapped so a logger failure cannot break activity creation.
                try {
                    TalAccLoggerFactory.getLogger(TAG).i(activity.getClass().getName() + "create");
                } catch (Exception e) {

                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startCount += 1;
                try {
                    TalAccLoggerFactory.getLogger(TAG).i(activity.getClass().getName() + "start");
                } catch (Exception e) {

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Balances the increment in onActivityStarted; when moving between activities
                // Android starts the new one before stopping the old, so the count does not drop
                // to zero in between.
                startCount -= 1;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mLifecycleCallbacks != null) {
                    mLifecycleCallbacks.onActivityDestroyed(activity);
                }
                TalAccLoggerFactory.getLogger(TAG).i(activity.getClass().getName() + "destroy");
            }
        });
    }

    /**
     * Stores the listener; if one-key login is already usable it runs the pre-login at once and
     * reports success, otherwise the success callback in prePhoneNumberLogin notifies it later.
     */
    public void setTalAccQuickLoginInitListener(TalAccQuickLoginInitListener talAccQuickLoginInitListener) {
        this.talAccQuickLoginInitListener = talAccQuickLoginInitListener;
        //一键登录已经初始化好直接回调监听
        if (((TalAccQuickLoginImp)TalAccApiFactory.getTalAccQuickLoginApi()).isOneKeyLoginUsable()) {
            ((TalAccQuickLoginImp)TalAccApiFactory.getTalAccQuickLoginApi()).autoPrePhoneNumberLogin(mApplication);
            if (talAccQuickLoginInitListener != null) {
                talAccQuickLoginInitListener.onInitSuccess();
            }
        }
    }

    /**
     * Foreground means at least one started activity: startCount 1 gives true, 0 gives false.
     */
    public boolean isFrontRunning() {
        if (startCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getClienId() {
        return clienId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 获取当前配置的配置
     *
     * @return 当前SDK的配置
     */
    public TalAccSdkConfig getConfig() {
        // The stored JSON wins over the in-memory value whenever it is non-empty, so the config
        // survives a process restart.
        try {
            String config = TalAccStoreUtil.getSharedPrefUtil(mApplication).getValue("sp_tal_acc_config", "");
            if (!TextUtils.isEmpty(config))
                mConfig = JSON.parseObject(config, TalAccSdkConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "config = null", e);
        }
        // Falls back to debug and log off; setConfig also stores this config and requests server
        // config again.
        if (null == mConfig) {
            Log.e(TAG, "config = null");
            setConfig(new TalAccSdkConfig().setDebug(false).setLog(false));
        }
        return mConfig;
    }

    /**
     * Replaces and stores the config, then re-requests server config; getInitConfig does nothing
     * outside the main process.
     */
    private void setConfig(TalAccSdkConfig mConfig) {
        this.mConfig = mConfig;
        TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_config", JSON.toJSONString(this.mConfig));
        getInitConfig();
    }

    /**
     * The stored value defaults to "{}", so a missing entry parses to an entity with default
     * fields.
     */
    public TalAccInitEntity getInitEntity() {
        if (mInitEntity == null) {
            String config = TalAccStoreUtil.getSharedPrefUtil(mApplication).getValue("sp_tal_acc_init_config", "{}");
            try {
                mInitEntity = JSON.parseObject(config, TalAccInitEntity.class);
            } catch (Exception e) {
                TalAccLoggerFactory.getLogger(TalAccSdk.TAG).i(
                        Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
            }
        }
        // A parse failure leaves null, which is replaced here, so callers always get an entity.
        if (mInitEntity == null) {
            mInitEntity = new TalAccInitEntity();
        }
        return mInitEntity;
    }

    /**
     * 尝试修改SDK语言
     *
     * @param locale 语种
     * @return false sdk未初始化
     */
    public boolean setLocale(Locale locale) {

        //初始化后才能尝试修改语种
        if (!isInited) {
            return false;
        }
        //如果不是支持的语言，转小语种
        Locale old = TalAccLanguageUtils.getSupportLanguage(locale);
        //使用sdk语言
        if (mApplication != null)
            TalAccLanguageUtils.setLanguage(mApplication, old);

        //支持的语言更新
        boolean isSupport = TalAccLanguageUtils.isSupportLanguage(locale);
        // Supported locales are stored as language-country, for example zh_CN becomes "zh-CN"; any
        // other locale is stored as default, while the app language was already set to the result
        // of getSupportLanguage.
        if (isSupport) {
            localeStr = locale.getLanguage() + "-" + locale.getCountry();
            TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_language", localeStr);
        } else {
            localeStr = "default";
            TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_language", localeStr);
        }
        return true;
    }

    /**
     * Uses the cached tag unless it is empty or default, then reads the stored value; if that read
     * throws, the result is default.
     */
    public String getLocaleStr() {
        String locale = localeStr;
        if (TextUtils.isEmpty(locale) || locale.equals("default")) {
            locale = "default";
            try {
                locale = TalAccStoreUtil.getSharedPrefUtil(mApplication).getValue("sp_tal_acc_language", "default");
            } catch (Exception e) {
            }
        }
        return locale;
    }

    /**
     * Needs init first, since mApplication is null before it.
     */
    public void registLogoutBroadcast(BroadcastReceiver broadcastReceiver) {
        final IntentFilter intentFilter = new IntentFilter(getLogoutAction());
        mApplication.registerReceiver(broadcastReceiver, intentFilter);
    }

    public boolean isNetAvailable() {
        // 网络回调只在 N 及以上注册，更低版本直接查询网络状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Value kept current by the default-network callback that init registers.
            return isNetAvailable;
        } else {
            return TalDeviceUtils.isNetWorkAvailable(mApplication);
        }
    }

    /**
     * Each action is prefixed with the host package name, so for package p the action is
     * p.talacclogout and apps using the SDK do not share broadcasts.
     */
    public String getLogoutAction() {
        return mApplication.getPackageName() + ".talacclogout";
    }

    public String getHeartAction() {
        return mApplication.getPackageName() + ".talaccheart";
    }

    public String getUpdateAction() {
        return mApplication.getPackageName() + ".updateTalAcc";
    }

    private void registerNetworkCallback(Application application) {
        ConnectivityManager connMgr;
        try {
            connMgr = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // registerDefaultNetworkCallback needs API 24, so older devices use the direct query
            // in isNetAvailable.
            if (connMgr != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connMgr.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        Log.i(TAG, "network available");
                        isNetAvailable = true;
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        Log.i(TAG, "network unavailable");
                        isNetAvailable = false;
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        Log.i(TAG, "network lost");
                        // Losing the default network marks the device offline until onAvailable
                        // reports a new one.
                        isNetAvailable = false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化用户日志打印的sessionID
     */
    private void initSession(Application application) {
        // Only the main process, whose name equals the package name, writes a new session id;
        // other processes keep the stored one.
        String packageName = application.getPackageName();
        String currentProcessName = TalDeviceUtils.getCurProcessName(application);
        final boolean IS_MAIN_PROCESS = packageName.equals(currentProcessName);
        if (!IS_MAIN_PROCESS) {
            return;
        }
        // Hashes the device id plus the current time, so each main-process start stores a new
        // session value.
        String strMd5 = TalDeviceUtils.getOnlyDeviceId() + System.currentTimeMillis();
        String session = MD5Utils.disgest(strMd5);
        TalAccStoreUtil.getSharedPrefUtil(application).setValue("sp_tal_umsagemt_session", session);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取服务器初始化配置
     */
    private void getInitConfig() {
        String packageName = mApplication.getPackageName();
        String currentProcessName = TalDeviceUtils.getCurProcessName(mApplication);
        final boolean IS_MAIN_PROCESS = packageName.equals(currentProcessName);
        if (!IS_MAIN_PROCESS) return;
        // Recorded before the request is sent, not when its reply arrives.
        updateTime = System.currentTimeMillis();
        initSdk();
    }


    /**
     * Posts the tourist settings to the init endpoint; on success it compares the new pkg_md5 with
     * the cached one to decide whether the package list must also be fetched.
     */
    private void initSdk() {
        final TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("tourist_type", gettConfig().getTouristTypeString());
        params.addBodyParam("tourist_auto", gettConfig().getTouristAutoString());
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SDK_INIT(), params, new TalHttpCallBack() {
            @Override
            public void onSuccess(Object result) {
                // A null reply leaves the cached entity and mInitEntity unchanged.
                if (result == null) return;
                TalAccInitEntity localEntity = null;
                try {
                    // Read fresh from storage; an empty entry or parse error leaves it null, which
                    // forces the list request below.
                    String config = TalAccStoreUtil.getSharedPrefUtil(mApplication).getValue("sp_tal_acc_init_config", "");
                    if (!TextUtils.isEmpty(config)) {
                        localEntity = JSON.parseObject(config, TalAccInitEntity.class);
                    }
                } catch (Exception e) {
                    TalAccLoggerFactory.getLogger(TAG).i("获取local entity异常: " + e);
                }
                TalAccInitEntity newEntity = null;
                try {
                    newEntity = JSON.parseObject(result.toString(), TalAccInitEntity.class);
                    TalAccSdk.getInstance().getConfig().isDebug();
                } catch (Exception e) {
                    TalAccLoggerFactory.getLogger(TAG).i(
                            Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
                }
                // An unparseable reply keeps the previous entity and skips the quick-login retry.
                if (null == newEntity) return;
                // The array lets the anonymous callback below reach these values, since captured
                // locals must be effectively final.
                final TalAccInitEntity[] finalEntity = {newEntity, localEntity};
                // Fetches the list when there is no cache, the cached hash is empty or the hashes
                // differ; for example cached "a1" and new "b2" fetch, while equal hashes reuse the
                // cached clients and packages.
                if (localEntity == null || TextUtils.isEmpty(localEntity.getPkg_md5()) || !localEntity.getPkg_md5().equals(newEntity.getPkg_md5())) {//走小包
                    TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_SDK_LIST(), new TalHttpRequestParams(), new TalHttpCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                           try {
                               // On success the new entity takes the list's md5 and appends the
                               // list packages to those from the init reply.
                               TalAccInitListEntity listEntity = JSON.parseObject(data.toString(), TalAccInitListEntity.class);
                               finalEntity[0].setPkg_md5(listEntity.getMd5());
                               finalEntity[0].getPackages().addAll(listEntity.getPackages());
                           } catch (Exception e) {
                               TalAccLoggerFactory.getLogger(TAG).i("获取init list异常: " + e);
                               // An empty hash here makes the next init request the list again.
                               finalEntity[0].setPkg_md5("");
                           } finally {
                               // In finally, so the entity is stored and quick login retried
                               // whether or not the list parsed.
                               mInitEntity = finalEntity[0];
                               TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_init_config", JSON.toJSONString(mInitEntity));
                               prePhoneNumberLogin();
                           }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            super.onError(errorCode, message);
                            // The entity is not updated on list failure, but quick login is still
                            // retried.
                            TalAccLoggerFactory.getLogger(TAG).i("获取init list on error:" + message);
                            prePhoneNumberLogin();
                        }
                    });
                } else {
                    // Hashes match, so clients and packages are carried over from the cache onto
                    // the fresh entity.
                    mInitEntity = finalEntity[0];
                    mInitEntity.setClients(localEntity.getClients());
                    mInitEntity.setPackages(localEntity.getPackages());
                    TalAccStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_acc_init_config", JSON.toJSONString(mInitEntity));
                    prePhoneNumberLogin();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Init failures are only logged, and only in debug mode; the cached entity is
                // kept.
                if (TalAccSdk.getInstance().getConfig().isDebug()) {
                    Log.e(TAG, "onError: 初始化参数与服务端配置不一致");
                }
            }
        });
    }

    /**
     * Main process only; when the auth switch is on and one-key login is not yet usable, it checks
     * the environment and on success runs the pre-login and notifies the listener.
     */
    private void prePhoneNumberLogin() {
        String packageName = mApplication.getPackageName();
        String currentProcessName = TalDeviceUtils.getCurProcessName(mApplication);
        final boolean IS_MAIN_PROCESS = packageName.equals(currentProcessName);
        if (!IS_MAIN_PROCESS) return;
        if (TalAccApiFactory.getTalAccQuickLoginApi().checkAuthLoginSwitch()) {
            boolean oneKeyLoginUsable = ((TalAccQuickLoginImp) TalAccApiFactory.getTalAccQuickLoginApi()).isOneKeyLoginUsable();
            // Returning here avoids repeating the pre-login once one-key login is already usable.
            if (oneKeyLoginUsable) return;
            ((TalAccQuickLoginImp) TalAccApiFactory.getTalAccQuickLoginApi()).getCheckEnvAvailable(new TalAccApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    ((TalAccQuickLoginImp) TalAccApiFactory.getTalAccQuickLoginApi()).autoPrePhoneNumberLogin(mApplication);
                    TalAccLoggerFactory.getLogger("").i("一键登录初始化成功");
                    if (talAccQuickLoginInitListener != null) {
                        talAccQuickLoginInitListener.onInitSuccess();
                    }
                }

                @Override
                public void onError(TalAccErrorMsg errorMsg) {
                    // Errors go to the base callback only; the listener is not notified.
                    super.onError(errorMsg);
                }
            });
        }
    }

    private void initBroadcast() {
        final IntentFilter intentFilter = new IntentFilter(getUpdateAction());
        mApplication.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }, intentFilter);
    }

    /**
     * Package-private; replaces any earlier listener.
     */
    void registerActivityListener(Application.ActivityLifecycleCallbacks mLifecycleCallbacks)
    {
        this.mLifecycleCallbacks = mLifecycleCallbacks;
    }

    public String getDeviceId()
    {
        return TalDeviceUtils.getOnlyDeviceId();
    }

    /**
     * Both tourist getters throw IllegalStateException through gettConfig when no tourist config
     * can be found.
     */
    protected int getTouristType() {
        return gettConfig().getTouristType();
    }

    protected int getTouristAutoType() {
        return gettConfig().getTouristAuto();
    }

    /**
     * @return tourist config
     */
    private TalAccTouristConfig gettConfig() {
        // Lazy restore from the stored JSON; if that yields nothing the method throws, so tourist
        // settings are unusable before init.
        if (tConfig == null) {
            String config = TalAccStoreUtil.getSharedPrefUtil(mApplication).getValue("sp_tal_acc_tourist_config", "");
            try {
                tConfig = JSON.parseObject(config, TalAccTouristConfig.class);
            } catch (Exception e) {
                TalAccLoggerFactory.getLogger(TAG).i(
                        Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
            }
        }
        if (tConfig == null) {
            throw new IllegalStateException("必须先初始化");
        }
        return tConfig;
    }

    /**
     * Held only in memory, unlike the other configs, so it is lost when the process restarts.
     */
    public TalIdentityChangeConfig getIdentityChangeConfig() {
        return identityChangeConfig;
    }

    public void setIdentityChangeConfig(TalIdentityChangeConfig identityChangeConfig) {
        this.identityChangeConfig = identityChangeConfig;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSDKVersion() {
        return "1.19.03";
    }
}
