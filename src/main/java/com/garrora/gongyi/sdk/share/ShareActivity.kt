/*
 * Shows a share sheet pinned to the bottom of the screen. It takes a SocialShareScene from its
 * launch intent and sends it to a WeChat chat, WeChat Moments, QQ, QZone or the clipboard.
 * onCreate hides the channel buttons flagged in the scene's extenstion map. onClick lets a
 * per-channel extenstion entry replace the scene's url, hands the scene to WXEntryActivity, the
 * Tencent SDK or the clipboard, and records a channel name. onResume treats a non-empty channel
 * name as a finished share, posts a ShareSuccess event on the channel_share_success bus and closes
 * the sheet, and every close goes through the overridden finish.
 */
package com.garrora.gongyi.sdk.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.share.SocialUtils
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.sdk.common.util.sys.FileUri
import com.garrora.gongyi.sdk.common.util.toast.showToast
import com.garrora.gongyi.sdk.share.entity.ShareSuccess
import com.garrora.gongyi.sdk.share.entity.SocialShareScene
import com.garrora.gongyi.wxapi.WXEntryActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.File
import java.util.ArrayList

class ShareActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Read from the intent in onCreate, and the activity finishes at once when it is absent, so
     * the later !! uses depend on that check having passed.
     */
    var shareScene: SocialShareScene? = null
    /**
     * Stays null until a channel is chosen in onClick, and onResume uses it as the signal that the
     * user came back from a share and the success event should be sent.
     */
    var shareChannelName :String? = null

    /**
     * Used by both shareToQQ and shareToQZone. Each of the three callbacks closes the sheet, but
     * only onComplete shows a success toast.
     */
    private val qShareListener = object  : IUiListener{
        override fun onComplete(o: Any) {
            Logger.i("SocialActivity","SocialShareProxy#qShareListener onComplete")
            "分享成功".showToast()
            finish()
        }
        override fun onError(uiError: UiError) {
            Logger.i("SocialActivity", "SocialShareProxy#qShareListener onError :" + uiError.errorCode + " "
                        + uiError.errorMessage + " " + uiError.errorDetail)
            finish()
        }
        override fun onCancel() {
            Logger.i("SocialActivity","SocialShareProxy#qShareListener onCancel")
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareScene = intent.getParcelableExtra("shareScene")
        if(shareScene == null){
            finish()
            return
        }
        setContentView(R.layout.activity_share)
        window.setGravity(Gravity.BOTTOM)
        // Each channel button is hidden when the extenstion map merely contains its not_* key, and
        // the value stored under that key is ignored. For example, a map holding only not_qq hides
        // the QQ button and leaves WeChat, Moments, QZone and copy visible.
        findViewById<TextView>(R.id.tvShareWeiXin).run {
            setOnClickListener(this@ShareActivity)
            if(shareScene!!.extenstion != null
                && shareScene!!.extenstion.containsKey("not_weixin")) {
                visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.tvShareWeiXinFriend).run {
            setOnClickListener(this@ShareActivity)
            if(shareScene!!.extenstion != null
                && shareScene!!.extenstion.containsKey("not_weixin_circle")) {
                visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.tvShareQQ).run {
            setOnClickListener(this@ShareActivity)
            if(shareScene!!.extenstion != null
                && shareScene!!.extenstion.containsKey("not_qq")) {
                visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.tvShareQzone).run {
            setOnClickListener(this@ShareActivity)
            if(shareScene!!.extenstion != null
                && shareScene!!.extenstion.containsKey("not_qq_zone")) {
                visibility = View.GONE
            }
        }

        findViewById<TextView>(R.id.tvCopyUrl).run {
            setOnClickListener(this@ShareActivity)
            if(shareScene!!.extenstion != null
                && shareScene!!.extenstion.containsKey("not_copyurl")) {
                visibility = View.GONE
            }
        }
        // The content fills the width and wraps its height, and the window itself is widened to
        // the screen width, so the sheet spans the bottom edge chosen by setGravity above.
        findViewById<LinearLayout>(R.id.llShareContent).layoutParams  =  FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setAttributes(window.attributes.also {
            it.width = DeviceUtil.getScreenW(this)
        })
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
    }

    /**
     * When a client app is missing, that branch tracks the click itself before returning, because
     * the early return skips the tracking call at the end of this method.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tvShareWeiXin->{
                if(!SocialUtils.isInstalledWeChat(this)){
                    "请安装微信客户端".showToast()
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // A share_weixin entry in extenstion overwrites the scene's url in place, so the
                // replaced url is what WXEntryActivity receives, and it stays on the scene for any
                // later click.
                shareScene?.apply {
                    extenstion?.run {
                        get("share_weixin")?.run {
                           shareScene!!.url = this
                        }
                    }
                    WXEntryActivity.actionLaunch(this@ShareActivity,this)
                }
                shareChannelName = "weixin_friend"
            }
            R.id.tvShareWeiXinFriend->{
                if(!SocialUtils.isInstalledWeChat(this)){
                    "请安装微信客户端".showToast()
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                shareScene?.apply {
                    extenstion?.run {
                        get("share_weixin_circle")?.run {
                           shareScene!!.url = this
                        }
                    }
                    // Set on the shared scene before launch so that WXEntryActivity receives the
                    // Moments flag together with the scene.
                    isShareCircle = true
                    WXEntryActivity.actionLaunch(this@ShareActivity,this)
                }
                shareChannelName = "weixin_pengyouquan"
            }
            R.id.tvShareQQ->{
                if(!SocialUtils.isInstalledQQ(this)){
                    "请安装QQ客户端".showToast()
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                shareScene?.apply {
                    extenstion?.run {
                        get("share_qq")?.run {
                            shareScene!!.url = this
                        }
                    }
                }
                // The url override above runs first because shareToQQ reads shareScene.url into
                // the targetUrl entry of its bundle.
                shareToQQ()
                shareChannelName = "QQ_friend"
            }
            R.id.tvShareQzone->{
                if(!SocialUtils.isInstalledQQ(this)){
                    "请安装QQ客户端".showToast()
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                shareScene?.apply {
                    extenstion?.run {
                        get("share_qq_zone")?.run {
                            shareScene!!.url = this
                        }
                    }
                }
                shareToQZone()
                shareChannelName = "QQ_Zone"
            }
            R.id.btnCancel->{
               finish()
            }
            R.id.tvCopyUrl->{
                shareScene?.apply {
                    extenstion?.run {
                        get("share_copyurl")?.run {
                            shareScene!!.url = this
                        }
                    }
                    // Copies the url after any share_copyurl override has been applied, and this
                    // branch closes the sheet right after recording the channel name.
                    copyTextToSystem(url)
                    "复制链接成功,快去粘贴打开看看吧".showToast()
                }
                shareChannelName = "copy_url"
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Places the text on the clipboard as a plain-text clip labelled url, which replaces the
     * current primary clip.
     */
    fun copyTextToSystem(text: String) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("url", text)
            cm.setPrimaryClip(mClipData)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display, but shareChannelName is still empty then. The event
        // is posted only after a channel was picked and this screen resumed again, and it carries
        // the channel name and the scene's extenstion map.
        if(!TextUtils.isEmpty(shareChannelName)) {
            LiveEventBus.get("channel_share_success", ShareSuccess::class.java)
                .post(ShareSuccess(shareChannelName,shareScene?.extenstion))
            finish()
        }
    }

    companion object{
        /**
         * mContext must be an Activity, because the cast below is needed to apply the slide-in
         * animation, which pairs with the slide-out set in finish.
         */
        fun actionLaunch(mContext : Context,shareScene: SocialShareScene){
            val intent = Intent(mContext, ShareActivity::class.java)
            intent.putExtra("shareScene", shareScene)
            mContext.startActivity(intent)
            (mContext as Activity).overridePendingTransition(R.anim.xw_comm_snack_in,0)
        }
    }

    /**
     * Every close path passes through here, including the listener callbacks and the
     * missing-client branches, so each one plays the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.xw_comm_snack_out)
    }
    /**
     * Takes one of two routes. For shareMediaObject 2 it sends the file named by extenstion's
     * originFilePath as a PDF straight to the QQ app through ACTION_SEND. Otherwise it builds a
     * Tencent SDK bundle from the scene's title, desc, url, thumbnail and appName, and reports
     * back through qShareListener.
     */
    fun shareToQQ() {
            // 2: share a local file through the QQ app instead of the Tencent SDK
            if (shareScene!!.shareMediaObject == 2) {
                val intent = Intent(Intent.ACTION_SEND)
                if (shareScene != null && shareScene!!.extenstion != null) {
                    val fileUri = FileUri
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri.getUriByFile(File(shareScene!!.extenstion.get("originFilePath")), false))
                }
                intent.type = "application/pdf"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setPackage("com.tencent.mobileqq")
                // resolveActivity returns null when no installed activity in the QQ package
                // accepts this PDF send intent. In that case a toast is shown and the sheet closes
                // instead of the intent being started.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    "无法分享文件到qq请升级到最新版本".showToast()
                    finish()
                }
                // Returning here keeps the file route from falling through to the SDK link share
                // below.
                return
            }
            val bundle = Bundle()
            bundle.putInt("req_type", 1)
            bundle.putString("title", shareScene!!.title)
            bundle.putString("summary", shareScene!!.desc)
            bundle.putString("targetUrl", shareScene!!.url)
            bundle.putString("imageUrl", shareScene!!.thumbnail)
            bundle.putString("appName", shareScene!!.appName)
            val mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this)
            mTencent.shareToQQ(this, bundle, qShareListener)
    }

    /**
     * Unlike shareToQQ, the QZone share takes its picture as a list under imageUrl, so the single
     * thumbnail is wrapped in an ArrayList. This method has no file route.
     */
    fun shareToQZone() {
            val mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this)
            val bundle = Bundle()
            bundle.putInt("req_type", 1)
            bundle.putString("title", shareScene!!.title)
            bundle.putString("summary", shareScene!!.desc)
            bundle.putString("targetUrl", shareScene!!.url)
            val imageUrls = ArrayList<String>()
            imageUrls.add(shareScene!!.thumbnail)
            bundle.putStringArrayList("imageUrl", imageUrls)

            mTencent.shareToQzone(this, bundle, qShareListener)
    }
}
