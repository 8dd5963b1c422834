/*
 * Builds the view that binds the device's phone number in one tap for the account in bindInfo. It
 * inflates the layout, fills the title, number, tip and a tappable protocol link from the config,
 * and routes each button to the listener. The bind button works only after the accept icon is
 * selected; it then asks the quick-login helper for a token and posts it with bindInfo.ctx to the
 * bind endpoint, reporting loading, success or failure back to the listener. Protocol pages open
 * in a WebView panel inside the same layout. initViews must run before initData, which wires the
 * views it finds.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TalAccWechatLoginResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.manager.ITalAccQuickLogInApi;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccQuickLoginImp;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccAlertUtil;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalAccWebViewUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.OnMultiClickListener;
import com.garrora.user.fusion.widget.TalAccClickSpan;

/**
 * 微信登录后一键绑定手机号的样式布局
 */
public class TalAccBindingPhoneNumbeOneKey implements ITalAccBindingPhoneNumberView {

    /**
     * Stays null when the constructor gets a null activity, since initViews then returns before
     * inflating; callers of getRootView must handle that.
     */
    private View rootView;
    private TextView tvTitle;//头部主标题
    private TextView tvSubtitle;//头部副标题
    private TextView tvTip;//提示绑定手机声明
    private TextView btFinish;//一键绑定按钮（确定）
    private TextView tvProtocol;//协议内容显示
    private TextView tvOtherType;//使用其它手机号登录
    private TextView tvSkip;//跳过
    private ImageView imgBack;//返回
    /**
     * Kept for the SSL alert in MyWebClient, which has no other route to an activity.
     */
    private Activity mActivity;
    //ADD COMMON WEBVIEW FOR OPEN PROTOCOL
    private WebView mWebView;
    private ImageView ivWebClose;
    private TextView tvWebTitle;
    /**
     * Panel holding the protocol WebView; the protocol link shows it and ivWebClose hides it.
     */
    private LinearLayout llWeb;
    private LinearLayout vAcceptBtn;//阿里云一键登录sdk的协议文字及点击
    private ImageView vAcceptIcon;//阿里云一键登录sdk的协议勾选小图标
    /**
     * Same object as the listener given to initData; getAliTokenFail reads this field because it
     * sits outside initData's closures.
     */
    private ITalAccBindingPhoneNumberListener mListener;//一键绑定手机号监听

    /**
     * 初始化绑定手机号的界面内容
     *
     * @param oneKeyLoginConfig 一键登录绑定手机号的配置
     */
    public TalAccBindingPhoneNumbeOneKey(final Activity activity, final TalAccOneKeyLoginConfig oneKeyLoginConfig,
            TalAccWechatLoginResp.BindInfo bindInfo, final ITalAccBindingPhoneNumberListener listener) {
        this.mListener = listener;
        this.mActivity = activity;
        //initialize view
        initViews(activity);
        //initialize login data
        initData(activity, oneKeyLoginConfig, bindInfo, listener);
    }

