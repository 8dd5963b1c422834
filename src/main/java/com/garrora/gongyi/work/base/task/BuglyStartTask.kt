/*
 * Starts crash reporting with the app's channel and version, then prepares the X5 web kernel and
 * retries its download when loading or downloading fails. The kernel settings and the download
 * listener are set before QbSdk.initX5Environment, so they are in place when it runs. Both retry
 * paths call QbSdk.reset and TbsDownloader.startDownload only while no download is running. Any
 * exception from the X5 setup is printed and swallowed, so the task still finishes and logs its
 * time.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application
import android.content.Context

import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.work.base.util.getChannel
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.wxy.appstartfaster.task.AppStartTask

class BuglyStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        val start = System.currentTimeMillis()
        val strategy = CrashReport.UserStrategy(application)
        strategy.appChannel = getChannel()
        strategy.appVersion = AppUtil.getVersionName(application)
        // The false argument turns off the SDK's debug mode; channel and version come from the
        // strategy filled in just above.
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy)
        initX5Environment(application)
        Logger.i(
            "AppStartTask:",
            "BuglyStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
    }

    /** 初始化X5内核，内核未加载时重新下载
     */
    fun initX5Environment(context: Context) {
        try {
            val map = mutableMapOf<String, Any>()
            //多进程初始化内核优化开关
            map.put("use_speedy_classloader", true)
            map.put("use_dexloader_service", true)
            // The private class loader is requested only when no TBS install is in progress.
            if (!QbSdk.getTBSInstalling()) {
                map.put("use_private_classloader", true)
            }
            QbSdk.initTbsSettings(map)
            // Kernel downloads may then use mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.setTbsListener(object : TbsListener {
                override fun onDownloadFinish(errCode: Int) {
                    Logger.e(
                        "TbsTAG",
                        "QbSdk onDownloadFinish -->下载X5内核完成：" + errCode + " tbsCoreInitFinish:false"
                                + " isDownloading:" + TbsDownloader.isDownloading()
                    )
                    // Any result code other than DOWNLOAD_SUCCESS resets and starts a fresh download, unless a
                    // download is already running.
                    if (errCode != TbsListener.ErrorCode.DOWNLOAD_SUCCESS && !(TbsDownloader.isDownloading())) {
                        QbSdk.reset(context)
                        TbsDownloader.startDownload(context)

                    }
                }

                override fun onInstallFinish(i: Int) {
                    Logger.e("TbsTAG", "QbSdk onInstallFinish -->安装X5内核进度：$i")
                }

                override fun onDownloadProgress(i: Int) {
                    Logger.e("TbsTAG", "QbSdk onDownloadProgress -->下载X5内核进度：$i")
                }
            })

            //回调方法可以判断 当前是否切换到了x5
            QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                    Logger.e("TbsTAG", "QbSdk onCoreInitFinished")
                }

                //true 表示当前x5 false表示非x5
                override fun onViewInitFinished(arg0: Boolean) {
                    Logger.e(
                        "TbsTAG",
                        "QbSdk onViewInitFinished -->内核加载 arg0:" + arg0 + " isDownloading:" + TbsDownloader.isDownloading()
                    )
                    // False means the view is not on the X5 kernel; a fresh download is then
                    // started unless one is already running, the same rule as in onDownloadFinish.
                    if (!arg0 && !(TbsDownloader.isDownloading())) {
                        QbSdk.reset(context)
                        TbsDownloader.startDownload(context)
                    }

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * needWait is not overridden, so the AppStartTask default decides whether startup waits for
     * this task.
     */
    override fun isRunOnMainThread() = false
}
