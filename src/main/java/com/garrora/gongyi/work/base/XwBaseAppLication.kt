/*
 * Sets up the app process. Start-up work runs only in the main process. Storage, MMKV, ARouter and
 * activity callbacks are set up directly on the main thread. The remaining start tasks go to
 * AppStartTaskDispatcher, either at once or later through taskInit, depending on the
 * privacy-prompt settings. The flag isPrivacyAlreadInit is shared by onCreate and taskInit so that
 * initAllTask is triggered through them at most once per process. The private init helpers hold
 * per-library set-up (player, MMKV, OkGo client, crash reporting) as separate steps.
 */
package com.garrora.gongyi.work.base

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.getkeepsafe.relinker.ReLinker
import com.garrora.gongyi.sdk.ailab.AiLabUtils
import com.garrora.gongyi.sdk.common.context.Applications
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.http.RequestHeaderUtil
import com.garrora.gongyi.sdk.common.util.storage.StorageUtil
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.sdk.common.util.sys.SystemUtil
import com.garrora.gongyi.sdk.exoplayer.ExoMediaPlayer
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.interceptor.HttpLoggingInterceptor
import com.garrora.gongyi.sdk.http.model.HttpHeaders
import com.garrora.gongyi.sdk.playerbase.config.PlayerConfig
import com.garrora.gongyi.sdk.playerbase.config.PlayerLibrary
import com.garrora.gongyi.sdk.playerbase.entity.DecoderPlan
import com.garrora.gongyi.sdk.playerbase.log.PLog
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.app.ActivityLifecycle
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.base.task.ArouterStartTask
import com.garrora.gongyi.work.base.task.BuglyStartTask
import com.garrora.gongyi.work.base.task.FlutterStartTask
import com.garrora.gongyi.work.base.task.MMKVStartTask
import com.garrora.gongyi.work.base.task.QkOkhttpStartTask
import com.garrora.gongyi.work.base.task.SensorStartTask
import com.garrora.gongyi.work.base.task.TalSdkStartTask
import com.garrora.gongyi.work.base.task.VideoStartTask
import com.garrora.gongyi.work.base.util.getChannel
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.wxy.appstartfaster.dispatcher.AppStartTaskDispatcher

import io.flutter.app.FlutterApplication

