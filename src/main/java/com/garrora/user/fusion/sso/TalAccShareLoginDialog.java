/*
 * Shows a share-login dialog that signs the user in with a token carried in mInfo. The header
 * shows either two logos with names or one bold sentence, depending on mInfo.getUi(), and in
 * portrait the dialog height is also set. The dialog wires the close, mask, consent toggle and
 * login controls. Agreement names become tappable spans that open their URL in an embedded WebView
 * panel, which the close icon or the back key hides. Login runs only while the consent icon is
 * selected, then reports the result to the listener; endUms reports time shown, counted from
 * startTime set in the show listener.
 */
package com.garrora.user.fusion.sso;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.image.TalAccImageLoader;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccAlertUtil;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccWebViewUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.CornerImageView;
import com.garrora.user.fusion.widget.TalAccClickSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * The root is set up once from the constructor and rebuilt whenever a layout pass sees an
 * orientation different from ori.
 */
public class TalAccShareLoginDialog extends Dialog {
    private CornerImageView logFrom, logoTo;
    private TextView nameFrom, nameTo;
    private TextView tvName, tvAccount;
    private TextView tvLogin;
    private TextView tvProtocol;
    private TextView tvBTitle;
    private ImageView ivClose;
    private LinearLayout llA;
    private FrameLayout flLogin;
    private LinearLayout llWeb;
    private TextView tvWebTitle;
    private ImageView ivWebClose;
    private WebView mWebView;
    private View mLoadingView;
    private View vAcceptBtn;
    private View vAcceptIcon;
    private View vMask;
    /**
     * Supplies logos, names, user name, notice text and the token that login() sends; it is read
     * on every initView call.
     */
    private TalAccQuickLoginInfo mInfo;
    /**
     * Set when the dialog is shown and read by endUms; it stays 0 if endUms runs before the dialog
     * was ever shown.
     */
    private long startTime;
    private Activity mActivity;
    /**
     * Holds the last orientation seen, so the layout-change listener rebuilds the views only when
     * the orientation really changes.
     */
    private volatile int ori;
    /**
     * Only decides whether a successful login dismisses the dialog; a failed login dismisses it
     * either way.
     */
    private boolean isAutoClose;
    private TalAccQuickLoginListener mLoginSuccess;
    private TalAccShareLoginConfig shareLoginConfig;
    /**
     * Fixed once in the constructor; it gates both the children-agreement span and the matching
     * segment of the consent toast.
     */
    private boolean hasChildrenAgreementNameUrl;
    private RelativeLayout rlRoot;

    /**
     * Blank user or privacy protocol URLs are replaced with a default before initView turns them
     * into click targets; the setters act on the caller's config object, because
     * this.shareLoginConfig refers to that same object.
     */
    public TalAccShareLoginDialog(Activity activity, boolean isCancelable, final TalAccQuickLoginInfo info, TalAccQuickLoginListener listener, TalAccShareLoginConfig shareLoginConfig) {
        super(activity, R.style.TalAccTransparent);
        mInfo = info;
        mActivity = activity;
        // Captured before initView so the first layout pass, which sees the same orientation, does
        // not trigger a rebuild.
        ori = mActivity.getResources().getConfiguration().orientation;
        mLoginSuccess = listener;
        this.shareLoginConfig = shareLoginConfig;
        if (TextUtils.isEmpty(shareLoginConfig.getUserProtocolUrl())) {
            this.shareLoginConfig.setUserProtocolUrl("http://www.company.example");
        }
        if (TextUtils.isEmpty(this.shareLoginConfig.getPrivacyProtocolUrl())) {
            this.shareLoginConfig.setPrivacyProtocolUrl("http://www.company.example");
        }
        hasChildrenAgreementNameUrl = !TextUtils.isEmpty(shareLoginConfig.getChildrenAgreementUrl());
        // The value is kept only as isAutoClose; the dialog's own cancelable flag is not changed
        // here.
        isAutoClose = isCancelable;
        initView();
    }

