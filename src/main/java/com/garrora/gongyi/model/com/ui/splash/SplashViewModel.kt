/*
 * Builds the privacy-consent overlay shown over the splash screen and opens the policy links.
 * addUserAgreeView inflates a layout into the activity's content FrameLayout, sets the title and a
 * styled text with two clickable links, and wires the two buttons. Disagree shows
 * UserUnAgreementDialog and leaves the overlay in place. Agree removes the overlay, calls
 * HookMacAddressUtils.closeHookMacAddress and then the caller's listener. openSecret sends a
 * policy URL to an external app through a chooser.
 */
package com.garrora.gongyi.model.com.ui.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrora.gongyi.model.com.R
import com.garrora.gongyi.sdk.common.USER_SERVICE_URL
import com.garrora.gongyi.sdk.common.util.com.SpannableStringUtils
import com.garrora.gongyi.sdk.dog.UserUnAgreementDialog
import com.garrora.gongyi.model.com.util.HookMacAddressUtils
import com.garrora.gongyi.work.base.component.BaseViewModel

@SuppressLint("InflateParams")
class SplashViewModel : BaseViewModel() {


    /**
     * 用户协议
     */
    fun addUserAgreeView(activity: Activity, isPrivacyUpdate: Boolean, privacyUrl: String, tvArgreeClickListener: View.OnClickListener) {
        val frameLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        // The content frame is passed only as the parent for layout params and the view is not
        // attached yet; it is added at the end of the method, on top of the existing content.
        val mView = LayoutInflater.from(activity).inflate(R.layout.xwcom_splash_privacy_desc, frameLayout, false)
        val tvTitle: TextView = mView.findViewById(R.id.tvTitle)
        val tvUnAgree: TextView = mView.findViewById(R.id.tvUnAgree)
        val tvAgree: TextView = mView.findViewById(R.id.tvAgree)
        val tvTitleBottom: TextView = mView.findViewById(R.id.tvTitleBottom)
        tvTitle.setText(if (isPrivacyUpdate) "用户隐私协议更新" else "用户隐私协议")

        // The first link opens the fixed USER_SERVICE_URL and the second opens the privacyUrl
        // given by the caller; both pass isPrivacyUpdate through to openSecret.
        val secretBuilder = SpannableStringUtils.getBuilder("请仔细阅读我们的").setForegroundColor(Color.parseColor("#303233"))
            .append("《用户协议》 ").setForegroundColor(Color.parseColor("#269AFF")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openSecret(activity, isPrivacyUpdate, USER_SERVICE_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Removes the underline so the link shows only through its color.
                    ds.isUnderlineText = false
                }
            })
            .append("和").setForegroundColor(Color.parseColor("#303233"))
            .append("《用户个人信息保护政策》").setForegroundColor(Color.parseColor("#269AFF")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openSecret(activity, isPrivacyUpdate, privacyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Sets the link color again after the default drawing state is applied, and
                    // removes the underline.
                    ds.color = Color.parseColor("#269AFF")
                    ds.isUnderlineText = false
                }

            }).append("如您同意本政策内容,请点 击同意”开始使用我们的产品与服务,我们尽全力保护您的个人信息安全。").create()
        // The ClickableSpans receive taps only with LinkMovementMethod, and the transparent
        // highlight hides the tap background.
        tvTitleBottom.movementMethod = LinkMovementMethod.getInstance()
        tvTitleBottom.highlightColor = activity.resources.getColor(android.R.color.transparent)
        tvTitleBottom.text = secretBuilder
        tvUnAgree.setOnClickListener {
            UserUnAgreementDialog(activity).show()
        }
        tvAgree.setOnClickListener {
            // The overlay is removed before the caller's listener runs, so the rest of the launch
            // flow continues without it.
            frameLayout.removeView(mView)
            HookMacAddressUtils.closeHookMacAddress()
            tvArgreeClickListener.onClick(it)
        }
        frameLayout.addView(mView);
    }

    private fun openSecret(activity: Activity, isPrivacyUpdate: Boolean, prracyUrl: String) {
        // An empty URL does nothing. If no activity can handle the VIEW intent, a toast is shown
        // instead of starting the chooser.
        if (!TextUtils.isEmpty(prracyUrl)) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(prracyUrl)
            val resolveInfo = intent.resolveActivity(activity.packageManager)
            if (resolveInfo == null) {
                showToastMessage("您没有外部的浏览器，没有办法打开链接哦");
            } else {
                activity.startActivity(Intent.createChooser(intent, "请选择一款浏览器"))
            }
        }
    }
}