import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class XwBaseAppLication : FlutterApplication() {
    /**
     * Set to true just before initAllTask is called, both in onCreate and in taskInit; taskInit
     * checks it so the dispatcher is not started a second time.
     */
    private var isPrivacyAlreadInit = false
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext because installing secondary dex files needs the base
        // context to be attached first.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs in every process of the app; any process whose name differs
        // from the package name returns here and gets none of the set-up below.
        if (!inMainProcess()) {
            return
        }
        Logger.i("XwBaseAppLication", "onCreate start")
        Applications.attach(this)
        // Context.getDir returns the named private directory under the app data folder, creating
        // it if it does not exist, and this absolute path becomes the StorageUtil root.
        val appPath = getDir("com.xiwang.zaixian.app", Context.MODE_PRIVATE).absolutePath
        filesDir
        Logger.i("StorageUtil", "storage path=$appPath")
        StorageUtil.init(this, appPath)
        Logger.i("XwBaseAppLication", "onCreate main thread")
        // Both tasks are run synchronously here rather than through the dispatcher, so they have
        // finished before the privacy check and before any dispatched task starts.
        MMKVStartTask(this).run()
        ArouterStartTask(this).run()
        registerActivityLifecycleCallbacks(ActivityLifecycle())
        // If either flag is set, initialisation is deferred: nothing else starts until taskInit is
        // called, and the flag stays false.
        if (SettingPrefHelper.getInstance().isFirstShowPrivacy || SettingPrefHelper.getInstance().isPrivacyUpdate) {
            Logger.i("XwBaseAppLication", "show privacy")
        } else {
            isPrivacyAlreadInit = true
            initAllTask()
        }
        Logger.i("AppStartTask", "onCreate main end")
    }

    /**
     * The main process carries the package name as its process name; a null or different result
     * from getProcessName compares unequal and yields false.
     */
    fun inMainProcess(): Boolean {
        val packageName = packageName
        val processName = SystemUtil.getProcessName(this)
        return packageName == processName
    }

    private fun initAllTask() {
        // start().await() makes this call wait on the dispatcher before returning, so on the
        // onCreate path the main thread waits for the six tasks or the configured time-out.
        AppStartTaskDispatcher.getInstance()
            .setContext(this)
            .setShowLog(true)
            .setAllTaskWaitTimeOut(15000)
            .addAppStartTask(VideoStartTask(this))
            .addAppStartTask(FlutterStartTask(this))
            .addAppStartTask(QkOkhttpStartTask(this))
            .addAppStartTask(TalSdkStartTask(this))
            .addAppStartTask(BuglyStartTask(this))
            .addAppStartTask(SensorStartTask(this))
            .start().await()
    }

    /**
     * Idempotent entry for deferred start-up: if onCreate already ran initAllTask, or taskInit was
     * called before, the flag is true and this returns without doing anything.
     */
    fun taskInit() {
        if (isPrivacyAlreadInit) {
            return
        }
        isPrivacyAlreadInit = true
        initAllTask()
    }

    private fun testBefore() {
        initArouter()
        initMMKV()
        initOkhttp()
        initVideo()
        AiLabUtils.getInstance().initCopyAndAuth(false)
        registerActivityLifecycleCallbacks(ActivityLifecycle())
        Logger.i("XwBaseAppliction", "sensor init start")
        Sensors.initSensorData(this, getChannel(), true)
        Logger.i("XwBaseAppliction", "sensor init end")
        initCreash()
    }

    private fun initVideo() {
        // Registers the ExoPlayer decoder under plan id 1; setDefaultPlanId must use the same id
        // for this plan to be chosen by default.
        PlayerConfig.addDecoderPlan(DecoderPlan(1, ExoMediaPlayer::class.java.name, "ExoPlayer"))
        PlayerConfig.setDefaultPlanId(1)
        PlayerConfig.setUseDefaultNetworkEventProducer(true)
        PlayerLibrary.init(this)
        PLog.LOG_OPEN = false
    }

    private fun initArouter() {
        ARouter.init(this)
    }

    private fun initMMKV() {
        // MMKV files are kept in "mmkv" under filesDir, and its native library is loaded through
        // ReLinker instead of the default loader.
        val rootDir = filesDir.absolutePath + "/mmkv"
        MMKV.initialize(rootDir, object : MMKV.LibLoader {
            override fun loadLibrary(libName: String) {
                ReLinker.loadLibrary(this@XwBaseAppLication, libName)
            }
        })
    }

    private fun initOkhttp() {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        //log相关
        val loggingInterceptor = HttpLoggingInterceptor("okhttp")
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor.setColorLevel(Level.INFO)
        // The token is read on every request, not once at build time, so a token changed later
        // applies to later requests; a null or empty token adds no X-Token header.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val aiXtoken = UserPreHelper.getInstance().aiTeacherToken
                val request = chain.request().newBuilder()
                if (!TextUtils.isEmpty(aiXtoken)) {
                    request.addHeader("X-Token", aiXtoken!!)
                }
                return chain.proceed(request.build())
            }
        })
        //超时时间设置
        builder.proxy(Proxy.NO_PROXY)
        builder.readTimeout(30000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS)
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)

        val headers = HttpHeaders()
        headers.put("K-App-Channel", getChannel())
        headers.put("K-App-Platform", "android")
        // K-App-Code is the fixed value 121, while K-App-Version is read from the installed
        // package's version code.
        headers.put("K-App-Code", 121.toString())
        headers.put("K-App-Version", AppUtil.getVersionCode(this).toString())
        // The device model goes through RequestHeaderUtil.encodeHeadInfo before being used as a
        // header value, whereas the OS release string is sent as-is.
        headers.put("K-Device-Model", RequestHeaderUtil.encodeHeadInfo(Build.MODEL))
        headers.put("K-System-Versio", Build.VERSION.RELEASE)

        //must call
        OkGo.getInstance().init(this)
            .setOkHttpClient(builder.build())
            .addCommonHeaders(headers)
    }

    private fun initCreash() {
        // Crash reports are tagged with the same channel used in the request headers and with the
        // version name rather than the version code.
        val strategy = CrashReport.UserStrategy(this)
        //SDK是否上报当前自定义的渠道标识。
        strategy.setAppChannel(getChannel())
        strategy.setAppVersion(AppUtil.getVersionName(this))
        val APP_ID = "YOUR_BUGLY_APP_ID"
        CrashReport.initCrashReport(this, APP_ID, false, strategy)
    }
}