    /**
     * Runs from the constructor and again on each rotation, so it calls setContentView, looks up
     * every view and attaches every listener anew each time.
     */
    private void initView() {
        setContentView(R.layout.tal_acc_dialog_share_login);
        vMask = findViewById(R.id.fl_dialog_acc_share_mask);
        rlRoot = findViewById(R.id.rl_root);
        llA = findViewById(R.id.ll_a);
        tvBTitle = findViewById(R.id.tv_b_title);
        tvAccount = findViewById(R.id.tv_dialog_tal_acc_share_account);
        logFrom = findViewById(R.id.iv_tal_acc_company_logo_from);
        logoTo = findViewById(R.id.iv_tal_acc_company_logo_to);
        nameFrom = findViewById(R.id.tv_tal_acc_company_name_from);
        nameTo = findViewById(R.id.tv_tal_acc_company_name_to);
        tvName = findViewById(R.id.tv_dialog_tal_acc_share_nickname);
        ivClose = findViewById(R.id.iv_dialog_tal_acc_share_close);
        tvLogin = findViewById(R.id.tv_dialog_tal_acc_share_login);
        tvProtocol = findViewById(R.id.tv_dialog_tal_acc_share_protocol);
        flLogin = findViewById(R.id.fl_dialog_tal_acc_share_login);
        mWebView = findViewById(R.id.wv_dialog_tal_acc_share);
        mLoadingView = findViewById(R.id.loading_dialog_tal_acc_share);
        ivWebClose = findViewById(R.id.iv_dialog_tal_acc_share_web_close);
        tvWebTitle = findViewById(R.id.tv_dialog_tal_acc_share_web_title);
        llWeb = findViewById(R.id.ll_dialog_tal_acc_share_web);
        vAcceptBtn = findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = findViewById(R.id.iv_page_acc_merge_accept);
        // Only the portrait branch overrides rlRoot's height: 411dp for the logo layout and 338dp
        // for the text title; in landscape the heights from the layout resource stay as they are.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            if (1 == mInfo.getUi()) {
                llA.setVisibility(View.VISIBLE);
                tvBTitle.setVisibility(View.GONE);
                RelativeLayout.LayoutParams dId = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
                dId.height = TalDeviceUtils.Dp2Px(mActivity, 411);
                rlRoot.setLayoutParams(dId);
                TalAccImageLoader.newTask(mInfo.getLogo()).bindImage(logFrom);
                TalAccImageLoader.newTask(mInfo.getLogo_target()).bindImage(logoTo);
                nameFrom.setText(mInfo.getName());
                nameTo.setText(mInfo.getName_target());
            } else {
                llA.setVisibility(View.GONE);
                tvBTitle.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams dId = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
                dId.height = TalDeviceUtils.Dp2Px(mActivity, 338);
                rlRoot.setLayoutParams(dId);
                // The title joins four parts, with the two names in bold. For names "A" and "B" it
                // reads: the "use" string, a bold “A”, the "account login" string, then a bold
                // “B”.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(getString(R.string.tal_acc_share_login_use));
                SpannableString spannableString1 = new SpannableString("“" + mInfo.getName() + "”");
                spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString1);
                spannableStringBuilder.append(getString(R.string.tal_acc_share_login_account_login));
                SpannableString spannableString2 = new SpannableString("“" + mInfo.getName_target() + "”");
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString2);
                tvBTitle.setText(spannableStringBuilder);
            }
            TalAccLoggerFactory.getLogger("TalFusion").i("竖屏");
        } else {
            //横屏
            if (1 == mInfo.getUi()) {
                llA.setVisibility(View.VISIBLE);
                tvBTitle.setVisibility(View.GONE);
                TalAccImageLoader.newTask(mInfo.getLogo()).bindImage(logFrom);
                TalAccImageLoader.newTask(mInfo.getLogo_target()).bindImage(logoTo);
                nameFrom.setText(mInfo.getName());
                nameTo.setText(mInfo.getName_target());
            } else {
                llA.setVisibility(View.GONE);
                tvBTitle.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(getString(R.string.tal_acc_share_login_use));
                SpannableString spannableString1 = new SpannableString("“" + mInfo.getName() + "”");
                spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString1);
                spannableStringBuilder.append(getString(R.string.tal_acc_share_login_account_login));
                SpannableString spannableString2 = new SpannableString("“" + mInfo.getName_target() + "”");
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString2);
                tvBTitle.setText(spannableStringBuilder);
            }
            TalAccLoggerFactory.getLogger("TalFusion").i("横屏");
        }
        tvAccount.setText(mInfo.getUserName());
        tvName.setText(mInfo.getNotice());
        //文案
        tvName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the check runs once; below API 16 that removal
                // method does not exist, so there the check runs on every layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    tvName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (1 == tvName.getLineCount()) {
                    tvName.setGravity(Gravity.CENTER);
                } else {
                    tvName.setGravity(Gravity.LEFT);
                }
            }
        });
        //监听dialog显示
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                startTime = System.currentTimeMillis();
            }
        });
        //蒙层,ums
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, getContext().getResources().getString(R.string.tal_acc_ums_02020000_mask), "点击蒙层");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Every layout change of the mask compares the current orientation with ori. Example: ori
        // is portrait, the device rotates, and o comes back as landscape, so ori is updated and
        // initView rebuilds the content for landscape.
        vMask.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int o = v.getResources().getConfiguration().orientation;
                if (o != ori) {
                    ori = o;
                    initView();
                }
            }
        });
        // Links inside agreement pages stay in this WebView through MyWebClient, and the shared
        // settings are applied before any page is loaded.
        mWebView.setWebViewClient(new MyWebClient());
        TalAccWebViewUtil.setTalAccWebSettings(mWebView.getSettings());
        ivWebClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWeb();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                TalAccLoggerFactory.getLogger("TalFusion").i("webprogress:" + newProgress);
            }
        });
        // The listener is told of the close first, then the visible time is reported, then the
        // dialog is dismissed.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginSuccess.onClickClose();
                endUms();
                TalAccUmsManager.getInstance().onInterActive(null, getContext().getResources().getString(R.string.tal_acc_ums_02020000_close), "点击关闭");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The consent icon's selected state is the only gate on login. Without it, a toast lists
        // the agreement names, each wrapped in 《》, and the request is not sent.
        flLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, getContext().getResources().getString(R.string.tal_acc_ums_02020000_login), "点击登录");
                if (!vAcceptIcon.isSelected()) {
                    String suportLanguageStr = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
                    String userAgreementNameStr = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(suportLanguageStr);
                    String privacyAgreementNameStr = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(suportLanguageStr);
                    String toastStr = TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_share_login_unchecked_text) + "《";
                    toastStr += userAgreementNameStr;
                    toastStr += "》";
                    toastStr += "《";
                    toastStr += privacyAgreementNameStr;
                    toastStr += "》";
                    // The children agreement is added to the toast under the same three checks
                    // used for its span below: a configured URL, a non-null name map, and a
                    // non-empty name for the current language.
                    if (hasChildrenAgreementNameUrl && TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name() != null && !TextUtils.isEmpty(TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(suportLanguageStr))) {
                        String childrenAgreementNameStr = TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(suportLanguageStr);
                        toastStr += "《";
                        toastStr += childrenAgreementNameStr;
                        toastStr += "》";
                    }
                    Toast.makeText(getContext(), toastStr, Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each tap flips the consent icon's selected state, which is the value the login click
        // reads.
        vAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("checked", vAcceptIcon.isSelected() + "");
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Agreement names are looked up in per-language maps from the SDK init entity, keyed by
        // the supported-language string derived from the SDK locale.
        String suportLanguageStr = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
        String userAgreementNameStr = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(suportLanguageStr);
        String privacyAgreementNameStr = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(suportLanguageStr);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.tal_acc_login_protocol));
        SpannableString s = new SpannableString("《" + userAgreementNameStr + "》");
        // Each span takes its color from the config; a tap opens that agreement's URL in the web
        // panel, with the agreement name as the panel title.
        s.setSpan(new TalAccClickSpan(shareLoginConfig.getProtocolColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeb(shareLoginConfig.getUserProtocolUrl(), userAgreementNameStr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(s);
        SpannableString s2 = new SpannableString("《" + privacyAgreementNameStr + "》");
        s2.setSpan(new TalAccClickSpan(shareLoginConfig.getProtocolColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeb(shareLoginConfig.getPrivacyProtocolUrl(), privacyAgreementNameStr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(s2);
        // The children span is appended last, so the order is always user agreement, privacy
        // agreement, then children agreement.
        if (hasChildrenAgreementNameUrl && TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name() != null && !TextUtils.isEmpty(TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(suportLanguageStr))) {
            String childrenAgreementNameStr = TalAccSdk.getInstance().getInitEntity().getChildren_agreement_name().get(suportLanguageStr);
            SpannableString s3 = new SpannableString("《" + childrenAgreementNameStr + "》");
            s3.setSpan(new TalAccClickSpan(shareLoginConfig.getProtocolColor(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWeb(shareLoginConfig.getChildrenAgreementUrl(), childrenAgreementNameStr);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }), 0, s3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(s3);
        }
        // LinkMovementMethod lets the clickable spans receive taps. The highlight color has alpha
        // 00, so a tapped span shows no highlight.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.parseColor("#00ffffff"));
        tvProtocol.setText(ssb);
        //协议
        tvProtocol.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    tvProtocol.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (1 == tvProtocol.getLineCount()) {
                    tvProtocol.setGravity(Gravity.CENTER);
                } else {
                    tvProtocol.setGravity(Gravity.LEFT);
                }
            }
        });
        // The login button background is built from the configured color and corner radius, and it
        // is reapplied on every rebuild.
        flLogin.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(shareLoginConfig.getBtnLoginColor(), shareLoginConfig.getBtnLoginRadius()));
    }

    /**
     * Reads strings from the activity's resources, the same resources that initView reads
     * orientation from.
     */
    private String getString(int resId) {
        return mActivity.getResources().getString(resId);
    }

    /**
     * Keeps navigation inside the embedded view: each requested URL is loaded into the same
     * WebView and reported through loadUrl2, and returning true tells WebView the request is
     * handled.
     */
    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view,url);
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
         * The error callbacks here only log; the page stays as it is and the panel stays open.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            TalAccLoggerFactory.getLogger("TalFusion").i("webhttperror:" + errorResponse.toString());
        }

        /**
         * This older signature is still delivered on platforms that do not call the
         * WebResourceRequest version.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + description);
        }

        /**
         * super is not called, because the base behaviour cancels the load; the handler goes to
         * the alert shown on mActivity instead, and the load waits for that alert's choice.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            TalAccLoggerFactory.getLogger("TalFusion").i("websslerror:" + error.getPrimaryError());
            TalAccAlertUtil.showTalAccAlert(mActivity, handler);
        }
    }

    /**
     * The panel is made visible before the load, so loading progress appears inside it; the title
     * is the agreement name passed by the span.
     */
    private void showWeb(String url, String title) {
        llWeb.setVisibility(View.VISIBLE);
        tvWebTitle.setText(title);
        mWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView,url);
    }

    /**
     * Loading an empty URL replaces the page that was shown, so reopening the panel does not show
     * the previous agreement first.
     */
    private void hideWeb() {
        llWeb.setVisibility(View.GONE);
        mWebView.loadUrl("");
        SensorsDataAutoTrackHelper.loadUrl2(mWebView,"");
    }

    /**
     * Disabling the button and the protocol text stops repeat taps and agreement links while the
     * request is in flight. These controls are not re-enabled here, since either result path may
     * dismiss the dialog.
     */
    private void login() {
        tvLogin.setText(mActivity.getResources().getString(R.string.tal_acc_quick_login_loading_bt));
        mLoadingView.setVisibility(View.VISIBLE);
        flLogin.setEnabled(false);
        tvProtocol.setEnabled(false);

            // The token handed to the dialog in mInfo is the only data sent in the request.
            TalAccApiFactory.getTalAccRequestApi().loginByToken(new TalAccReq.LoginByTokenReq(mInfo.getToken()), new TalAccApiCallBack<TalAccResp.TokenResp>() {
                @Override
                public void onSuccess(TalAccResp.TokenResp tokenResp) {
                    TalAccLoggerFactory.getLogger("TalFusion").i("共享登录成功");
                    endUms();
                    // If the dialog is no longer showing, for example because it was closed by the
                    // back key, the result is not delivered to the listener. Otherwise it is
                    // dismissed only when isAutoClose, and then the listener receives the token
                    // response.
                    if (isShowing()) {
                        if (isAutoClose) dismiss();
                        mLoginSuccess.onLoginSuccess(tokenResp);
                    }
                }
                @Override
                public void onError(TalAccErrorMsg error) {
                    TalAccLoggerFactory.getLogger("TalFusion").i("共享登录失败");
                    // A failure dismisses the dialog whatever isAutoClose says. The base
                    // callback's onError runs before the listener is told.
                    if (isShowing()) {
                        endUms();
                        super.onError(error);
                        mLoginSuccess.onLoginFail(error);
                        dismiss();
                    }
                }
            });
    }

    /**
     * Back first closes an open agreement panel and leaves the dialog up; only a second back
     * reports the time shown and dismisses, and it does so without calling any listener method.
     * Back is consumed in both cases, and other keys pass to Dialog.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (llWeb.getVisibility() == View.VISIBLE) {
                    hideWeb();
                } else {
                    endUms();
                    dismiss();
                }
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only calls the Dialog implementation; the timer starts in the show listener, not here.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Reports start, duration and end in epoch milliseconds as strings. Example: startTime 1000
     * and a clock reading of 4000 give duration 3000 and end 4000. The clock is read twice, so end
     * minus start can exceed duration by a few milliseconds.
     */
    private void endUms(){
        Map<String, String> map = new HashMap<>();
        map.put("start", startTime + "");
        map.put("duration", (System.currentTimeMillis() - startTime) + "");
        map.put("end", System.currentTimeMillis() + "");
        TalAccUmsManager.getInstance().onShow(map, getContext().getResources().getString(R.string.pv_tal_acc_ums_02020000), "共享登录页");
    }
}
