/*
 * Runs a dialog for binding a phone number, swapping one page view at a time into rlContent. Page
 * type 2 shows the recommended page at once. Otherwise it asks the gateway auth helper for a
 * masked number and shows the one-key page on success, or the fallback page (type 3) on failure or
 * when the quick-login API is another implementation. The dialog is the listener for every page it
 * builds, so the pages drive loading, success, fail, cancel, jumpOtherLogin and skip.
 * previousPageType remembers which page led to the fallback page so that cancel can go back to it
 * once. Every success route goes through successDispatch, which closes the dialog and forwards the
 * token.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;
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
import com.garrora.user.fusion.manager.TalAccSessionUtils;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.TalAccSecondaryConfirmationLayout;

/**
 * @des 手机号绑定弹框
 */
public class TalAccBindingPhoneNumberDialog extends Dialog implements ITalAccBindingPhoneNumberListener {
    /**
     * Loading overlay, shown and hidden only through loading().
     */
    private RelativeLayout rlLoading;
    private RelativeLayout rlContent;
    /**
     * The page currently inside rlContent; jumpOtherLogin checks its type to decide which page
     * cancel should later return to.
     */
    private ITalAccBindingPhoneNumberView bindingPhoneNumberView;
    private TalAccSecondaryConfirmationLayout secondaryConfirmationLayout;
    /**
     * One match-parent params object shared by every page added to rlContent.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Stays 0 unless full-screen mode is on, so the content gets no top padding otherwise.
     */
    private int appBarHeight;
    private TalAccWechatLoginConfig wechatLoginConfig;
    private TalAccWechatLoginResp.RecommendInfo recommendInfo;
    private TalAccWechatLoginResp.BindInfo bindInfo;
    private Activity activity;
    private TalAccApiCallBack<TalAccResp.TokenResp> callBack;
    /**
     * Set only after a successful masked-number lookup, so cancel can rebuild the one-key page
     * with the same number and tip after a detour to the fallback page.
     */
    private TalAccOneKeyLoginConfig oneKeyLoginConfig;
    // 0：首次，1：一键登录页，2：推荐登录页
    private int previousPageType = 0;

    public TalAccBindingPhoneNumberDialog(Activity context,
                                          int pageType,
                                          TalAccWechatLoginConfig wechatLoginConfig,
                                          TalAccWechatLoginResp.RecommendInfo data,
                                          TalAccWechatLoginResp.BindInfo bindInfo,
                                          TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        super(context, R.style.TalAccDefault);
        this.wechatLoginConfig = wechatLoginConfig;
        this.recommendInfo = data;
        this.bindInfo = bindInfo;
        this.activity = context;
        this.callBack = callBack;
        // Adjust-nothing stops the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The dialog passes itself as the listener, so every callback from the first page lands in
        // the methods below.
        initViews(pageType, context, wechatLoginConfig, data, bindInfo, this);
    }


