package com.garrora.gongyi.work.base.protocol

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.sdk.common.util.toast.showToast
import com.garrora.gongyi.sdk.common.util.validate.ValidateUtil

/**
 * 协议跳转类
 */
object XwProtocol {
    /**
     * Prefix that marks an in-app address. It is used both to accept internal routes and to find
     * an in-app link embedded in a web URL.
     */
    const val QKSDK_PROTOCOL_START = "xiwang://"

    /**
     * Values for protocolType. Any other value means isClosePage never finishes the page.
     */
    const val TYPE_ALWAY_NOT_CLOSE = 0//总是不关闭
    const val TYPE_ALWAY_CLOSE = 1//总是关闭
    const val TYPE_SUCCESS_CLOSE = 2//跳转成功才需要关闭
    /**
     * @param mContext      启动目标activity的上下文
     * @param protocolUrl   跳转到目标页面的url协议
     * @param protocolType  是否关闭当前页面的属性:0为不关闭，1为总是关闭，2为跳转成功才关闭
     */
    fun protocolGoActivity(mContext: Context? = null, protocolUrl: String?, protocolType: Int): Boolean {
        // Null or empty input counts as a failed jump. With type 2 the page stays open, while type
        // 1 still closes it.
        if (TextUtils.isEmpty(protocolUrl)) {
            showToast("敬请期待")
            isClosePage(mContext, false, protocolType)
            return false
        }
        // Null has already returned above, so the non-null assertion holds here.
        if (!protocolUrl!!.startsWith("http://") && !protocolUrl.startsWith("https://")) {
            /*没有web网址的地址直接采用内部地址解析进行跳转，如果不是内部地址提醒升级*/
            val url = ValidateUtil.UrlPage(protocolUrl)
            // An empty result from UrlPage means the address is not accepted as an internal one.
            if (TextUtils.isEmpty(url)) {
                showToast("请升级最新版本哦")
                isClosePage(mContext, false, protocolType)
                return false
            } else if (url.startsWith(QKSDK_PROTOCOL_START)) {
                // Query parameters are read from the raw protocolUrl, not from the resolved url,
                // and act selects the target page.
                val params = ValidateUtil.URLRequest(protocolUrl)
                var act_ = params["act"]
                if (TextUtils.isEmpty(act_)) {
                    showToast("没有要跳转的目标页面，请升级最新版本")
                    isClosePage(mContext, false, protocolType)
                    return false
                }
                // Each known act maps to one ARouter path and forwards the listed query values as
                // string extras.
                when (act_) {
                    "live_detail" -> {
                        ARouter.getInstance().build("/home/livedetail").withString("liveId", params.get("live_id")).navigation(mContext)
                    }

                    "video_detail" -> {
                        ARouter.getInstance().build("/detial/videodetail").withString("videoId", params.get("video_id")).withString("claId",params.get("cla_id")).withString("source",params.get("source")).navigation(mContext);
                    }

                    "phone_login" -> {
                        // source is fixed at 1 here rather than read from the URL.
                        ARouter.getInstance().build("/login/phonecode").withInt("source", 1).navigation(mContext)
                    }
                    "ai_home"->{
                        ARouter.getInstance().build("/detail/aimain").navigation(mContext)
                    }
                    "error_take_photo"->{
                        ARouter.getInstance().build("/error/takephoto")
                                .withString("gradeId", params["grade_id"])
                                .withString("termId", params["term_id"])
                                .withString("subjectId", params["subject_id"]).navigation(mContext)
                    }
                    else -> {
                        // An unknown act returns before the close step, so protocolType has no
                        // effect in this case.
                        showToast("请升级最新版本")
                        return false
                    }
                }
                // Internal routes apply the close step here and return after a successful
                // internal jump.
                isClosePage(mContext, true, protocolType)
                return true
            } else {
                showToast("请升级最新版本哦")
                isClosePage(mContext, false, protocolType)
                return false
            }
        } else {
            val decodeProtocolUrl: String = Uri.decode(protocolUrl)
            // rightText and rightColorHex come from the query of the undecoded URL.
            val rightTextUrl = ValidateUtil.URLRequest(protocolUrl)
            var rightText = rightTextUrl["rightText"]
            var rightColorHex = rightTextUrl["rightColorHex"]
            var text = ""
            val start = decodeProtocolUrl.indexOf(QKSDK_PROTOCOL_START, 0)
            if (start != -1) {
                text = decodeProtocolUrl.substring(start, decodeProtocolUrl.length)
            }

            ARouter.getInstance().build("/comm/webview").withString("url", decodeProtocolUrl).withString("rightText", rightText).withString("rightColorHex", rightColorHex).withString("rightUrl", text).navigation()
        }
        // Reached only from the web branch, which always reports success.
        isClosePage(mContext, true, protocolType) //是否关闭当前activity
        return true

    }

    /**
     * 是否关闭当前页面
     */
    private fun isClosePage(mContext: Context?, isProcessResult: Boolean, type: Int) {
        // Type 0 returns first, type 1 closes whatever the outcome, and type 2 closes only when
        // isProcessResult is true. The page is finished only if the context is an Activity.
        if (type == TYPE_ALWAY_NOT_CLOSE) return
        if (type == TYPE_ALWAY_CLOSE || (type == TYPE_SUCCESS_CLOSE && isProcessResult == true)) {
            if (mContext is Activity) (mContext as Activity).finish()
        }

    }
}
