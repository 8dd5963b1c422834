/*
 * Wraps a PhoneNumberAuthHelper to fetch the masked login phone, hand it back as a
 * CheckPhoneNumberLogin result, and open the one-touch login dialog. The field loginPhoneInfo is
 * filled by getLoginMaskPhone or by the fetch inside showDialog. When it is already set,
 * showDialog skips its own lookup. showDialog builds a TalOneTouchDialog on the activity's UI
 * thread from the cached phone info, the UI config and the WeChat button listener. Call
 * setTalOneTouchUI and setWxButtonClickListener before showDialog, since both are read when the
 * dialog is constructed. quitLoginPage and dismissLoadingDialog act only on the most recently
 * built dialog.
 */
package com.garrora.user.fusion.quicklogin;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

public class TalOneTouchHelper {

    /**
     * Every phone lookup goes through this helper, which is supplied once in the constructor and
     * never replaced.
     */
    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private TalOneTouchUI talOneTouchUI;
    private TalOneTouchDialog talOneTouchDialog;
    /**
     * Written by getLoginMaskPhone's success path and by showDialog's own lookup;
     * getLoginPhoneInfo reads it but never stores its fresh result here.
     */
    private LoginPhoneInfo loginPhoneInfo;
    private View.OnClickListener wxListener;

    public TalOneTouchHelper(PhoneNumberAuthHelper phoneNumberAuthHelper) {
        this.phoneNumberAuthHelper = phoneNumberAuthHelper;
    }

    public void setTalOneTouchUI(TalOneTouchUI talOneTouchUI) {
        this.talOneTouchUI = talOneTouchUI;
    }

    /**
     * Wraps the caller's listener so a successful lookup is cached before being forwarded; the
     * failure string is passed through unchanged and netTimeout goes straight to the auth helper.
     */
    public void getLoginMaskPhone(int netTimeout, OnLoginPhoneListener listener) {
        OnLoginPhoneListener onLoginPhoneListener = new OnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                TalOneTouchHelper.this.loginPhoneInfo = loginPhoneInfo;
                listener.onGetLoginPhone(loginPhoneInfo);
            }