    /**
     * With a null activity nothing is inflated and every view field stays null, so initData would
     * then fail on its first view access if the activity check there did not return first.
     */
    private void initViews(Activity activity) {
        if (activity == null) {
            return;
        }
        rootView = View.inflate(activity, R.layout.tal_acc_binding_phone_number_easy, null);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        btFinish = (TextView) rootView.findViewById(R.id.bt_finish);
        tvProtocol = (TextView) rootView.findViewById(R.id.tv_protocol);
        tvOtherType = (TextView) rootView.findViewById(R.id.tv_other_type);
        tvSkip = (TextView) rootView.findViewById(R.id.tv_skip);
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        llWeb = (LinearLayout) rootView.findViewById(R.id.ll_dialog_tal_acc_one_touch_web);
        ivWebClose = (ImageView) rootView.findViewById(R.id.iv_dialog_tal_acc_one_touch_web_close);
        tvWebTitle = (TextView) rootView.findViewById(R.id.tv_dialog_tal_acc_one_touch_web_title);
        mWebView = (WebView) rootView.findViewById(R.id.wv_dialog_tal_acc_one_touch);
        // MyWebClient keeps link taps inside this WebView and logs load errors.
        mWebView.setWebViewClient(new MyWebClient());
        TalAccWebViewUtil.setTalAccWebSettings(mWebView.getSettings());
        ivWebClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                // Hides the protocol panel; the next tap on the protocol link makes it visible and
                // loads the URL again.
                llWeb.setVisibility(View.GONE);
                WebView webView = mWebView;
                String url = "";
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        vAcceptBtn = (LinearLayout) rootView.findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = (ImageView) rootView.findViewById(R.id.iv_one_touch_acc_accept);

        vAcceptBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(final View v) {
                // The accept state lives only in the icon's selected flag, and btFinish reads it
                // to decide whether binding may start.
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
            }
        });

    }

    private void initData(final Activity activity, final TalAccOneKeyLoginConfig oneKeyLoginConfig,
            final TalAccWechatLoginResp.BindInfo bindInfo, final ITalAccBindingPhoneNumberListener listener) {
        // Any null argument leaves the screen unwired: no click handlers, texts or protocol link
        // are set.
        if (activity == null || oneKeyLoginConfig == null || bindInfo == null || listener == null) {
            return;
        }
        //使用其他号码监听
        tvOtherType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance()
                        .onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_OTHER),
                                "微信登录后一键绑定手机号-用户在一键绑定页面点击“使用其他号码”");
                // Hands control to the listener; this class does no further work for this choice.
                listener.jumpOtherLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance()
                        .onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_BACKCLC),
                                "微信登录后一键绑定手机号-用户在一键绑定页面点击“返回”");
                listener.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //跳过此步骤
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance()
                        .onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_SKIP),
                                "微信登录后一键绑定手机号-用户在一键绑定页面点击“跳过”");
                // Passes the ctx from bindInfo, the same value that the bind request later sends
                // as its ctx body field.
                listener.skip(bindInfo.ctx);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Skip is offered only when can_skip is exactly 1; 0 or any other value hides it.
        tvSkip.setVisibility(bindInfo.can_skip == 1 ? View.VISIBLE : View.GONE);
        //一键绑定按钮动态样式设置
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(oneKeyLoginConfig.getFinishButtonColor(),
                TalDeviceUtils.Dp2Px(activity, oneKeyLoginConfig.getFinishButtonRadius())));
        //一键绑定按钮点击监听
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding starts only after the protocol is accepted; otherwise the else branch
                // shows a toast naming the protocol, and no token is requested.
                if (vAcceptIcon.isSelected()) {
                    TalAccUmsManager.getInstance()
                            .onInterActive(null,
                                    activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_BINDPHONE),
                                    "微信登录后一键绑定手机号-用户在一键绑定页面点击“一键绑定”");
                    // Loading is switched on before the token request, and each outcome handled
                    // below turns it off again, either in getAliTokenFail or in the HTTP
                    // callbacks.
                    listener.loading(true);
                    ITalAccQuickLogInApi talAccQuickLoginApi = TalAccApiFactory.getTalAccQuickLoginApi();
                    // The token can only be fetched through the helper of TalAccQuickLoginImp; any
                    // other implementation is treated as a token failure.
                    if (talAccQuickLoginApi instanceof TalAccQuickLoginImp) {
                        ((TalAccQuickLoginImp) talAccQuickLoginApi).getPhoneNumberAuthHelper(activity)
                                .getLoginToken(1000, new TokenResultListener() {
                                    @Override
                                    public void onTokenSuccess(String tokenRet) {
                                        TokenRet ret = null;
                                        try {
                                            // The token result arrives as a JSON string; a parse
                                            // error is reported as a token failure and ends this
                                            // callback.
                                            ret = JSON.parseObject(tokenRet, TokenRet.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            getAliTokenFail();
                                            return;
                                        }
                                        // Only the code string 600000 is taken as a usable token;
                                        // a null result or any other code goes to getAliTokenFail.
                                        if (ret != null && "600000".equals(ret.getCode())) {
                                            if (activity != null) {
                                                TalAccUmsManager.getInstance()
                                                        .onInterActive(null,
                                                                activity.getResources().getString(
                                                                        R.string.tal_acc_ums_02_04_02_00_STATE),
                                                                "微信登录后一键绑定手机号-手机号状态正常");
                                            }
                                            // The token is stored in the config and read back from
                                            // it for the request body below.
                                            oneKeyLoginConfig.setAccess_token(ret.getToken());
                                            // The callback parses the response body into TokenResp
                                            // through setDataClass, then reports the outcome to
                                            // the listener.
                                            TalAccCallBackImp callBackImp = new TalAccCallBackImp<>(
                                                    new TalAccApiCallBack<TalAccResp.TokenResp>() {
                                                        @Override
                                                        public void onSuccess(TalAccResp.TokenResp tokenResp) {
                                                            if (activity != null) {
                                                                TalAccUmsManager.getInstance().onInterActive(null,
                                                                        activity.getResources().getString(
                                                                                R.string.tal_acc_ums_02_04_02_00_BINDSUCESS),
                                                                        "微信登录后一键绑定手机号-用绑定成功");
                                                            }
                                                            if (listener != null) {
                                                                // Loading is turned off before success is reported,
                                                                // in the same order the error path uses before its
                                                                // toast.
                                                                listener.loading(false);
                                                            }
                                                            if (listener != null) {
                                                                listener.success(tokenResp);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(TalAccErrorMsg talAccErrorMsg) {
                                                            if (listener != null) {
                                                                listener.loading(false);
                                                            }
                                                            if (activity != null) {
                                                                // A failed bind request shows the server's message
                                                                // and does not call listener.fail; only token
                                                                // problems do.
                                                                TalAccToastUtil
                                                                        .showToast(activity, talAccErrorMsg.getMsg());
                                                            }
                                                        }
                                                    }).setDataClass(TalAccResp.TokenResp.class);
                                            TalHttpRequestParams talHttpRequestParams = new TalHttpRequestParams();
                                            // The body carries two fields, ctx from bindInfo and
                                            // the access_token just stored, and is posted with the
                                            // default parameters to the one-tap bind URL.
                                            talHttpRequestParams.addBodyParam("ctx", bindInfo.ctx);
                                            talHttpRequestParams
                                                    .addBodyParam("access_token", oneKeyLoginConfig.getAccess_token());
                                            TalHttpManager.getInstance().postWithDefaultParam(
                                                    TalAccConstant.GET_APP_WX_BIND_ONETOUCH(),
                                                    talHttpRequestParams, callBackImp);
                                        } else {
                                            getAliTokenFail();
                                        }
                                    }

                                    @Override
                                    public void onTokenFailed(String s) {
                                        getAliTokenFail();
                                    }
                                });
                    } else {
                        getAliTokenFail();
                    }
                } else {
                    // The toast is the unchecked-hint string followed by the protocol name in 《》;
                    // for a protocol named X it reads hint + 《X》.
                    String str = TalAccSdk.getInstance().getApplication().getResources().getString(
                            R.string.tal_acc_op_share_login_unchecked_text);
                    str = str + "《" + oneKeyLoginConfig.getProtocolName() + "》";
                    TalAccToastUtil.showToast(activity, str);
                }
                // Tracked on every tap, whether or not binding started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The main title keeps its layout text unless the config gives a non-empty subtitle, which
        // then replaces it.
        if (!TextUtils.isEmpty(oneKeyLoginConfig.getSubTitle())) {
            tvTitle.setText(oneKeyLoginConfig.getSubTitle());
        }
        tvSubtitle.setText(oneKeyLoginConfig.getPhoneNumber());
        // The tip is built as prefix string + config tip + suffix string.
        tvTip.setText(activity.getString(R.string.tal_acc_binding_phone_tip_prefix) + oneKeyLoginConfig.getTip()
                + activity.getString(R.string.tal_acc_binding_phone_tip_suffix));
        // The same name is used for the link text and for the web panel title.
        String protocalName = oneKeyLoginConfig.getProtocolName();
        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        //隐私政策前的内容
        SpannableString preClauseTxt = new SpannableString(
                activity.getString(R.string.tal_acc_op_auth_login_protocol_pre));
        spBuilder.append(preClauseTxt);
        //隐私协议内容以及点击事件
        SpannableString clause = new SpannableString("《" + protocalName + "》");
        // The whole bracketed name, from 0 to clause.length(), is one clickable span drawn in the
        // config's protocol colour.
        clause.setSpan(new TalAccClickSpan(oneKeyLoginConfig.getProtocolColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                llWeb.setVisibility(View.VISIBLE);
                tvWebTitle.setText(protocalName);
                WebView webView = mWebView;
                String protocolUrl = oneKeyLoginConfig.getProtocolUrl();
                webView.loadUrl(protocolUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, protocolUrl);
            }
        }), 0, clause.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.append(clause);
        // LinkMovementMethod lets the span receive taps; the highlight colour has alpha 00, so no
        // selection tint shows when the link is pressed.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.parseColor("#00ffffff"));
        tvProtocol.setText(spBuilder);

        // Gravity depends on the laid-out line count, which is known only after layout, so it is
        // decided in a global layout listener that removes itself.
        tvProtocol.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; below that the listener stays
                // registered and runs again on every layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tvProtocol.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // check the line count
                if (1 == tvProtocol.getLineCount()) {
                    // if it is one line, center the TextView's text.
                    tvProtocol.setGravity(Gravity.CENTER);
                } else {
                    // When the text wraps it is left-aligned, so all its lines start at the same
                    // edge.
                    tvProtocol.setGravity(Gravity.LEFT);
                }
            }
        });
    }

    /**
     * Shared exit for token problems: clears loading and passes code 3 to the listener's fail.
     * Nothing happens when mListener is null.
     */
    private void getAliTokenFail() {
        if (mListener != null) {
            mListener.loading(false);
            mListener.fail(3);
        }
    }

    @Override
    public View getRootView() {
        // Null if the constructor was given a null activity.
        return rootView;
    }

    /**
     * Keeps every link inside the protocol WebView and logs load errors under the TalFusion tag.
     */
    class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webError) {
            super.onReceivedError(webView, request, webError);
            TalAccLoggerFactory.getLogger("TalFusion")
                    .i("weberror:" + webError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // super is not called here; the handler goes to TalAccAlertUtil together with
            // mActivity instead of being resolved in this method.
            TalAccLoggerFactory.getLogger("TalFusion")
                    .i("websslerror:" + error.getPrimaryError());
            TalAccAlertUtil.showTalAccAlert(mActivity, handler);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Called for HTTP responses with status 400 or above; the page still loads, and the
            // error is only logged.
            super.onReceivedHttpError(view, request, errorResponse);
            TalAccLoggerFactory.getLogger("TalFusion")
                    .i("webhttperror:" + errorResponse.toString());
        }

        /**
         * Older form of onReceivedError, used by platform versions before API 23; the
         * request-based overload above serves newer ones.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            TalAccLoggerFactory.getLogger("TalFusion")
                    .i("weberror:" + description);
        }
    }
}