    private void initViews(int pageType,
                           Activity context,
                           TalAccWechatLoginConfig wechatLoginConfig,
                           TalAccWechatLoginResp.RecommendInfo data,
                           TalAccWechatLoginResp.BindInfo bindInfo,
                           ITalAccBindingPhoneNumberListener iTalAccBindingPhoneNumberListener) {
        if (wechatLoginConfig != null && wechatLoginConfig.isFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TalDeviceUtils.setLightStatusBar(getWindow(), true);
            appBarHeight = TalDeviceUtils.getStatusBarHeight(context);
        }
        int statusBarHeight = appBarHeight;
        setContentView(R.layout.tal_acc_binding_phone_number);
        // 加载状态
        rlLoading = findViewById(R.id.rl_loading);
        rlContent = findViewById(R.id.rl_content);
        secondaryConfirmationLayout = findViewById(R.id.rl_sc);
        secondaryConfirmationLayout.setClickListener(new TalAccSecondaryConfirmationLayout.OnClickListener() {
            @Override
            public void cancel() {
                // 返回
                callBack.onCancel(null);
                dismiss();
            }

            @Override
            public void confirm() {
                // 留在这里 隐藏二次确认弹框
                secondaryConfirmationLayout.setVisibility(View.GONE);
            }
        });
        // Pushes page content below the status bar when full-screen mode has measured its height;
        // otherwise the padding is 0.
        rlContent.setPadding(0, statusBarHeight, 0, 0);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The recommended route skips the phone lookup and the request event entirely.
        if (pageType == 2) {
            // 推荐登录页
            bindingPhoneNumberView = getPageView(2, context, wechatLoginConfig, null, data, null, iTalAccBindingPhoneNumberListener);
            rlContent.removeAllViews();
            rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
            return;
        }
        // 声明ums
        TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_02_00_REQUEST), "微信登录后一键绑定手机号-请求唤起一键绑定");

        // 首次 唤起一键绑号
        ITalAccQuickLogInApi quickLogInApi = TalAccApiFactory.getTalAccQuickLoginApi();
        // Only this implementation exposes the auth helper; any other quick-login API goes
        // straight to the fallback page.
        if (quickLogInApi instanceof TalAccQuickLoginImp) {
            PhoneNumberAuthHelper helper = ((TalAccQuickLoginImp) quickLogInApi).getPhoneNumberAuthHelper(context);
            // 设置超时时间
            int timeout = 3000;
            TalAccLoggerFactory.getLogger("").i("阿里请求--");
            // The lookup result comes back through this listener, and every page swap it triggers
            // is posted to the main looper instead of being done here.
            helper.getLoginMaskPhone(timeout, new OnLoginPhoneListener() {
                @Override
                public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                    TalAccLoggerFactory.getLogger("").i("onGetLoginPhone--" + loginPhoneInfo);
                    // A null result is handled like a failure and leads to the fallback page.
                    if (loginPhoneInfo == null) {
                        oneKeyFail();
                    } else {
                        // 通用配置
                        TalAccOneKeyLoginConfig privateConfig = new TalAccOneKeyLoginConfig();
                        privateConfig.setPhoneNumber(loginPhoneInfo.getPhoneNumber());
                        privateConfig.setProtocolName(loginPhoneInfo.getProtocolName());
                        privateConfig.setProtocolUrl(loginPhoneInfo.getProtocolUrl());
                        // 私有配置
                        if (wechatLoginConfig != null) {
                            privateConfig.setSubTitle(wechatLoginConfig.getQuickTitle());
                            privateConfig.setFinishButtonColor(wechatLoginConfig.getFinishButtonColor());
                            privateConfig.setFinishButtonRadius(wechatLoginConfig.getFinishButtonRadius());
                            privateConfig.setProtocolColor(wechatLoginConfig.getProtocolColor());
                        }
                        // 1. 中国移动：CMCC
                        // 2. 中国联通：CUCC
                        // 3. 中国电信：CTCC
                        if ("CMCC".equals(loginPhoneInfo.getVendor())) {
                            privateConfig.setTip("中国移动");
                        } else if ("CUCC".equals(loginPhoneInfo.getVendor())) {
                            privateConfig.setTip("中国联通");
                        } else if ("CTCC".equals(loginPhoneInfo.getVendor())) {
                            privateConfig.setTip("中国电信");
                        }
                        // Stored before the swap is posted, so cancel can rebuild the one-key page
                        // later.
                        oneKeyLoginConfig = privateConfig;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (context != null) {
                                    bindingPhoneNumberView = getPageView(1, context, wechatLoginConfig, privateConfig, null, bindInfo, iTalAccBindingPhoneNumberListener);
                                    rlContent.removeAllViews();
                                    rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
                                }
                            }
                        });
                        // The success event is logged right after posting, which can be before the
                        // page has actually been added.
                        if (context != null) {
                            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_02_00_SHOWSUCESST), "微信登录后一键绑定手机号-成功唤起一键绑定页面");
                        }
                    }
                }

                @Override
                public void onGetFailed(String s) {
                    TalAccLoggerFactory.getLogger("").i("11onGetFailed--" + s);
                    oneKeyFail();
                }
            });
        } else {
            oneKeyFail();
        }
    }

    // 一键登录失败
    private void oneKeyFail() {
        // Posting keeps the swap on the main thread whichever thread calls this; the new fallback
        // page also uses the dialog as its listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                bindingPhoneNumberView = getPageView(3, activity, wechatLoginConfig, null, null, bindInfo, TalAccBindingPhoneNumberDialog.this);
                rlContent.removeAllViews();
                rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
            }
        });
    }

    /**
     * Builds a new page object for the type: 1 gives the one-key page, 2 the recommended page, and
     * 3 or any other value the fallback page. An earlier page object is never reused.
     */
    private ITalAccBindingPhoneNumberView getPageView(int pageType,
                                                      Activity context,
                                                      TalAccWechatLoginConfig wechatLoginConfig,
                                                      TalAccOneKeyLoginConfig oneKeyLoginConfig,
                                                      TalAccWechatLoginResp.RecommendInfo recommendInfo,
                                                      TalAccWechatLoginResp.BindInfo bindInfo,
                                                      ITalAccBindingPhoneNumberListener iTalAccBindingPhoneNumberListener) {
        ITalAccBindingPhoneNumberView accBindingPhoneNumberView = null;
        switch (pageType) {
            case 1:
                accBindingPhoneNumberView = new TalAccBindingPhoneNumbeOneKey(context, oneKeyLoginConfig, bindInfo, iTalAccBindingPhoneNumberListener);
                break;
            case 2:
                accBindingPhoneNumberView = new TalAccBindingPhoneNumberRecommended(context, wechatLoginConfig, recommendInfo, iTalAccBindingPhoneNumberListener);
                break;
            case 3:
                accBindingPhoneNumberView = new TalAccBindingPhoneNumberTrouble(context, wechatLoginConfig, bindInfo, iTalAccBindingPhoneNumberListener);
                break;
            default:
                accBindingPhoneNumberView = new TalAccBindingPhoneNumberTrouble(context, wechatLoginConfig, bindInfo, iTalAccBindingPhoneNumberListener);
                break;
        }
        return accBindingPhoneNumberView;
    }

    @Override
    public void loading(boolean isShow) {
        rlLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    // 登录 、 绑定成功
    @Override
    public void success(TalAccResp.TokenResp tokenResp) {
        successDispatch(tokenResp);
    }

    // 失败，切换到其他方式绑定页
    @Override
    public void fail(int pageType) {
        // Only type 3 reacts; any other value leaves the current page in place.
        if (3 == pageType) {
            oneKeyFail();
        }
    }


    // 取消登录 || 普通的返回
    @Override
    public void cancel() {
        // A value of 0 means there is no page to go back to, either because no detour has been
        // taken or because the one return has been used, so the confirmation layer is shown. For
        // example, one-key page, then jumpOtherLogin sets 1, then cancel rebuilds the one-key page
        // and resets to 0, and a second cancel shows the confirmation.
        if (previousPageType == 0) {
            // 单页返回，显示二次确认框
            secondaryConfirmationLayout.setVisibility(View.VISIBLE);
        } else {
            // 返回上一个页面（一键登录页或推荐登录页）
            if (previousPageType == 1) {
                bindingPhoneNumberView = getPageView(1, activity, wechatLoginConfig, oneKeyLoginConfig, null, bindInfo, this);
            } else {
                bindingPhoneNumberView = getPageView(2, activity, wechatLoginConfig, null, recommendInfo, null, this);
            }
            // Reset so that the next cancel shows the confirmation layer instead of going back
            // again.
            previousPageType = 0;
            rlContent.removeAllViews();
            rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
        }
    }

    // 跳转其他方式登录
    @Override
    public void jumpOtherLogin() {
        // Without bind info the request is ignored and the current page stays.
        if (bindInfo == null) {
            return;
        }
        // Any page that is not the one-key page, including the fallback page itself, is recorded
        // as 2, so a later cancel returns to the recommended page.
        if (bindingPhoneNumberView instanceof TalAccBindingPhoneNumbeOneKey) {
            previousPageType = 1;
        } else {
            previousPageType = 2;
        }
        bindingPhoneNumberView = getPageView(3, activity, wechatLoginConfig, null, null, bindInfo, this);
        rlContent.removeAllViews();
        rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
    }


    @Override
    public void skip(String ctx) {
        // 请求loading
        loading(true);
        // Posts ctx to the skip endpoint with the default parameters; the loading overlay stays up
        // until either callback runs.
        TalAccCallBackImp callBackImp = new TalAccCallBackImp<TalAccResp.TokenResp>(new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp s) {
                // 取消loading
                loading(false);
                successDispatch(s);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                // 取消loading
                loading(false);
                // On error the dialog stays open on the current page and only a toast with the
                // returned message is shown.
                if (activity != null) {
                    TalAccToastUtil.showToast(activity, errorMsg.getMsg());
                }
            }
        }).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams requestParams = new TalHttpRequestParams();
        requestParams.addBodyParam("ctx", ctx);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_LOGIN_SKIP(), requestParams, callBackImp);
    }

    /**
     * Shared end point for success and skip. The dialog is dismissed first in every case; a null
     * token is reported as an error with a null message object. Otherwise the config's
     * finish-button color and radius are copied onto the token before it is passed to the session
     * dispatcher.
     */
    private void successDispatch(TalAccResp.TokenResp s) {
        // 销毁弹框，s为空时回调失败
        dismiss();
        if (s == null) {
            callBack.onError(null);
            return;
        }
        // 带上对应的配置
        if (wechatLoginConfig != null) {
            s.color = wechatLoginConfig.getFinishButtonColor();
            s.radius = wechatLoginConfig.getFinishButtonRadius();
        }
        TalAccSessionUtils.dispatchPage(activity, s, callBack);
    }
}