            @Override
            public void onGetFailed(String s) {
                listener.onGetFailed(s);
            }
        };
        phoneNumberAuthHelper.getLoginMaskPhone(netTimeout, onLoginPhoneListener);
    }

    /**
     * Always starts a fresh lookup with a 3000 timeout, even when a cached phone exists, and
     * reports through callBack exactly once per outcome.
     */
    public void getLoginPhoneInfo(final TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
        final TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLogin = new TalAccResp.CheckPhoneNumberLogin();
        if (loginPhoneInfo != null) {
            copyLoginPhoneInfo(loginPhoneInfo, checkPhoneNumberLogin);
        }
        phoneNumberAuthHelper.getLoginMaskPhone(3000, new OnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                if (loginPhoneInfo == null) {
                    callBack.onError(new TalAccErrorMsg(20009,
                            TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail),
                            true));
                } else {
                    // Overwrites all four fields that may have been pre-filled from the cached
                    // info.
                    copyLoginPhoneInfo(loginPhoneInfo, checkPhoneNumberLogin);
                    callBack.onSuccess(checkPhoneNumberLogin);
                }
            }

            @Override
            public void onGetFailed(String s) {
                // Three failure outcomes, all with the same localized message and flag true:
                // unparseable JSON gives 13201, a code that is not an integer gives 20010, and
                // otherwise the parsed code itself is used. For example, a failure string whose
                // code field is "123" yields an error with code 123. A missing code reaches
                // Integer.parseInt as null, which throws NumberFormatException and so also gives
                // 20010.
                TokenRet tokenRet = new TokenRet();
                try {
                    tokenRet = JSON.parseObject(s, TokenRet.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(new TalAccErrorMsg(13201,
                            TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail),
                            true));
                    return;
                }
                int errorCode = 0;
                try {
                    errorCode = Integer.parseInt(tokenRet.getCode());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    callBack.onError(new TalAccErrorMsg(20010,
                            TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail),
                            true));
                    return;
                }
                callBack.onError(new TalAccErrorMsg(errorCode, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail),
                        true));
            }
        });
    }

    /**
     * Reads from loginPhoneInfo without a null check, so callers test it first.
     */
    private void copyLoginPhoneInfo(LoginPhoneInfo loginPhoneInfo, TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLogin) {
        checkPhoneNumberLogin.setPhoneNumber(loginPhoneInfo.getPhoneNumber());
        checkPhoneNumberLogin.setProtocolName(loginPhoneInfo.getProtocolName());
        checkPhoneNumberLogin.setProtocolUrl(loginPhoneInfo.getProtocolUrl());
        checkPhoneNumberLogin.setVendor(loginPhoneInfo.getVendor());
    }

    /**
     * Both branches build and show the same dialog; they differ only in whether a lookup with a
     * 3000 timeout must run first. The lookup's raw failure string is forwarded unchanged to
     * onTokenFailed.
     */
    public void showDialog(final Activity activity, final TokenResultListener tokenResultListener) {
        if (null == loginPhoneInfo) {
            TalAccLoggerFactory.getLogger("").i("loginPhoneInfo is null");
            phoneNumberAuthHelper.getLoginMaskPhone(3000, new OnLoginPhoneListener() {
                @Override
                public void onGetLoginPhone(final LoginPhoneInfo loginPhoneInfo) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the activity is finishing, the dialog is not shown and the
                            // fetched phone is not cached; failure is reported as JSON carrying
                            // only a message.
                            if (activity == null || activity.isFinishing()) {
                                tokenResultListener.onTokenFailed(getTokenRetJsonFail("activity is null"));
                            } else {
                                // Caching here lets the next showDialog take the else branch
                                // without another lookup.
                                TalOneTouchHelper.this.loginPhoneInfo = loginPhoneInfo;
                                // The default UI is built lazily and kept, so later calls reuse
                                // the same config.
                                if (talOneTouchUI == null) {
                                    talOneTouchUI = new TalOneTouchUI.Builder().build();
                                }
                                // Each call replaces the stored dialog, so quitLoginPage and
                                // dismissLoadingDialog reach only the latest one.
                                talOneTouchDialog = new TalOneTouchDialog(activity, talOneTouchUI, tokenResultListener, phoneNumberAuthHelper, loginPhoneInfo, wxListener);
                                talOneTouchDialog.show();
                                // Success is reported only after show() returns, with a TokenRet
                                // whose code is set to "600001".
                                TokenRet tokenRet = new TokenRet();
                                tokenRet.setCode("600001");
                                tokenResultListener.onTokenSuccess(JSON.toJSONString(tokenRet));
                            }
                        }
                    });
                }

                @Override
                public void onGetFailed(String s) {
                    tokenResultListener.onTokenFailed(s);
                }
            });
        } else {
            TalAccLoggerFactory.getLogger("").i("loginPhoneInfo is not null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || activity.isFinishing()) {
                        tokenResultListener.onTokenFailed(getTokenRetJsonFail("activity is null"));
                    } else {
                        if (talOneTouchUI == null) {
                            talOneTouchUI = new TalOneTouchUI.Builder().build();
                        }
                        talOneTouchDialog = new TalOneTouchDialog(activity, talOneTouchUI,
                                tokenResultListener, phoneNumberAuthHelper, loginPhoneInfo, wxListener);
                        talOneTouchDialog.show();
                        TokenRet tokenRet = new TokenRet();
                        tokenRet.setCode("600001");
                        tokenResultListener.onTokenSuccess(JSON.toJSONString(tokenRet));
                    }
                }
            });
        }
    }

    /**
     * Only msg is set; every other TokenRet field keeps its default in the JSON.
     */
    private String getTokenRetJsonFail(String msg) {
        TokenRet tokenRet = new TokenRet();
        tokenRet.setMsg(msg);
        return JSON.toJSON(tokenRet).toString();
    }

    /**
     * Does nothing if showDialog has never built a dialog.
     */
    public void quitLoginPage() {
        if (talOneTouchDialog != null) {
            talOneTouchDialog.quit();
        }
    }

    public void dismissLoadingDialog() {
        if (talOneTouchDialog != null) {
            talOneTouchDialog.dismissLoadingDialog();
        }
    }

    /**
     * Takes effect only for dialogs constructed afterwards, because the listener is handed to
     * TalOneTouchDialog when it is built.
     */
    public void setWxButtonClickListener(View.OnClickListener listener) {
        this.wxListener = listener;
    }
}
