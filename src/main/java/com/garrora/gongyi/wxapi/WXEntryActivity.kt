/*
 * Sends a WeChat share and receives the WeChat SDK's callbacks in the same activity. actionLaunch
 * starts it with type 1 and a SocialShareScene. onCreate then builds the API client in reToWx and
 * checks file shares up front. shareToWeChat prepares a compressed thumbnail on an IO thread,
 * builds the message for the scene's media type, sends it and finishes. The lateinit api is
 * assigned only on that type-1 path, and checkVersionValid, shareToWeChat and onNewIntent all read
 * it. mainScope carries the share work and is cancelled by finish and onDestroy.
 */
package com.garrora.gongyi.wxapi

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.media.BitmapUtil
import com.garrora.gongyi.sdk.common.util.share.SocialUtils
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.sdk.common.util.sys.FileUri
import com.garrora.gongyi.sdk.common.util.toast.showToast
import com.garrora.gongyi.sdk.share.entity.SocialShareScene
import com.tencent.mm.sdk.constants.ConstantsAPI
import com.tencent.mm.sdk.modelbase.BaseReq
import com.tencent.mm.sdk.modelbase.BaseResp
import com.tencent.mm.sdk.modelmsg.SendMessageToWX
import com.tencent.mm.sdk.modelmsg.WXFileObject
import com.tencent.mm.sdk.modelmsg.WXImageObject
import com.tencent.mm.sdk.modelmsg.WXMediaMessage
import com.tencent.mm.sdk.modelmsg.WXWebpageObject
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler
import com.tencent.mm.sdk.openapi.WXAPIFactory

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    companion object {
        /**
         * Type 1 is the only value onCreate treats as a share request. The scene travels as a
         * Parcelable extra under "shareScene".
         */
        fun actionLaunch(mContext: Context, shareScene: SocialShareScene) {
            val intent = Intent(mContext, WXEntryActivity::class.java)
            intent.putExtra("shareScene", shareScene)
            intent.putExtra("type", 1)
            mContext.startActivity(intent)
        }
    }

    private lateinit var api: IWXAPI
    /**
     * Filled from the "type" extra in onCreate. It becomes -1 when the extra is absent, and any
     * value other than 1 makes the activity finish at once.
     */
    var type: Int = 0
    /**
     * The coroutine scope for shareToWeChat. Once it is cancelled, thumbnail work still in flight
     * is dropped.
     */
    private val mainScope = MainScope()
    // 微信 api限制消息的内容最大长度为10MB
    private val CONTENT_LENGTH_LIMIT = 10 * 1024 * 1024

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i("WXEntryActivity_share", "onCreate")
        type = intent.getIntExtra("type", -1)
        if (type == 1) {
            val shareScene = intent.getParcelableExtra<SocialShareScene>("shareScene")
            if (shareScene == null) {
                finish()
                return
            }
            // Must run before checkVersionValid below, because that reads api, which is assigned
            // here.
            reToWx()
            // Only file shares (shareMediaObject 2) are validated before sending. For example, a
            // 12 MB file is 12,582,912 bytes, which is at least 10,485,760, so it shows a toast
            // and finishes without sending.
            when {
                // 文件分享，需要检测一些限制条件
                shareScene.shareMediaObject == 2 -> {
                    // 低于安卓7.0或微信版本过低不允许分享文件
                    if (!checkVersionValid() || !checkAndroidNotBelowN()) {
                        "仅支持安卓系统必须大于等于7.0或者请升级微信版本".showToast()
                        finish()
                        return
                    }
                    // 本地文件路径
                    val path = shareScene.extenstion?.get("originFilePath") ?: ""
                    if (TextUtils.isEmpty(path)) {
                        "文件路径不存在".showToast()
                        finish()
                        return
                    }
                    // 本地文件根据路径反生成文件对象
                    val file = File(path)
                    if (!file.exists()) {
                        "文件不存在".showToast()
                        finish()
                        return
                    }
                    // 大小不能超过10M
                    if (file.length() >= CONTENT_LENGTH_LIMIT) {
                        "分享文件到微信必须小于10M，分享到QQ大小限制".showToast()
                        finish()
                        return
                    }
                }
            }

            // Reached for URL and image scenes and for file scenes that passed the checks. The
            // send runs in a coroutine, so onCreate returns before the request goes out.
            shareToWeChat(shareScene)
        } else {
            finish()
        }
    }

    /**
     * 微信版本过低不允许分享文件
     */
    fun checkVersionValid(): Boolean {
        // Compares the installed WeChat's supported API level against a fixed threshold. Only the
        // file-share path consults it.
        api.wxAppSupportAPI.let {
            return it >= 654314752
        }
    }

    fun checkAndroidNotBelowN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    override fun finish() {
        super.finish()
        // Cancelling here as well as in onDestroy stops pending share work as soon as finish is
        // requested. A second cancel on the same scope has no further effect.
        mainScope.cancel()
    }

    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    fun shareToWeChat(shareScene: SocialShareScene) {
        mainScope.launch {
            // The thumbnail bytes are built off the main thread. Message assembly and sendReq then
            // continue on mainScope's main dispatcher.
            val bmp = withContext(Dispatchers.IO) {
                val thumbnail = shareScene.thumbnail
                // Picks the thumbnail source in three ways. An http(s) URL is loaded through
                // Glide, an existing local path is decoded at screen size, and anything else uses
                // the default share image. Every branch ends in compressBitmap with 32f.
                if (!TextUtils.isEmpty(thumbnail)
                    && (thumbnail.startsWith("http") || thumbnail.startsWith("https"))
                ) {
                    // 网络缩略图下载失败时使用默认分享图
                    var bmp: Bitmap? = null
                    try {
                        // Requests a 200 by 200 load and blocks this IO thread until Glide returns
                        // a bitmap or throws.
                        bmp = Glide.with(this@WXEntryActivity).asBitmap()
                            .load(shareScene.thumbnail)
                            .submit(200, 200)
                            .get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any load exception returns the compressed default image straight from
                        // this lambda, skipping the code below.
                        var defaultShareImage = SocialUtils.getDefaultShareImage(this@WXEntryActivity)
                        defaultShareImage = SocialUtils.compressBitmap(defaultShareImage, 32f)
                        return@withContext defaultShareImage
                    }
                    // A null bitmap without an exception also falls back to the default image.
                    var defaultShareImage = if (bmp == null) {
                        SocialUtils.getDefaultShareImage(this@WXEntryActivity)
                    } else {
                        SocialUtils.bmpToByteArray(bmp, false)
                    }
                    defaultShareImage = SocialUtils.compressBitmap(defaultShareImage, 32f)
                    return@withContext defaultShareImage
                } else if (!TextUtils.isEmpty(thumbnail) && File(thumbnail).exists()) {
                    var bmp = BitmapUtil.decodeBitmap(
                        thumbnail,
                        DeviceUtil.getScreenW(this@WXEntryActivity),
                        DeviceUtil.getScreenH(
                            this@WXEntryActivity
                        )
                    )
                    // When decoding the local file yields nothing, the app icon is used instead.
                    if (bmp == null) {
                        bmp = SocialUtils.getAppIconBitmap(this@WXEntryActivity)
                    }
                    var defaultShareImage = SocialUtils.bmpToByteArray(bmp, true)
                    defaultShareImage = SocialUtils.compressBitmap(defaultShareImage, 32f)
                    return@withContext defaultShareImage
                } else {
                    var defaultShareImage =
                        SocialUtils.getDefaultShareImage(this@WXEntryActivity)
                    defaultShareImage = SocialUtils.compressBitmap(defaultShareImage, 32f)
                    return@withContext defaultShareImage
                }
            }

            val msg = WXMediaMessage()
            // The media object is chosen by shareMediaObject: 0 is a web page, 1 is an image and 2
            // is a file. Any other value leaves mediaObject unset, so only thumbData is attached.
            when {
                // url
                shareScene.shareMediaObject == 0 -> {
                    //初始化一个 WXWebpageObject 对象
                    msg.mediaObject = WXWebpageObject(shareScene.url)
                    msg.title = shareScene.title
                    msg.description = shareScene.desc
                }
                // image
                shareScene.shareMediaObject == 1 -> {
                    // An image share uses thumbnail as the image path as well. If it is empty, the
                    // share is abandoned with a toast.
                    if (TextUtils.isEmpty(shareScene.thumbnail)) {
                        "分享微信的图片不能为空".showToast()
                        finish()
                        return@launch
                    }
                    val imgObj = WXImageObject()
                    imgObj.imagePath = shareScene.thumbnail
                    msg.mediaObject = imgObj
                }
                // 这儿代表文件场景
                shareScene.shareMediaObject == 2 -> {
                    msg.title = shareScene.title

                    val fileObject = WXFileObject()
                    // onCreate already rejected empty, missing or oversized paths for this media
                    // type, so this check repeats only the empty case.
                    val path = shareScene.extenstion?.get("originFilePath") ?: ""
                    if (TextUtils.isEmpty(path)) {
                        "文件不存在".showToast()
                        finish()
                        return@launch
                    }
                    // The file is turned into a Uri, and WeChat's package gets read permission on
                    // it so it can open the file through that Uri. A null Uri leaves filePath
                    // empty.
                    val uri =
                        FileUri.getUriByFile(File(path), false)
                    // 赋予URI读取权限
                    grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    fileObject.filePath = uri?.toString() ?: ""
                    msg.mediaObject = fileObject
                }
            }
            // The same compressed thumbnail bytes are attached whatever the media type.
            msg.thumbData = bmp

            // isShareCircle chooses the timeline; otherwise the message goes to a chat session.
            val req = SendMessageToWX.Req()
            req.message = msg
            //发送到聊天界面 —— WXSceneSession ,到朋友圈 —— WXSceneTimeline, 到收藏 —— WXSceneFavorite
            req.scene =
                if (shareScene.isShareCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)

            // The activity closes right after handing the request to WeChat, and this finish also
            // cancels mainScope. Results that come back to this activity go through onNewIntent.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.i("WXEntryActivity_share", "onNewIntent")
        // setIntent keeps getIntent pointing at the latest intent. handleIntent parses it and
        // dispatches to onReq or onResp.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    private fun reToWx() {
        // Creates and registers the client with the app id. It then passes the launching intent to
        // handleIntent so that any callback it carries reaches this handler.
        api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        Logger.i("WXEntryActivity_share", "req--->${req.type}")
        // Requests coming from WeChat are only logged. Nothing is answered or opened in reply.
        when (req.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> Logger.i("WXEntryActivity_share", "微信 COMMAND_GETMESSAGE_FROM_WX:3")
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> Logger.i("WXEntryActivity_share", "微信  COMMAND_SHOWMESSAGE_FROM_WX:4")
            else -> {
            }
        }
    }

    override fun onResp(resp: BaseResp) {
        Logger.i(
            "WXEntryActivity_share",
            "onResp---> code ${resp.errCode} msg ${resp.errStr} type ${resp.type}"
        )
        // Only a successful response that is not COMMAND_SENDAUTH shows the success toast and
        // closes the activity. Failures, cancellations and auth responses are only logged.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.type != ConstantsAPI.COMMAND_SENDAUTH) {
            "分享成功".showToast()
            finish()
        }
    }
}
