/*
 * Shows a one-touch phone login dialog: a masked number, a login button, an "other way" link, an
 * optional WeChat button, an agreement checkbox, and a line of tappable agreement links that open
 * in an in-dialog WebView panel. The constructor stores the caller's TokenResultListener,
 * PhoneNumberAuthHelper and LoginPhoneInfo, then calls initView to inflate and wire the layout.
 * initView runs again whenever a layout pass sees a new orientation. Closing the dialog or
 * choosing another way reports a failure code to the listener and dismisses. The login button is
 * blocked until the checkbox is selected, then asks the helper for a token and forwards the
 * result.
 */
package com.garrora.user.fusion.quicklogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccAlertUtil;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccWebViewUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.OnMultiClickListener;
import com.garrora.user.fusion.widget.TalAccClickSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 一键登录弹窗
 */
public class TalOneTouchDialog extends Dialog {

    private View vFrame;
    private ImageView ivWebClose;
    private LinearLayout llWeb;
    private WebView mWebView;
    private ImageView imgClose;
    private TextView tvProtocol;
    private TextView tvWebTitle;
    private View vAcceptBtn;
    private View vAcceptIcon;
    /**
     * Loading overlay created by showLoadingDialog; each call replaces it with a new instance, and
     * dismissLoadingDialog only closes the latest one.
     */
    private AlertDialog alertDialog;
    private boolean hasChildrenAgreementNameUrl;
    private Context mContext;
    /**
     * Last orientation seen, first read in the constructor; the layout listener compares against
     * it to decide whether to rebuild the views.
     */
    private volatile int ori;
    private TalOneTouchUI talOneTouchUI;
    private View.OnClickListener wxlistener;
    private Set<String> shownNumber;
    /**
     * Top inset in pixels used by initView as padding for the web panel and as a margin for the
     * close icon; it stays 0 unless the dialog is full screen on KitKat or later.
     */
    private int appBarHeight;
    private TokenResultListener tokenResultListener;
    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private LoginPhoneInfo loginPhoneInfo;

    public TalOneTouchDialog(Context context, TalOneTouchUI talOneTouchUI,
                             TokenResultListener tokenResultListener, PhoneNumberAuthHelper phoneNumberAuthHelper, LoginPhoneInfo loginPhoneInfo, View.OnClickListener listener) {
        // The theme is chosen before anything else because the style must be passed to the super
        // constructor; isFullScreen selects the full-screen style.
        super(context, talOneTouchUI.isFullScreen() ? R.style.TalAccDefaultFullScreen : R.style.TalAccDefault);
        this.mContext = context;
        ori = context.getResources().getConfiguration().orientation;
        this.talOneTouchUI = talOneTouchUI;
        this.tokenResultListener = tokenResultListener;
        this.phoneNumberAuthHelper = phoneNumberAuthHelper;
        this.loginPhoneInfo = loginPhoneInfo;
        this.wxlistener = listener;

        // Children's-agreement links and toast text appear only when this URL is non-empty and a
        // name for the current language also exists.
        hasChildrenAgreementNameUrl = !TextUtils.isEmpty(talOneTouchUI.getChildrenAgreementUrl());
        // Full screen on KitKat and later asks for light status bar content and uses the status
        // bar height as the top inset. If that height reads 0, 20dp is used, for example 60px at a
        // density of 3.
        if (talOneTouchUI.isFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TalDeviceUtils.setLightStatusBar(getWindow(), true);
            appBarHeight = TalDeviceUtils.getStatusBarHeight(mContext);
            if (appBarHeight == 0) {
                appBarHeight = TalDeviceUtils.Dp2Px(mContext, 20);
            }
        }
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through the
        // listener-reporting paths that call quit.
        setCancelable(false);
        initView();
    }

