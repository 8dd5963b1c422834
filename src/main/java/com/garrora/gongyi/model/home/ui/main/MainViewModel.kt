/*
 * Checks for an app update at startup and, when one exists, shows an update dialog that downloads
 * the APK with live progress and then opens the install screen. When there is no update, or the
 * dialog was already shown today, it asks the user to enable notifications, at most once every
 * seven days. systemLaunch separately uploads the stored push id and caches the launch
 * configuration. Both coroutine flows run through BaseViewModel's launch. The download flow keeps
 * its state in updateApkDialog and downloadApkPath.
 */
package com.garrora.gongyi.model.home.ui.main

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.ui.installapk.InstallApkActivity
import com.garrora.gongyi.model.home.util.download.UpdateUtil
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.sdk.common.context.Applications
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.date.DateUtils
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.sdk.dog.OpenNotifyDialog
import com.garrora.gongyi.sdk.dog.UpdateApkDialog
import com.garrora.gongyi.sdk.dog.listener.OnDialogActionListener
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.callback.FileCallback
import com.garrora.gongyi.sdk.http.model.Progress
import com.garrora.gongyi.sdk.http.model.Response
import com.garrora.gongyi.sdk.push.JiGuanNotfiUitl
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.text.NumberFormat

class MainViewModel : BaseViewModel(){
    val mainRepository: MainRepository by lazy { MainRepository()}
    private val userComRepository :UserComRepository by lazy { UserComRepository() }
    /**
     * Stays empty until a download completes. Once it is set, the dialog's OK button opens the
     * install screen directly instead of downloading again.
     */
    var downloadApkPath = ""
    /**
     * Kept as a field so downloadApk can lock the dialog and rewrite its button text while the
     * download runs.
     */
    var updateApkDialog: UpdateApkDialog? = null


    /**
     * Only one of the two prompts appears per call. Every early return falls through to
     * checkNotifyPermission, and the notification check is skipped when the update dialog is
     * shown.
     */
    fun checkUpdateInfo(context: Context){
        launch{
            val versionName = AppUtil.getVersionName(Applications.context())
            val  result = mainRepository.getUpdateInfo(versionName)
            val data = result.data
            var allOne = false
            // A null result or an empty app_url means there is no update, so the notification
            // prompt is offered instead.
            if (data == null || TextUtils.isEmpty(data.app_url)) {
                checkNotifyPermission(context)
                return@launch
            } else {
                // update_method 1 sets the allOne flag passed to the dialog and limits the dialog
                // to once per calendar day. For example, if it was shown at 9:00, a second check
                // at 15:00 the same day returns early.
                if (data.update_method == 1) {
                    allOne = true
                    val time = SettingPrefHelper.getInstance().updateDialogTime
                    if (DateUtils.isToday(time)) {
                        checkNotifyPermission(context)
                        return@launch
                    }
                    // The time is stored before the dialog is shown, so closing the dialog still
                    // counts as today's showing.
                    SettingPrefHelper.getInstance().updateDialogTime = System.currentTimeMillis()
                }
            }

            updateApkDialog = UpdateApkDialog.createUpdateApkDialog(
                context, com.garrora.gongyi.model.home.R.style.loading_dialog,
                data.update_desc, allOne,
                object : OnDialogActionListener {
                    override fun doOkAction() {
                        // An empty path means nothing has been downloaded in this view model yet.
                        if (TextUtils.isEmpty(downloadApkPath)) {
                            downloadApk(data.app_url!!)
                        } else {
                            InstallApkActivity.actionLaunch(Applications.context(), downloadApkPath)
                        }
                    }

                    override fun doCancelAction() {}
                })
            updateApkDialog?.show()
        }

    }


