/*
 * Shows a local PDF inside the X5 TbsReaderView and lets the user share it. The public fields come
 * from the launching intent's extras. initViewData first checks that the file exists. If the X5
 * core can already load, it builds the reader at once. Otherwise a TbsListener shows download
 * progress in a loading dialog and builds the reader only after a successful install. Every
 * failure path shows a toast and calls finish, and the overridden finish stops the reader and
 * clears the global TBS listener.
 */
package com.garrora.gongyi.model.com.ui.pdf

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.com.databinding.XwcomPreviewPdfActivityBinding
import com.garrora.gongyi.model.com.ui.webview.WebViewPdfUtil
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.share.entity.ShareSuccess
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.sdk.TbsReaderView

import java.io.File

class PreviewPdfActivity : BaseActivity<EmptyViewModel>(), View.OnClickListener {
    @JvmField
    var filePath: String? = null

    @JvmField
    var titleName: String? = null

    @JvmField
    var subject: String? = null

    @JvmField
    var grade_term: String? = null

    @JvmField
    var sensor_source: String? = null  //神策埋点

    /**
     * Stays null until initX5Reader runs, so finish uses safe calls in case the reader was never
     * built.
     */
    var mTbsReaderView: TbsReaderView? = null
    private lateinit var mView: XwcomPreviewPdfActivityBinding

    override fun viewModelClass() = EmptyViewModel::class.java

    override fun initContentView(): View {
        mView = XwcomPreviewPdfActivityBinding.inflate(layoutInflater)
        mView.titleBar.setTitle(titleName ?: "")
        mView.tvShare.setOnClickListener(this)
        setOnBack(mView.titleBar)
        return mView.root
    }

    fun initX5Reader() {

        mTbsReaderView = TbsReaderView(mContext, object : TbsReaderView.ReaderCallback {
            // 阅读器回调无需处理
            override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {

            }

        })
        // The -1 values are MATCH_PARENT for width and height, so the reader fills llPdfContent.
        mView.llPdfContent.addView(mTbsReaderView, LinearLayout.LayoutParams(-1, -1))

        // If preOpen rejects the "pdf" type, the reader stays attached but no file is opened, and
        // the activity toasts and finishes.
        if (mTbsReaderView!!.preOpen("pdf", false)) {
            val bundle = Bundle()
            // The same path goes in as both filePath and tempPath, and a null path becomes an
            // empty string.
            bundle.putString("filePath", filePath ?: "")
            bundle.putString("tempPath", filePath ?: "")
            mTbsReaderView?.openFile(bundle)

        } else {
            showToastMsg("文件加载失败,退出应用后重试")
            finish()
        }
    }

    override fun observe() {
        super.observe()
        // The observer is bound to this activity's lifecycle. Any channel name other than
        // "weixin_friend" is reported as QQ. subject and grade_term come from the event's
        // extensions, not from this activity's fields.
        LiveEventBus.get("channel_share_success", ShareSuccess::class.java).observe(this, Observer {
            it?.let { data ->
                var shareType = if (data.shareChannelName == "weixin_friend") "微信" else "QQ"
                WebViewPdfUtil.sharePdfSensor(
                    data.extensions?.get("subject"),
                    data.extensions?.get("grade_term"),
                    shareType,
                    "1",
                    sensor_source
                )
            }
        })
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        // A missing file ends setup here. The return keeps the X5 checks from running after
        // finish.
        if (!File(filePath ?: "").exists()) {
            showToastMsg("文件不存在")
            finish()
            return
        }
        if (QbSdk.canLoadX5(mContext)) {
            initX5Reader()
        } else {
            showLoadingDialog("pdf阅读器初始化中进度:0%")

            // Every UI change in these callbacks is posted with runOnUiThread, so dialogs and
            // finish run on the main thread whichever thread the callback uses.
            QbSdk.setTbsListener(object : TbsListener {
                override fun onDownloadFinish(errCode: Int) {
                    Logger.e(
                        "TbsTAG",
                        "QbSdk onDownloadFinish -->下载X5内核完成：$errCode tbsCoreInitFinish:false isDownloading:${TbsDownloader.isDownloading()}"
                    )
                    // A successful download does nothing here, because the reader is built only
                    // when onInstallFinish reports its result.
                    if (errCode != TbsListener.ErrorCode.DOWNLOAD_SUCCESS) {
                        runOnUiThread {
                            hideLoadingDialog()
                            showToastMsg("初始化pdf阅读器失败,分享到微信或者是qq查看文件")
                            finish()
                        }
                    }
                }

                override fun onInstallFinish(i: Int) {
                    Logger.e("TbsTAG", "QbSdk onInstallFinish -->安装X5内核进度：$i")

                    runOnUiThread {
                        hideLoadingDialog()
                        // Install result 200 is the only value that builds the reader. Any other
                        // code closes the activity.
                        if (i == 200) {
                            initX5Reader()
                        } else {
                            showToastMsg("初始化pdf阅读器失败,分享到微信或者是qq查看文件")
                            finish()
                        }
                    }
                }

                override fun onDownloadProgress(i: Int) {
                    Logger.e("TbsTAG", "QbSdk onDownloadProgress -->下载X5内核进度：$i")
                    runOnUiThread {
                        // This re-shows the dialog with the latest percentage; for example, 45
                        // gives "pdf阅读器初始化中进度:45%".
                        showLoadingDialog("pdf阅读器初始化中进度:$i%")
                    }
                }
            })

        }
    }

    /**
     * All failure paths above end here, so the reader cleanup runs however the activity closes.
     */
    override fun finish() {
        mTbsReaderView?.onStop()
        mTbsReaderView?.destroyDrawingCache()
        try {
            // This removes the listener set in initViewData so later TBS callbacks do not reach a
            // finished activity. Any exception is swallowed so super.finish still runs.
            QbSdk.setTbsListener(null)
        } catch (e: java.lang.Exception) {
        }

        super.finish()
    }

    /**
     * Only tvShare registers this listener. It passes the current file path, title and analytics
     * fields to the share flow, then records the click for analytics.
     */
    override fun onClick(v: View) {
        /*分享*/
        WebViewPdfUtil.realCallShareAct(
            mContext,
            filePath,
            titleName,
            subject,
            grade_term,
            sensor_source
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