    /**
     * Inflates the layout and binds every view and listener. It reads appBarHeight, the
     * constructor arguments and the TalAccSdk init entity, so those must be set before it runs.
     * Calling it again replaces the content view, and every view field then points at the newly
     * inflated views.
     */
    private void initView() {
        setContentView(R.layout.tal_acc_one_touch_login);
        int padding = appBarHeight;
        vFrame = findViewById(R.id.fl_acc_one_touch_login);
        // The frame is rebuilt on rotation by calling initView when the configuration orientation
        // differs from ori. ori is updated first, so the listener added to the new frame does not
        // trigger the rebuild a second time.
        vFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                Configuration config = v.getResources().getConfiguration();
                int _ori = config.orientation;
                if (_ori != ori) {
                    ori = _ori;
                    initView();
                }
            }
        });

        llWeb = findViewById(R.id.ll_dialog_tal_acc_one_touch_web);
        llWeb.setPadding(0, padding, 0, 0);
        ivWebClose = findViewById(R.id.iv_dialog_tal_acc_one_touch_web_close);
        tvWebTitle = findViewById(R.id.tv_dialog_tal_acc_one_touch_web_title);
        tvProtocol = findViewById(R.id.tv_dialog_tal_acc_one_touch_protocol);
        // The WeChat button is shown only when a click listener was supplied; otherwise it keeps
        // the visibility set in the layout.
        if (wxlistener != null) {
            findViewById(R.id.ib_wechat_login).setVisibility(View.VISIBLE);
            findViewById(R.id.ib_wechat_login).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onRealClick(View v) {
                    // While the agreement box is unselected, a toast lists the required agreements
                    // instead of continuing. The text is the unchecked prompt followed by
                    // 《user》《privacy》, plus 《children》 when that agreement applies; the login
                    // button builds the same text.
                    if (!vAcceptIcon.isSelected()) {
                        String defaultLanguage = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
                        String user_agrement_name = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(defaultLanguage);
                        String privacy_agreement_name = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(defaultLanguage);
                        String defaultAgreeTerms = TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_unchecked_text) + "《";
                        defaultAgreeTerms += user_agrement_name;
                        defaultAgreeTerms += "》";
                        defaultAgreeTerms += "《";
                        defaultAgreeTerms += privacy_agreement_name;
                        defaultAgreeTerms += "》";
                        if (hasChildrenAgreementNameUrl && TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name() != null &&
                                !TextUtils.isEmpty(TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(defaultLanguage))) {
                            String children_agrement_name = TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(defaultLanguage);
                            defaultAgreeTerms += "《";
                            defaultAgreeTerms += children_agrement_name;
                            defaultAgreeTerms += "》";
                        }
                        Toast.makeText(mContext, defaultAgreeTerms, Toast.LENGTH_SHORT).show();
                    } else {
                        // The original view is passed through so the supplied listener sees the
                        // WeChat button as the source.
                        wxlistener.onClick(v);
                    }
                }
            });
        }

        mWebView = findViewById(R.id.wv_dialog_tal_acc_one_touch);
        mWebView.setWebViewClient(new MyWebClient());
        TalAccWebViewUtil.setTalAccWebSettings(mWebView.getSettings());
        ivWebClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                hideWeb();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                TalAccLoggerFactory.getLogger("TalFusion").i("webprogress:" + newProgress);
            }
        });
        imgClose = findViewById(R.id.iv_dialog_tal_acc_one_touch_close);
        // The close icon's top margin takes the same inset as the web panel's padding, which keeps
        // it below the status bar in full screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgClose.getLayoutParams();
        layoutParams.setMargins(0, padding, 0, 0);
        imgClose.setLayoutParams(layoutParams);
        imgClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                TokenRet tokenRet = new TokenRet();
                // The close icon reports failure code 700000 serialized as TokenRet JSON, then
                // dismisses the dialog.
                tokenRet.setCode("700000");
                tokenResultListener.onTokenFailed(JSON.toJSONString(tokenRet));
                quit();
            }
        });
        ImageView iconImageView = findViewById(R.id.iv_icon_one_touch_login);
        // A drawable is looked up by name in the host package; getIdentifier returns 0 when none
        // exists, and the layout's default image is then kept.
        if (!TextUtils.isEmpty(talOneTouchUI.getIconPath())) {
            int resId = mContext.getResources().getIdentifier(talOneTouchUI.getIconPath(), "drawable", mContext.getPackageName());
            if (resId != 0) {
                iconImageView.setImageResource(resId);
            }
        }
        TextView tvMaskPhone = findViewById(R.id.tv_mask_phone);
        // Assumes the auth helper supplied a non-null phone number; it is trimmed before display.
        tvMaskPhone.setText(loginPhoneInfo.getPhoneNumber().trim());
        Button btOneTouchLogin = findViewById(R.id.bt_one_touch_login);

        if (!TextUtils.isEmpty(talOneTouchUI.getLogBtnBackgroundPath())) {
            int resId = mContext.getResources().getIdentifier(talOneTouchUI.getLogBtnBackgroundPath(), "drawable", mContext.getPackageName());
            if (resId != 0) {
                btOneTouchLogin.setBackgroundResource(resId);
            }
        }

        btOneTouchLogin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                // The same agreement check as the WeChat button guards the token request.
                if (!vAcceptIcon.isSelected()) {
                    String defaultLanguage = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
                    String user_agrement_name = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(defaultLanguage);
                    String privacy_agreement_name = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(defaultLanguage);
                    String defaultAgreeTerms = TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_unchecked_text) + "《";
                    defaultAgreeTerms += user_agrement_name;
                    defaultAgreeTerms += "》";
                    defaultAgreeTerms += "《";
                    defaultAgreeTerms += privacy_agreement_name;
                    defaultAgreeTerms += "》";
                    if (hasChildrenAgreementNameUrl && TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name() != null &&
                            !TextUtils.isEmpty(TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(defaultLanguage))) {
                        String children_agrement_name = TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(defaultLanguage);
                        defaultAgreeTerms += "《";
                        defaultAgreeTerms += children_agrement_name;
                        defaultAgreeTerms += "》";
                    }
                    Toast.makeText(mContext, defaultAgreeTerms, Toast.LENGTH_SHORT).show();
                } else {
                    // The frame and agreement text are disabled and a loading overlay covers the
                    // dialog before the request starts, which blocks further taps while it is in
                    // flight.
                    vFrame.setEnabled(false);
                    tvProtocol.setEnabled(false);
                    showLoadingDialog();
                    // This wrapper only forwards both outcomes to the caller's listener unchanged.
                    // Dismissing this dialog or its loading overlay is left to the code that
                    // receives the result.
                    TokenResultListener listener = new TokenResultListener() {
                        @Override
                        public void onTokenSuccess(String s) {
                            tokenResultListener.onTokenSuccess(s);
                        }

                        @Override
                        public void onTokenFailed(String s) {
                            tokenResultListener.onTokenFailed(s);
                        }
                    };
                    // Requests the login token from the auth helper, passing 2000 as the first
                    // argument and the forwarding listener above.
                    phoneNumberAuthHelper.getLoginToken(2000, listener);
                }
            }
        });
        TextView tv_bt_other_way = findViewById(R.id.tv_bt_other_way);
        tv_bt_other_way.setClickable(true);
        tv_bt_other_way.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                TokenRet tokenRet = new TokenRet();
                // Choosing another login way reports failure code 700001 in the same JSON form, so
                // the caller can tell it apart from the close icon's code.
                tokenRet.setCode("700001");
                TokenResultListener listener = tokenResultListener;
                listener.onTokenFailed(JSON.toJSONString(tokenRet));
                quit();
            }
        });

        vAcceptBtn = findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = findViewById(R.id.iv_one_touch_acc_accept);
        // Tapping the accept row flips the icon's selected state, and the login and WeChat
        // handlers read that state as consent.
        vAcceptBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                Map<String, String> dic = new HashMap<>();
                dic.put("checked", vAcceptIcon.isSelected() + "");
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
            }
        });


        // Agreement names come from per-language maps keyed by the supported language string
        // derived from the SDK locale. A name missing for that key is concatenated as the text
        // "null".
        String defaultLanguage = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
        String user_agrement_name = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(defaultLanguage);
        String privacy_agreement_name = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(defaultLanguage);
        // The operator agreement's name and URL come from LoginPhoneInfo rather than from the UI
        // config or init entity.
        String operator_agrement_name = loginPhoneInfo.getProtocolName();

        String userProtocolUrl = talOneTouchUI.getUserProtocolUrl();
        String privacyProtocolUrl = talOneTouchUI.getPrivacyProtocolUrl();
        String childrenAgreementUrl = talOneTouchUI.getChildrenAgreementUrl();
        String operatorProtocolUrl = loginPhoneInfo.getProtocolUrl();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.tal_acc_op_auth_login_protocol_pre));

        // Each agreement is wrapped in 《》 with a click span over its whole length that opens its
        // URL in the web panel. The finished text reads: prefix, 《operator》, the "and" string,
        // 《user》《privacy》, then optionally 《children》.
        SpannableString ss0 = new SpannableString("《" + operator_agrement_name + "》");
        ss0.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                showWeb(operatorProtocolUrl, operator_agrement_name);
            }
        }), 0, ss0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss0);

        spannableStringBuilder.append(getString(R.string.tal_common_and));

        SpannableString ss1 = new SpannableString("《" + user_agrement_name + "》");
        ss1.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                showWeb(userProtocolUrl, user_agrement_name);
            }
        }), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss1);

        SpannableString ss2 = new SpannableString("《" + privacy_agreement_name + "》");
        ss2.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                showWeb(privacyProtocolUrl, privacy_agreement_name);
            }
        }), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss2);

        // Uses the same condition as the toast text, so the link line and the unchecked message
        // list the same agreements.
        if (hasChildrenAgreementNameUrl && TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name() != null &&
                !TextUtils.isEmpty(TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(defaultLanguage))) {
            String children_agrement_name = TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(defaultLanguage);
            SpannableString ss3 = new SpannableString("《" + children_agrement_name + "》");
            ss3.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
                @Override
                public void onRealClick(View v) {
                    showWeb(childrenAgreementUrl, children_agrement_name);
                }
            }), 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss3);
        }


        // LinkMovementMethod is what makes the click spans respond to taps in a TextView.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero alpha makes the tap highlight on a link invisible.
        tvProtocol.setHighlightColor(Color.parseColor("#00ffffff"));
        tvProtocol.setText(spannableStringBuilder);
        // Gravity is decided after layout because the line count is known only once the text has
        // been measured. Single-line text is centered, and wrapped text is left-aligned so its
        // lines start evenly.
        tvProtocol.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on Jelly Bean and later so it runs only once. Below
                // that level it stays attached and reruns on every layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tvProtocol.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (1 == tvProtocol.getLineCount()) {
                    tvProtocol.setGravity(Gravity.CENTER);
                } else {
                    tvProtocol.setGravity(Gravity.LEFT);
                }
            }
        });

    }

    /**
     * Resolves strings through the constructor's context rather than the dialog's own context.
     */
    private String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * Opens the web panel over the login content, sets its title and loads the URL. The same URL
     * is also passed to the Sensors auto-track helper alongside the real load.
     */
    private void showWeb(String url, String title) {
        llWeb.setVisibility(View.VISIBLE);
        tvWebTitle.setText(title);
        mWebView.loadUrl(url);
        WebView wv = mWebView;
        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
    }

    /**
     * Hides the panel and calls loadUrl with an empty string, making the matching call to the
     * tracking helper as well.
     */
    private void hideWeb() {
        llWeb.setVisibility(View.GONE);
        mWebView.loadUrl("");
        WebView wv = mWebView;
        SensorsDataAutoTrackHelper.loadUrl2(wv, "");
    }

    /**
     * Keeps the agreement pages inside the dialog's WebView and logs load problems under the
     * "TalFusion" tag.
     */
    class MyWebClient extends WebViewClient {//WebViewClient帮助WebView去处理一些页面控制和请求通知

        /**
         * Every navigation is loaded into the same WebView and reported to the tracking helper.
         * Returning true means the WebView itself does not also handle the request.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            WebView wv = view;
            SensorsDataAutoTrackHelper.loadUrl2(wv, url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * This overload with a request and an error is the one WebView calls on API 23 and later.
         * Both overloads only log the error and leave the page as loaded.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + error.toString());
        }

        /**
         * WebView calls this older overload on earlier API levels, and it logs the description
         * text.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + description);
        }

        /**
         * super is not called here. The handler goes to TalAccAlertUtil, so the decision to
         * proceed or cancel on a certificate error rests with that alert.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            TalAccLoggerFactory.getLogger("TalFusion").i("websslerror:" + error.getPrimaryError());
            TalAccAlertUtil.showTalAccAlert(mContext, handler);
        }

        /**
         * Logs the HTTP error response and does not change what the WebView shows.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            TalAccLoggerFactory.getLogger("TalFusion").i("webhttperror:" + errorResponse.toString());
        }
    }

    /**
     * Builds a modal overlay that neither back, search nor an outside touch can dismiss; only
     * dismissLoadingDialog closes it.
     */
    public void showLoadingDialog() {
        alertDialog = new AlertDialog.Builder(mContext).create();
        // A ColorDrawable built with no arguments has color 0, which is fully transparent, so only
        // the loading layout is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Returning true for back and search consumes those keys, so they cannot dismiss the
        // overlay; other keys fall through.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // setContentView is called after show because AlertDialog installs its own content when
        // first shown, which would replace a layout set before that.
        alertDialog.show();
        alertDialog.setContentView(R.layout.tal_acc_loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);

    }


    /**
     * Safe to call before any token request, since the null check covers an overlay that was never
     * created.
     */
    public void dismissLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Dismisses only if the dialog is showing, so a second call, such as after a result arrives,
     * does nothing.
     */
    public void quit() {
        if (isShowing()) {
            dismiss();
        }
    }
}