    /**
     * 获取最新版本Apk
     */
    fun downloadApk(apkUrl: String) {
        // Back, outside taps and the close button are all disabled so the download cannot be
        // dismissed halfway through.
        updateApkDialog?.setCancelable(false) //设置不能带返回键
        updateApkDialog?.setShowClose(false)
        updateApkDialog?.setCanceledOnTouchOutside(false)
        //清理旧版本Apk文件
        UpdateUtil.deleteOldApk()
        val upgradeDir: File = UpdateUtil.getApkFileDir()
        // This must match the directory and file name given to FileCallback below, so that the
        // install screen opens the file that was actually written.
        val apkFilePath: String = upgradeDir.getAbsolutePath() + "/xw_update.apk"
        // Wraps the callback download in an Observable. Progress goes to onNext, success to
        // onComplete and failure to onError. observeOn then moves the dialog updates onto the main
        // thread.
        Observable.create<Progress> { emitter: ObservableEmitter<Progress> ->
            OkGo.get<File>(apkUrl)
                .execute(object : FileCallback(
                    upgradeDir.absolutePath,
                    "xw_update.apk"
                ) {
                    override fun onSuccess(response: Response<File>) {
                        emitter.onComplete()
                    }

                    override fun onError(response: Response<File>) {
                        emitter.onError(response.exception)
                    }

                    override fun downloadProgress(progress: Progress) {
                        Logger.i("downloadApk", "downloadProgress=" + progress.currentSize)
                        emitter.onNext(progress)
                    }
                })
        }.doOnSubscribe(Consumer<Disposable> {
            Logger.i("downloadApk", "start donwload")
            updateApkDialog?.setBtnOneTxt("开始下载...")
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Progress> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(progress: Progress) {
                    // fraction is formatted as a percent by the default locale. For example, 0.42
                    // becomes "42%" on many locales.
                    val baifenbi: String = numberFormat.format(progress.fraction.toDouble())
                    updateApkDialog?.setBtnOneTxt("下载进度($baifenbi)")
                }

                // downloadApkPath is left unchanged here, so the next OK tap starts a fresh
                // download.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    updateApkDialog?.dismiss()
                    showToastMessage("下载失败，请重新获取")
                }

                override fun onComplete() {
                    Logger.i("downloadApk", "download complete")
                    updateApkDialog?.setBtnOneTxt("下载完成立即安装")
                    // Storing the path lets a repeated OK tap install without downloading again.
                    downloadApkPath = apkFilePath
                    //apk安装页
                    InstallApkActivity.actionLaunch(Applications.context(), apkFilePath)
                }
            })
    }

    /**
     * Created lazily once and reused for every progress update.
     */
    private val numberFormat: NumberFormat by lazy { NumberFormat.getPercentInstance() }


    /**
     * 检测通知权限
     */
    fun checkNotifyPermission(mContext: Context) {
        // The dialog is considered only when notifications are off and isSystemPush reports true.
        if (!JiGuanNotfiUitl.isNotificationEnabled(mContext)) {
            if (JiGuanNotfiUitl.isSystemPush()) {
                val settingPrefHelper: SettingPrefHelper = SettingPrefHelper.getInstance()
                val lastOpenNofiyTime: Long = settingPrefHelper.getLastOpenNofiyTime()
                val distanceTime: Long = System.currentTimeMillis() - lastOpenNofiyTime
                // Integer division floors to whole days. For example, 6 days and 23 hours gives 6,
                // so no dialog is shown until a full 7 days have passed.
                val distanceday: Long =
                    distanceTime / (24L * 60L * 60L * 1000L) //计算出两个时间相差多少天，1000包括毫秒,24小时组成一天
                if (distanceday >= 7) {
                    // The timestamp is updated before showing, so dismissing the dialog still
                    // starts a new seven-day wait.
                    SettingPrefHelper.getInstance().lastOpenNofiyTime =
                        System.currentTimeMillis()

                    val mOpenNotifyDialog = OpenNotifyDialog(
                        mContext,
                        com.garrora.gongyi.model.home.R.style.dialog_half_transparent_style
                    )
                    // Tapping the button closes the dialog, opens the settings page through
                    // jumpStartManager and records the click for analytics.
                    mOpenNotifyDialog.addBtnOneListener(View.OnClickListener { v ->
                        mOpenNotifyDialog.dismiss()
                        JiGuanNotfiUitl.jumpStartManager(mContext)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    })
                    mOpenNotifyDialog.setCancelable(true)
                    mOpenNotifyDialog.setCanceledOnTouchOutside(true)
                    mOpenNotifyDialog.show()
                }
            }
        }
    }


    /**
     * Uploads the push id first, then fetches the launch data. Both steps run in the same
     * coroutine, in that order.
     */
    fun systemLaunch(){
        launch {
            //发送极光
            var jpushId  = SettingPrefHelper.getInstance().pushClientId
            // The upload is skipped when no push id has been stored yet.
            if(!TextUtils.isEmpty(jpushId)){
                userComRepository.uploadPushId(jpushId)
            }

            val  result = mainRepository.systemLaunch()
            val  data = result.data
            if(data!=null){
                //缓存系统数据
                SettingPrefHelper.getInstance().saveLaunchJson(GsonUtil.GsonString(data))
                //预加载图片
                if(data.boot_page!=null&&!TextUtils.isEmpty(data.boot_page?.image)){
                    // Preloading means the boot page image can later be shown from Glide's cache.
                    GlideUtils.preLoadImage(Applications.context(),data.boot_page?.image)
                }
                //缓存隐私协议
                if(data.privacy!=null&&data.privacy?.code!=null&&  data.privacy?.url!=null){
                    SettingPrefHelper.getInstance().savePrivacy(data.privacy?.code!!, data.privacy?.url!!)
                }
            }
        }
    }


}
