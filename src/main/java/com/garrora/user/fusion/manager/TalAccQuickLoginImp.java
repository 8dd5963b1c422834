/*
 * Drives the SDK's three quick-login paths: a shared-token login that reads tokens published by
 * sibling apps through their content providers, a carrier one-touch phone-number login through the
 * phone-number auth helper, and a WeChat authorisation login. openQuickLoginManualClose tries the
 * shared-token dialog first. When that reports onOpenLoginFail (no token, timeout or dialog
 * error), it falls back to the one-touch page if both the carrier switch and the cached
 * environment flag allow it. One-touch tokens are exchanged with the server in opAuthLogin, and
 * the result is passed through TalAccSessionUtils.dispatchPage before the caller's listener hears
 * of success. A static single-thread executor runs the silent number prefetch with retries, and
 * the cached isOneKeyLoginUsable flag written by getCheckEnvAvailable gates both the prefetch and
 * opening the page.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.binding.TalAccBindingPhoneNumberDialog;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TalAccWechatLoginResp;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;
import com.garrora.user.fusion.quicklogin.TalOneTouchHelper;
import com.garrora.user.fusion.quicklogin.TalOneTouchUI;
import com.garrora.user.fusion.sso.TalAccShareLoginDialog;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccFastClick;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccSecurityUtil;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.util.WeChatLoginUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-instance fields hold the open dialogs, timing marks, WeChat entry type and prefetch flag
 * that the registered callbacks share, so each new flow overwrites the values left by the previous
 * one.
 */
public class TalAccQuickLoginImp implements ITalAccQuickLogInApi {


    /**
     * Event label for shared-token login events; ONETOUCH_LABLE and WECHAT_LOGIN play the same
     * role for the one-touch and WeChat paths.
     */
    private static final String SHARE_LABLE = "quickLogInEvent";

    /**
     * Created lazily by getPhoneNumberAuthHelper; getCheckEnvAvailable does nothing while it is
     * still null.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Last shared-login dialog shown, kept so quitQuickLogin can dismiss it.
     */
    private Dialog shareLoginDialog;
    /**
     * Set when the one-touch page reports that it opened; authLoginEndUms measures the page-view
     * duration from this value, and it stays 0 until a page flow first sets it.
     */
    private long authLoginStartTime;
    private static final String ONETOUCH_LABLE = "comAuthLogInEvent";
    private static final String WECHAT_LOGIN = "wehchat_login";
    /**
     * True once the one-touch page has opened; onTokenFailed uses it to tell a token failure on an
     * open page from a failure to open the page at all. openPhoneNumberLogin resets it before each
     * page.
     */
    private boolean openAuthSuccess;
    /**
     * Time the one-touch page was requested, used only to log how long the page took to appear.
     */
    private long openOpAuthTime;
    /**
     * When true, login success or failure on the one-touch page path closes every quick-login
     * page; openQuickLoginManualClose sets it to false.
     */
    private boolean isAutoClose;
    private TalOneTouchHelper mTalOneTouchHelper;
    /**
     * 1 when WeChat login started from the one-touch page button, 2 when it came through the
     * public wechatLogin; wechatLoginResponseHandle reads it later to choose which interaction
     * event to record.
     */
    private int wechatType;
    /**
     * Written by the prefetch success callback and read by the executor thread, hence volatile;
     * once true, further prefetch attempts stop without rescheduling.
     */
    private volatile boolean hasPregetToken;

    /**
     * Static and single-threaded, so prefetch attempts run one after another across all instances;
     * cancel replaces it, which drops any pending retries.
     */
    private static ScheduledThreadPoolExecutor singleScheduleExecutor = new ScheduledThreadPoolExecutor(1);
    /**
     * Cached result of the last environment check made in getCheckEnvAvailable;
     * checkPhoneNumberAuthEnvEnable only reads this flag.
     */
    private boolean isOneKeyLoginUsable = false;


    /**
     * The provider queries and the network check run on a new thread, while a one-second timeout
     * posted to the main looper makes sure the listener hears something. Any path that never sets
     * hasFinish[0] is reported as failure 13300 when the timeout runs, and the flag keeps the
     * listener from being told twice. Success is reported only after the server confirms a token
     * and the dialog is shown on the main thread.
     */
    @Override
    public void openShareLogin(Activity context, TalAccShareLoginConfig shareLoginConfig, TalAccQuickLoginListener listener) {
        // Fails with 13200 before the thread starts, so no events are recorded for an
        // uninitialised SDK.
        if (!TalAccSdk.getInstance().isInited()) {
            listener.onOpenLoginFail(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        // Recorded on the caller's thread; every later shared-token event comes from the worker
        // thread or from callbacks.
        TalAccUmsManager.getInstance().onSystem(null, "callQuickLogIn", SHARE_LABLE);
        new Thread() {
            @Override
            public void run() {
                TalAccUmsManager.getInstance().onSystem(null, "requestSharedTokenLogInStart", SHARE_LABLE);
                // A one-element array lets the anonymous runnable and the HTTP callback flip the
                // same flag that the worker thread reads.
                final boolean[] hasFinish = {false};
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        // Reports the timeout only if no other path has finished first; success
                        // paths set the flag before posting the dialog, so a late timeout does
                        // nothing.
                        if (!hasFinish[0]) {
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "overtime by 1000ms");
                            TalAccUmsManager.getInstance().onSystem(map, "requestSharedTokenLogInFailed", SHARE_LABLE);
                            if (listener != null) {
                                listener.onOpenLoginFail(new TalAccErrorMsg(13300, "timeout of 1 s", true));
                            }
                            hasFinish[0] = true;
                        }
                    }
                };
                // The one-second window starts before the first provider query, so it covers the
                // provider reads and the server check together.
                handler.postDelayed(o, 1000);
                TalAccInitEntity talAccInitEntity = TalAccSdk.getInstance().getInitEntity();
                List<TalAccQuickLoginInfo> list = new ArrayList<>();
                // With no init entity, clients or packages, the thread ends here without calling
                // the listener, and the pending timeout reports 13300.
                if (talAccInitEntity != null && talAccInitEntity.getClients() != null && talAccInitEntity.getPackages() != null) {
                    Iterator<String> iterator = talAccInitEntity.getPackages().iterator();
                    while (iterator.hasNext()) {
                        String packageName = iterator.next();
                        // Skips blank names and this app's own package, so only other apps'
                        // providers are queried.
                        if (!TextUtils.isEmpty(packageName) && !TalAccSdk.getInstance().getPackageName().equals(packageName)) {
                            Cursor cursor = null;
                            try {
                                // Each sibling package is queried at a provider authority built
                                // from its package name; the first column of the first row holds
                                // an encrypted record that is decrypted with TalAccSecurityUtil
                                // and parsed with fastjson.
                                Uri uri = Uri.parse("content://" + packageName + ".talacc.provider");
                                cursor = TalAccSdk.getInstance().getApplication().getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    String info = cursor.getString(0);
                                    if (!TextUtils.isEmpty(info)) {
                                        TalAccQuickLoginInfo contentInfo = JSON.parseObject(TalAccSecurityUtil.decrypt(info, "talacc"), TalAccQuickLoginInfo.class);
                                        if (contentInfo != null) {
                                            list.add(contentInfo);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // A missing provider, a bad record or a parse failure skips only
                                // that package; the finally block still closes the cursor.
                                e.printStackTrace();
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                    // No readable token at all: cancels the timeout and reports 13240 at once,
                    // unless the timeout has already fired. The thread returns here even when the
                    // listener is null.
                    if (list.size() == 0) {
                        if (listener != null && !hasFinish[0]) {
                            hasFinish[0] = true;
                            handler.removeCallbacks(o);
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "no token");
                            TalAccUmsManager.getInstance().onSystem(map, "requestSharedTokenLogInFailed", SHARE_LABLE);
                            listener.onOpenLoginFail(new TalAccErrorMsg(13240, "no token", true));
                        }
                        return;
                    }

                    // 按更新时间倒序排序
                    Collections.sort(list, new Comparator<TalAccQuickLoginInfo>() {
                        // Orders newest first: with update times 200 and 100, the 200 entry comes
                        // first. Equal times keep their original order because Collections.sort is
                        // stable.
                        @Override
                        public int compare(TalAccQuickLoginInfo a, TalAccQuickLoginInfo b) {
                            if (a.getUpdateTime() > b.getUpdateTime()) {
                                return -1;
                            } else if (a.getUpdateTime() == b.getUpdateTime()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    // Joins the tokens with commas in sorted order; for example, tokens A (newer)
                    // and B give token_list "A,B".
                    StringBuilder ssotokens = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) {
                            ssotokens.append(",");
                        }
                        ssotokens.append(list.get(i).getToken());
                    }
                    TalHttpRequestParams params = new TalHttpRequestParams();
                    params.addBodyParam("token_list", ssotokens.toString());
                    TalAccUmsManager.getInstance().onSystem(null, "checkSharedTokenStart", SHARE_LABLE);
                    // The server filters the token list. The fail and error handlers below only
                    // record events and leave it to the pending timeout to report to the listener.
                    TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHECK_TOKEN(), params, new TalHttpCallBack() {
                        @Override
                        public void onFail(int type, String msg) {
                            super.onFail(type, msg);
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "get token fail");
                            TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                        }

                        @Override
                        public void onError(int type, String msg) {
                            super.onError(type, msg);
                            Map<String, String> map = new HashMap<>();
                            map.put("reason", "get token error");
                            TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // Ignores a response that arrives after the timeout or another path
                            // has already answered the listener.
                            if (hasFinish[0]) {
                                return;
                            }
                            if (data == null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("reason", "token filter data is null");
                                TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                                return;
                            }
                            // Treats the callback data as an org.json JSONObject carrying a list
                            // array and an integer ui, which is later copied onto the chosen
                            // record.
                            JSONObject dataJO = (JSONObject) data;
                            JSONArray array = dataJO.optJSONArray("list");
                            int ui = dataJO.optInt("ui");

                            if (array == null || array.length() == 0) {
                                Map<String, String> map = new HashMap<>();
                                map.put("reason", "token filter data is empty");
                                TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                                return;
                            }
                            // 只取第一条数据
                            JSONObject firstItem = array.optJSONObject(0);
                            // Continues only when the first item's disabled field is 0, which
                            // includes a missing field because optInt defaults to 0; any other
                            // value stops here, and the timeout reports the failure.
                            boolean disabled = firstItem.optInt("disabled") == 0;
                            if (!disabled) {
                                Map<String, String> map = new HashMap<>();
                                map.put("reason", "disabled flag of first token is true");
                                TalAccUmsManager.getInstance().onSystem(map, "checkSharedTokenFailed", SHARE_LABLE);
                                return;
                            }
                            // Fields are taken from the first item only; any missing one becomes
                            // an empty string through optString.
                            TalAccUmsManager.getInstance().onSystem(null, "checkSharedTokenSuccess", SHARE_LABLE);
                            String token = firstItem.optString("tal_token");
                            String userName = firstItem.optString("account");
                            String clientId = firstItem.optString("client_id");
                            String logo = firstItem.optString("logo");
                            String name = firstItem.optString("name");
                            String logo_target = firstItem.optString("logo_target");
                            String name_target = firstItem.optString("name_target");
                            String notice = firstItem.optString("notice");

                            // Finds the local record whose client id matches the server's first
                            // item and overwrites its token and display fields. A finishing
                            // activity or a missing match leaves hasFinish unset, so the timeout
                            // reports the failure.
                            for (TalAccQuickLoginInfo cur : list) {
                                if (clientId.equals(cur.getClientId())) {
                                    if (context != null && !context.isFinishing()) {
                                        // 找到新的token和userName
                                        cur.setToken(token);
                                        cur.setUserName(userName);
                                        cur.setLogo(logo);
                                        cur.setName(name);
                                        cur.setLogo_target(logo_target);
                                        cur.setName_target(name_target);
                                        cur.setNotice(notice);
                                        cur.setUi(ui);
                                        // Marked finished before posting, so the timeout cannot
                                        // also report a failure while the dialog is being built.
                                        hasFinish[0] = true;
                                        // The dialog is built and shown on the main thread; any
                                        // exception there becomes 13240. The stored dialog is the
                                        // one quitQuickLogin later dismisses.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    TalAccLoggerFactory.getLogger("").i("share dialog activity:" + context.getClass().getName());
                                                    shareLoginDialog = new TalAccShareLoginDialog(context, isAutoClose, cur, listener, shareLoginConfig);
                                                    shareLoginDialog.show();
                                                    // The success event and onOpenLogin are emitted only
                                                    // after show() returns without throwing.
                                                    if (listener != null) {
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("ext", "1");
                                                        TalAccUmsManager.getInstance().onSystem(map, "requestSharedTokenLogInSuccessed", SHARE_LABLE);
                                                        listener.onOpenLogin();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (listener != null) {
                                                        listener.onOpenLoginFail(new TalAccErrorMsg(13240, "show share dialog fail", true));
                                                    }
                                                }
                                            }
                                        });

                                    }
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 静默自动预取
     */
    protected void autoPrePhoneNumberLogin(final Context context) {
        // Total attempts are the configured retry count plus one. For example, a retry count of 2
        // gives count 3, so attempts 1, 2 and 3 run, with each later one waiting retryStep
        // seconds. The first attempt is scheduled at once with a 4000 ms timeout per attempt.
        final int retryCount = TalAccSdk.getInstance().getInitEntity().getSim_login().getRetryCount() + 1;
        final int retryStep = TalAccSdk.getInstance().getInitEntity().getSim_login().getRetryStep();
        singleScheduleExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                autoPrePhoneNumberLogin0(context, 4000, retryCount, retryStep, retryCount);
            }
        }, 0, TimeUnit.SECONDS);

    }

    /**
     * Recursive retry: count drops by one per failed attempt while maxCount stays fixed, so
     * maxCount - count + 1 is the attempt number recorded in events. Retries go through the static
     * executor, so cancel stops them.
     */
    protected void autoPrePhoneNumberLogin0(final Context context, final int timeoutMillis, final int count, final int step, final int maxCount) {
        // The chain ends when count reaches 0.
        if (count <= 0) {
            return;
        }
        TalAccLoggerFactory.getLogger("").i("预取: " + System.currentTimeMillis() + " " + new Date() + " " + Thread.currentThread() + " count: " + (maxCount - count + 1));
        final long s0 = System.currentTimeMillis();
        // 判断环境,如果当前已经登录过,就不预取
        if (TalAccApiFactory.getTalAccSession().getLoginStatus() == 1 || hasPregetToken) {
            return;
        }
        final Map<String, String> ums = new HashMap<>();
        ums.put("count", ((maxCount - count + 1) + ""));
        TalAccUmsManager.getInstance().onSystem(ums, "preCheckEnvAvailableStart", ONETOUCH_LABLE);
        // This only reads the cached flag, so attempts made before getCheckEnvAvailable has
        // reported success fall into the else branch and are retried.
        if (checkPhoneNumberAuthEnvEnable(context)) {
            TalAccUmsManager.getInstance().onSystem(ums, "preCheckEnvAvailableSuccessed", ONETOUCH_LABLE);
            TalAccUmsManager.getInstance().onSystem(ums, "preAccelerateLoginPageStart", ONETOUCH_LABLE);
            // 预取本机号码
            getTalOneTouchHelper().getLoginMaskPhone(timeoutMillis, new OnLoginPhoneListener() {
                @Override
                public void onGetLoginPhone(LoginPhoneInfo info) {
                    hasPregetToken = true;
                    TalAccLoggerFactory.getLogger("").i("预取成功");
                    TalAccUmsManager.getInstance().onSystem(ums, "preAccelerateLoginPageSuccessed", ONETOUCH_LABLE);
                }

                @Override
                public void onGetFailed(String info) {
                    TalAccLoggerFactory.getLogger("").i("预取失败: " + info + " " + info);
                    Map<String, String> errmap = new HashMap<>();
                    try {
                        // If parsing or the cast fails, the map stays empty and only the count is
                        // recorded.
                        errmap = (Map<String, String>) JSON.parse(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This records the remaining count, not the attempt number: with maxCount 3,
                    // the first failure records count "3" while its start event recorded "1".
                    errmap.put("count", count + "");
                    TalAccUmsManager.getInstance().onSystem(errmap, "preAccelerateLoginPageFailed", ONETOUCH_LABLE);
                    singleScheduleExecutor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            autoPrePhoneNumberLogin0(context, timeoutMillis, count - 1, step, maxCount);
                        }
                    }, step, TimeUnit.SECONDS);
                }
            });
            // Logs only the time spent in this call on the executor thread.
            TalAccLoggerFactory.getLogger("").i("执行预取,耗时：" + (System.currentTimeMillis() - s0));
        } else {
            TalAccLoggerFactory.getLogger("").i("预取环境校验失败");
            TalAccUmsManager.getInstance().onSystem(ums, "preCheckEnvAvailableFailed", ONETOUCH_LABLE);
            // Environment not ready: uses the same delay and decrement as a failed prefetch.
            singleScheduleExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    autoPrePhoneNumberLogin0(context, timeoutMillis, count - 1, step, maxCount);
                }
            }, step, TimeUnit.SECONDS);
        }

    }

    /**
     * Stops the shared executor, dropping queued retries and interrupting a running one through
     * shutdownNow. It then installs a fresh single-thread executor so that later prefetch calls
     * can still be scheduled.
     */
    protected synchronized void cancel() {
        singleScheduleExecutor.shutdown();
        singleScheduleExecutor.shutdownNow();
        singleScheduleExecutor = new ScheduledThreadPoolExecutor(1);
        TalAccUmsManager.getInstance().onSystem(null, "cancelPreAccelerateComAuth", ONETOUCH_LABLE);
    }


    /**
     * Makes no new environment check: it returns the cached isOneKeyLoginUsable flag and records a
     * start event and a result event. The catch branch applies only if that read throws.
     */
    public boolean checkPhoneNumberAuthEnvEnable(Context context) {
        TalAccUmsManager.getInstance().onSystem(null, "checkEnvAvailableStart", ONETOUCH_LABLE);
        try {
            boolean usable = isOneKeyLoginUsable();
            if (usable) {
                TalAccUmsManager.getInstance().onSystem(null, "checkEnvAvailableSuccessed", ONETOUCH_LABLE);
            } else {
                TalAccUmsManager.getInstance().onSystem(null, "checkEnvAvailableFailed", ONETOUCH_LABLE);
            }
            return usable;
        } catch (Exception e) {
            Log.e("TalFusion", "check failed", e);
            Map<String, String> map = new HashMap<>();
            map.put("reson", "exception");
            TalAccUmsManager.getInstance().onSystem(map, "checkEnvAvailableFailed", ONETOUCH_LABLE);
            return false;
        }
    }


    /**
     * Clears openAuthSuccess before the page opens, so onTokenFailed can tell whether this page
     * reached the display stage.
     */
    private void openPhoneNumberLogin(Activity context, TalAccShareLoginConfig shareLoginConfig, TalAccQuickLoginListener listener) {
        TokenResultListener tokenResultListener = getTokenResultListener(context, shareLoginConfig, listener);
        openAuthSuccess = false;
        getTalOneTouchHelper().showDialog(context, tokenResultListener);
    }

    /**
     * 执行授权，获取token并执行授权页面
     */
    private TokenResultListener getTokenResultListener(final Activity context, final TalAccShareLoginConfig shareLoginConfig, final TalAccQuickLoginListener listener) {
        // Holds the activity weakly so the returned listener does not keep it reachable; each
        // resource lookup below checks get() for null first.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(context);
        TalAccUmsManager.getInstance().onSystem(null, "callComAuthLogIn", ONETOUCH_LABLE);
        // Success callbacks carry several codes. 600001 only records that the page was displayed
        // and then, like every code other than 600000, reaches the else branch that reports
        // onOpenLogin. 600000 carries the carrier token to exchange.
        final TokenResultListener o = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String data) {
                Log.e("调试", "onTokenSuccess");
                TalAccLoggerFactory.getLogger("TalFusion").i("获取到ret:" + data);
                TokenRet ret = JSON.parseObject(data, TokenRet.class);
                if (ret != null && "600001".equals(ret.getCode())) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("result", "success");
                    map.put("info", data);
                    TalAccUmsManager.getInstance().onSystem(map, "displayCumAuthLoginPageSuccessed", ONETOUCH_LABLE);
                }
                if (ret != null && "600000".equals(ret.getCode())) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("result", "success");
                    map.put("info", data);
                    TalAccUmsManager.getInstance().onSystem(map, "getCumAuthTokenSuccessed", ONETOUCH_LABLE);
                    String token = ret.getToken();
                    // Closes the page-view event for the page before the server exchange begins.
                    authLoginEndUms();
                    // The interaction event needs the activity's resources, so it is skipped if
                    // the activity is gone; the server exchange still goes ahead.
                    if (activityWeakReference.get() != null) {
                        TalAccUmsManager.getInstance().onInterActive(null, activityWeakReference.get().getResources().getString(R.string.tal_acc_ums_02010000_login), "点击一键登录");
                    }
                    // Exchanges the carrier token for an account token. On success the response
                    // goes through dispatchPage, which hands the final data to the inner callback
                    // o.
                    opAuthLogin(token, new TalAccApiCallBack<TalAccResp.TokenResp>() {
                        @Override
                        public void onSuccess(final TalAccResp.TokenResp originData) {
                            // A null response is reported as onLoginFail with a null message.
                            if (originData == null) {
                                listener.onLoginFail(null);
                                return;
                            }
                            TalAccApiCallBack o = new TalAccApiCallBack<TalAccResp.TokenResp>() {
                                @Override
                                public void onSuccess(TalAccResp.TokenResp data) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("code", data.code);
                                    map.put("tal_id", data.tal_id);
                                    TalAccUmsManager.getInstance().onSystem(map, "requestCumAuthLogInSuccessed", ONETOUCH_LABLE);
                                    TalAccSessionApiImp.getInstance().setTalId(data.tal_id);
                                    // Copies the notice from the first response onto the final
                                    // data, so the caller sees it in the object it receives.
                                    data.notice = originData.notice;
                                    if (listener != null) {

                                        listener.onLoginSuccess(data);
                                    }
                                    // Pages close here only when isAutoClose is set; on the
                                    // manual-close path it is false, and the caller closes them
                                    // through quitQuickLogin.
                                    if (isAutoClose) {
                                        quitQuickLogin();
                                    }
                                }

                                @Override
                                public void onError(TalAccErrorMsg loginFailMsg) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("errcode", loginFailMsg.getCode() + "");
                                    map.put("errmsg", loginFailMsg.getMsg());
                                    TalAccUmsManager.getInstance().onSystem(map, "requestCumAuthLogInFailed", ONETOUCH_LABLE);
                                    super.onError(loginFailMsg);
                                    if (isAutoClose) {
                                        quitQuickLogin();
                                    }
                                    if (listener != null) {

                                        listener.onLoginFail(loginFailMsg);
                                    }
                                }
                            };
                            // The button colour and radius from the share-login config are passed
                            // to dispatchPage along with the response.
                            originData.color = shareLoginConfig.getBtnLoginColor();
                            originData.radius = shareLoginConfig.getBtnLoginRadius();
                            TalAccSessionUtils.dispatchPage(activityWeakReference.get(), originData, o);
                        }

                        @Override
                        public void onError(TalAccErrorMsg loginFailMsg) {
                            super.onError(loginFailMsg);
                            if (listener != null) {

                                listener.onLoginFail(loginFailMsg);
                            }
                        }
                    });
                } else {
                    // 调起页面
                    authLoginStartTime = System.currentTimeMillis();
                    // Reaching this branch marks the page as open; authLoginStartTime, set just
                    // above, becomes the start of the page-view duration.
                    if (listener != null) {
                        listener.onOpenLogin();
                        openAuthSuccess = true;
                        TalAccLoggerFactory.getLogger("").i("打开一键登录页面耗时：" + (System.currentTimeMillis() - openOpAuthTime));
                    }
                }
            }

            // Every failure first closes all quick-login pages and then sorts the result into one
            // of four cases. 700000 goes to onClickClose and 700001 to onClickOtherLogin. A
            // failure after the page opened is a login failure, and anything else is a failure to
            // open.
            @Override
            public void onTokenFailed(String data) {
                Log.e("调试", "onTokenFailed" + data);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("result", "fail");
                map.put("info", data);
                quitQuickLogin();
                TalAccUmsManager.getInstance().onSystem(map, "displayPageOrGetTokenFailed", ONETOUCH_LABLE);
                TalAccLoggerFactory.getLogger("").i("AuthLoginFail:" + data);
                TokenRet ret = null;
                // Unparseable data is reported as 13201, with the raw data as the message.
                try {
                    ret = JSON.parseObject(data, TokenRet.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onOpenLoginFail(new TalAccErrorMsg(13201, data, true));
                    }
                    return;
                }
                if ("700000".equals(ret.getCode())) {
                    authLoginEndUms();
                    if (activityWeakReference.get() != null) {
                        TalAccUmsManager.getInstance().onInterActive(null, activityWeakReference.get().getResources().getString(R.string.tal_acc_ums_02010000_close), "点击关闭");
                    }
                    // 点击关闭
                    if (listener != null) {
                        listener.onClickClose();
                    }
                } else if ("700001".equals(ret.getCode())) {
                    authLoginEndUms();
                    if (activityWeakReference.get() != null) {
                        TalAccUmsManager.getInstance().onInterActive(null, activityWeakReference.get().getResources().getString(R.string.tal_acc_ums_02010000_other), "点击其他登录方式");
                    }
                    // 点击其他登录方式
                    if (listener != null) {
                        listener.onClickOtherLogin();
                    }
                } else if (openAuthSuccess == true) {
                    // 调起页面成功, 获取token失败的情况

                    if (listener != null) {
                        // Uses the SDK's code when it is numeric, so "600011" becomes 600011; a
                        // non-numeric code keeps 13203.
                        int code = 13203;
                        try {
                            code = Integer.parseInt(ret.getCode());
                        } catch (Exception e) {
                            TalAccLoggerFactory.getLogger("").i("parseInt:" + e);
                        }
                        listener.onLoginFail(new TalAccErrorMsg(code, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail), false));
                    }
                } else {
                    // 唤起页面调失败了
                    if (listener != null) {
                        // Reports an open failure as 13240. Inside openQuickLoginManualClose this
                        // listener is the caller's own, so the failure reaches the caller directly
                        // rather than the fallback wrapper.
                        listener.onOpenLoginFail(new TalAccErrorMsg(13240, data, true));
                    }
                }
            }
        };
        // Both start events are recorded when the listener is built, just before showDialog opens
        // the page.
        TalAccUmsManager.getInstance().onSystem(null, "displayCumAuthLoginPageStart", ONETOUCH_LABLE);
        TalAccUmsManager.getInstance().onSystem(null, "getCumAuthTokenStart", ONETOUCH_LABLE);
        return o;
    }


    /**
     * Lazily creates the helper and configures it with the key from the init entity's
     * onetouch_switch and the SDK's log setting. If configuration throws, the error is logged and
     * the partly configured helper is returned, or null if getInstance itself failed.
     */
    public PhoneNumberAuthHelper getPhoneNumberAuthHelper(Context context) {
        if (mAlicomAuthHelper == null) {
            try {
                mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(context);
                mAlicomAuthHelper.setAuthSDKInfo(TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getKey());
                mAlicomAuthHelper.getReporter().setLoggerEnable(TalAccSdk.getInstance().getConfig().isLog());
            } catch (Exception e) {
                TalAccLoggerFactory.getLogger("").e(e);
            }

        }

        return mAlicomAuthHelper;
    }

    /**
     * Refreshes the cached isOneKeyLoginUsable flag asynchronously, and does nothing until
     * getPhoneNumberAuthHelper has created the helper. If a callback is given, it receives success
     * with an empty string, or 13201 with the SDK's message.
     */
    public void getCheckEnvAvailable(final TalAccApiCallBack<String> callBack) {
        if (mAlicomAuthHelper != null) {
            mAlicomAuthHelper.setAuthSDKInfo(TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getKey());
            mAlicomAuthHelper.getReporter().setLoggerEnable(TalAccSdk.getInstance().getConfig().isLog());

            mAlicomAuthHelper.checkEnvAvailable(2, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    isOneKeyLoginUsable = true;

                    if (callBack != null) {
                        callBack.onSuccess("");
                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    isOneKeyLoginUsable = false;
                    if (callBack != null) {
                        callBack.onError(new TalAccErrorMsg(13201, s, true));
                    }

                }
            });
        }

    }


    public boolean isOneKeyLoginUsable() {
        return isOneKeyLoginUsable;
    }

    public void setOneKeyLoginUsable(boolean oneKeyLoginUsable) {
        isOneKeyLoginUsable = oneKeyLoginUsable;
    }

    /**
     * Built once around the helper made from the application context, so the same instance serves
     * every activity.
     */
    private TalOneTouchHelper getTalOneTouchHelper() {
        if (mTalOneTouchHelper == null) {
            mTalOneTouchHelper = new TalOneTouchHelper(getPhoneNumberAuthHelper(TalAccSdk.getInstance().getApplication()));
        }
        return mTalOneTouchHelper;
    }

    /**
     * Entry point for the combined flow. It checks the activity and init state, wraps the caller's
     * listener, and sets up the one-touch page's WeChat button and UI. It then starts shared-token
     * login with the wrapper, so a failure there triggers the one-touch fallback.
     */
    @Override
    public void openQuickLoginManualClose(Activity activity, TalAccShareLoginConfig shareLoginConfig,
                                          TalAccOpAuthLoginConfig authLoginConfig, final TalAccQuickLoginListener loginListener) {
        // A null activity returns without calling the listener.
        if (activity == null) {
            TalAccLoggerFactory.getLogger("").i("activity is null");
            return;
        }
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        if (!TalAccSdk.getInstance().isInited()) {
            loginListener.onOpenLoginFail(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }
        TalAccQuickLoginListener o = new TalAccQuickLoginListener() {

            @Override
            public void onLoginSuccess(TalAccResp.TokenResp data) {
                TalAccLoggerFactory.getLogger("").i("onLoginSuccess");
                loginListener.onLoginSuccess(data);
            }

            @Override
            public void onLoginFail(TalAccErrorMsg loginFailMsg) {
                TalAccLoggerFactory.getLogger("").i("onLoginFail");
                loginListener.onLoginFail(loginFailMsg);
            }

            // Fallback when shared-token login cannot open. If the activity is still alive and
            // both the carrier switch and the cached environment flag pass, it opens the one-touch
            // page with the caller's listener. Otherwise 13240 carries both booleans and the
            // elapsed time, for example "auth check fail,config:true  sim check:false time:3".
            @Override
            public void onOpenLoginFail(TalAccErrorMsg openLoginFailMsg) {
                super.onOpenLoginFail(openLoginFailMsg);
                if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                    long s = System.currentTimeMillis();
                    boolean b1 = checkAuthLoginSwitch();
                    boolean b2 = checkPhoneNumberAuthEnvEnable(weakActivity.get());
                    if (b1 && b2) {
                        TalAccLoggerFactory.getLogger("").i("auth check time:" + (System.currentTimeMillis() - s));
                        openOpAuthTime = System.currentTimeMillis();
                        openPhoneNumberLogin(weakActivity.get(), shareLoginConfig, loginListener);
                        // Refreshes the cached environment flag after the page opens, so the next
                        // check reads the state as it is now.
                        getCheckEnvAvailable(null);
                    } else {
                        loginListener.onOpenLoginFail(new TalAccErrorMsg(13240, "auth check fail,config:" + b1 + "  sim check:" + b2 + " time:" + (System.currentTimeMillis() - s), true));
                        TalAccLoggerFactory.getLogger("").i("auth check fail,config:" + b1 + "  sim check:" + b2 + " time:" + (System.currentTimeMillis() - s));
                    }
                } else {
                    loginListener.onOpenLoginFail(new TalAccErrorMsg(13240, "activity is null", true));
                }

            }

            @Override
            public void onOpenLogin() {
                super.onOpenLogin();
                loginListener.onOpenLogin();

            }

            // Other-login clicks from the shared-token dialog only reach the base implementation
            // and are not passed on to loginListener.
            @Override
            public void onClickOtherLogin() {
                super.onClickOtherLogin();

            }

            @Override
            public void onClickClose() {
                super.onClickClose();
                loginListener.onClickClose();
            }
        };
        // Pages stay open after login on this path; quitQuickLogin closes them.
        isAutoClose = false;
        // 处理微信按钮点击事件
        TalAccInitEntity.ServiceStatus serviceStatus = TalAccSdk.getInstance().getInitEntity().getService_status();
        boolean wxStatus = serviceStatus != null && serviceStatus.getWx_login() == 1;
        // Attaches the WeChat button only when all of these hold: the WeChat callback is
        // available, the app is installed, the server's wx_login status is 1, the config enables
        // the button and an app id is given. Otherwise any earlier click listener is cleared.
        if (!WeChatLoginUtils.wechatLoginCallBackAvailable(weakActivity.get())
                || !WeChatLoginUtils.isWXAppInstalled(weakActivity.get())
                || !wxStatus
                || !authLoginConfig.isShowWechatLogin()
                || TextUtils.isEmpty(authLoginConfig.getWxAppId())) {
            getTalOneTouchHelper().setWxButtonClickListener(null);
        } else {
            getTalOneTouchHelper().setWxButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity may have been collected since the page opened; the click is
                    // still reported to the click tracker before returning.
                    if (weakActivity.get() == null) {
                        loginListener.onOpenLoginFail(new TalAccErrorMsg(13240, "activity is null", true));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    TalAccUmsManager.getInstance().onSystem(null, "onTouchClick", WECHAT_LOGIN);
                    // Type 1 marks this as the one-touch page entry; a false result from any of
                    // wechatLogin's checks shows a toast.
                    if (!wechatLogin(weakActivity.get(), authLoginConfig.getWxAppId(), 1)) {
                        TalAccToastUtil.showToast(weakActivity.get(), "wechat login fail");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        // The UI config is set on the helper before the share-login attempt, so it is in place if
        // the fallback opens the page.
        TalOneTouchUI talOneTouchUI = getUiConfig(authLoginConfig);
        getTalOneTouchHelper().setTalOneTouchUI(talOneTouchUI);

        openShareLogin(weakActivity.get(), shareLoginConfig, o);


    }

    /**
     * Copies only the listed config fields into the one-touch UI builder; anything not set here
     * keeps the builder's defaults.
     */
    private TalOneTouchUI getUiConfig(TalAccOpAuthLoginConfig config) {
        return new TalOneTouchUI.Builder()
                .setPrivacyColor(config.getPrivacyColor())
                .setIconPath(config.getIconPath())
                .setLogBtnBackgroundPath(config.getLogBtnBackgroundPath())
                .setPrivacyProtocolUrl(config.getPrivacyProtocolUrl())
                .setChildrenAgreementUrl(config.getChildrenAgreementUrl())
                .setUserProtocolUrl(config.getUserProtocolUrl())
                .setFullScreen(config.isFullScreen())
                .build();
    }

    /**
     * Posts the carrier token as access_token; TalAccCallBackImp parses the response into
     * TalAccResp.TokenResp before calling callBack. The start event records the request's body
     * parameters.
     */
    private void opAuthLogin(String token, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalAccCallBackImp impCallBack = new TalAccCallBackImp(callBack).setDataClass(TalAccResp.TokenResp.class);
        params.addBodyParam("access_token", token);
        TalAccUmsManager.getInstance().onSystem(params.getBodyParam(), "requestCumAuthLogInStart", ONETOUCH_LABLE);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_OP_AUTH_LOGIN(), params, impCallBack);
    }

    /**
     * Decides from the detected carrier and the server switch whether one-touch login is allowed.
     * An empty or unrecognised carrier passes, while mobile, unicom or telecom pass only when
     * their switch field is 1; unicom with getUnicom() 0, or a missing switch object, returns
     * false. Each passing path also creates the one-touch helper.
     */
    @Override
    public boolean checkAuthLoginSwitch() {
        String tp = TalDeviceUtils.getCarrierTypeAsFarAsPossible(TalAccSdk.getInstance().getApplication());
        TalAccLoggerFactory.getLogger("").i("get operator:" + tp);
        if (TextUtils.isEmpty(tp)) {
            getTalOneTouchHelper();
            return true;
        }
        switch (tp) {
            case "mobile":
                if (TalAccSdk.getInstance().getInitEntity().getOnetouch_switch() == null || TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getMobile() != 1) {
                    return false;
                }
                break;
            case "unicom":
                if (TalAccSdk.getInstance().getInitEntity().getOnetouch_switch() == null || TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getUnicom() != 1) {
                    return false;
                }
                break;
            case "telecom":
                if (TalAccSdk.getInstance().getInitEntity().getOnetouch_switch() == null || TalAccSdk.getInstance().getInitEntity().getOnetouch_switch().getTelecom() != 1) {
                    return false;
                }
                break;
            default:
                break;
        }
        getTalOneTouchHelper();
        return true;
    }

    /**
     * Closes the loading dialog, the one-touch page and the shared-login dialog. Each step is
     * skipped if its object was never created, so calling this with nothing open does nothing.
     */
    @Override
    public void quitQuickLogin() {
        if (mTalOneTouchHelper != null) {
            mTalOneTouchHelper.dismissLoadingDialog();
            mTalOneTouchHelper.quitLoginPage();
        }
        if (shareLoginDialog != null) {
            shareLoginDialog.dismiss();
        }

    }

    /**
     * Reports whether one-touch login can be offered and, if it can, passes on the phone info from
     * the helper. The carrier switch is tested first, so a disabled switch gives 20011 even when
     * the environment check also fails (20010).
     */
    @Override
    public void checkPhoneNumberLoginAvailable(Activity activity, final TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
        // A null activity or callback returns without any callback.
        if (activity == null || callBack == null) {
            return;
        }

        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);

        // Both checks run before either result is tested, so both record their events.
        boolean b1 = checkAuthLoginSwitch();
        boolean b2 = checkPhoneNumberAuthEnvEnable(weakActivity.get());
        if (!b1) {
            callBack.onError(new TalAccErrorMsg(20011, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail), true));
            return;
        }

        if (!b2) {
            callBack.onError(new TalAccErrorMsg(20010, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_fail), true));
            return;
        }


        TalAccUmsManager.getInstance().onSystem(null, "callComAuthLogIn", ONETOUCH_LABLE);

        // The success event records the result's toString, and the callback receives the same
        // object.
        getTalOneTouchHelper().getLoginPhoneInfo(new TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin>() {
            @Override
            public void onSuccess(TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLogin) {
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("result", "success");
                map.put("info", checkPhoneNumberLogin.toString());
                TalAccUmsManager.getInstance().onSystem(map, "displayCumAuthLoginPageSuccessed", ONETOUCH_LABLE);
                callBack.onSuccess(checkPhoneNumberLogin);
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                callBack.onError(msg);
            }
        });


    }

    /**
     * Gets a carrier token directly with a 2000 ms timeout, without showing the one-touch page. It
     * then runs the same server exchange and dispatchPage step as the page flow, but never closes
     * pages itself and never reports onOpenLogin.
     */
    @Override
    public void phoneNumberLogin(final Activity activity, final TalAccShareLoginConfig shareLoginConfig,
                                 final TalAccQuickLoginListener listener) {
        // Any null argument returns without a callback.
        if (activity == null || shareLoginConfig == null || listener == null) {
            return;
        }

        if (!TalAccSdk.getInstance().isInited()) {
            listener.onOpenLoginFail(new TalAccErrorMsg(13200, "please init first", true));
            return;
        }

        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        TalAccUmsManager.getInstance().onSystem(null, "getCumAuthTokenStart", ONETOUCH_LABLE);
        getPhoneNumberAuthHelper(TalAccSdk.getInstance().getApplication()).getLoginToken(2000, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String data) {
                TokenRet ret = JSON.parseObject(data, TokenRet.class);
                // Only 600000 carries a usable token; every other success code is reported as
                // login failure 13203.
                if (ret != null && "600000".equals(ret.getCode())) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("result", "success");
                    map.put("info", data);
                    TalAccUmsManager.getInstance().onSystem(map, "getCumAuthTokenSuccessed", ONETOUCH_LABLE);
                    String token = ret.getToken();
                    authLoginEndUms();
                    if (activityWeakReference.get() != null) {
                        TalAccUmsManager.getInstance().onInterActive(null, activityWeakReference.get()
                                .getResources().getString(R.string.tal_acc_ums_02010000_login), "点击一键登录");
                    }
                    opAuthLogin(token, new TalAccApiCallBack<TalAccResp.TokenResp>() {
                        @Override
                        public void onSuccess(final TalAccResp.TokenResp originData) {
                            if (originData == null) {
                                listener.onLoginFail(null);
                                return;
                            }
                            TalAccApiCallBack o = new TalAccApiCallBack<TalAccResp.TokenResp>() {
                                @Override
                                public void onSuccess(TalAccResp.TokenResp data) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("code", data.code);
                                    map.put("tal_id", data.tal_id);
                                    TalAccUmsManager.getInstance().onSystem(map, "requestCumAuthLogInSuccessed", ONETOUCH_LABLE);
                                    TalAccSessionApiImp.getInstance().setTalId(data.tal_id);
                                    data.notice = originData.notice;
                                    if (listener != null) {
                                        listener.onLoginSuccess(data);
                                    }
                                }

                                @Override
                                public void onError(TalAccErrorMsg loginFailMsg) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("errcode", loginFailMsg.getCode() + "");
                                    map.put("errmsg", loginFailMsg.getMsg());
                                    TalAccUmsManager.getInstance().onSystem(map, "requestCumAuthLogInFailed", ONETOUCH_LABLE);
                                    super.onError(loginFailMsg);
                                    if (listener != null) {
                                        listener.onLoginFail(loginFailMsg);
                                    }
                                }
                            };
                            originData.color = shareLoginConfig.getBtnLoginColor();
                            originData.radius = shareLoginConfig.getBtnLoginRadius();
                            TalAccSessionUtils.dispatchPage(activityWeakReference.get(), originData, o);
                        }

                        @Override
                        public void onError(TalAccErrorMsg loginFailMsg) {
                            super.onError(loginFailMsg);
                            if (listener != null) {
                                listener.onLoginFail(loginFailMsg);
                            }
                        }
                    });
                } else {
                    // 调起页面
                    authLoginStartTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onLoginFail(new TalAccErrorMsg(13203,
                                TalAccSdk.getInstance().getApplication().getResources().
                                        getString(R.string.tal_acc_op_auth_login_fail), false));
                    }
                }
            }

            @Override
            public void onTokenFailed(String data) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("result", "fail");
                map.put("info", data);
                TalAccUmsManager.getInstance().onSystem(map, "displayPageOrGetTokenFailed", ONETOUCH_LABLE);
                TalAccLoggerFactory.getLogger("").i("AuthLoginFail:" + data);
                TokenRet ret = null;
                try {
                    ret = JSON.parseObject(data, TokenRet.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onOpenLoginFail(new TalAccErrorMsg(13201, data, true));
                    }
                    return;
                }
                // Every parsed failure becomes onLoginFail with the SDK's numeric code or 13203;
                // unlike the page flow, there is no close or other-login case.
                if (listener != null) {
                    int code = 13203;
                    try {
                        code = Integer.parseInt(ret.getCode());
                    } catch (Exception e) {
                        TalAccLoggerFactory.getLogger("").i("parseInt:" + e);
                    }
                    listener.onLoginFail(new TalAccErrorMsg(code, TalAccSdk.getInstance().getApplication()
                            .getResources().getString(R.string.tal_acc_op_auth_login_fail), false));
                }
            }
        });

    }

    /**
     * Reports the one-touch page view with start, end and duration in epoch milliseconds; for
     * example, start 1000 and end 4500 give a duration of 3500.
     */
    private void authLoginEndUms() {
        Map<String, String> map = new HashMap<>();
        map.put("start", authLoginStartTime + "");
        map.put("duration", (System.currentTimeMillis() - authLoginStartTime) + "");
        map.put("end", System.currentTimeMillis() + "");
        TalAccUmsManager.getInstance().onShow(map, TalAccSdk.getInstance().getApplication().getResources()
                .getString(R.string.pv_tal_acc_ums_02010000), "一键登录页");
    }


    /**
     * Checks run in order, and the first one that fails returns false after recording its reason.
     * The order is: SDK not initialised (no event), a second call within 3000 ms, a null context,
     * an empty app id, WeChat not installed, and sendReq refusing the request. True only means the
     * authorisation request was handed to WeChat; the code arrives later through
     * wechatLoginResponseHandle.
     */
    private boolean wechatLogin(Context context, String wxAppId, int type) {
        if (!TalAccSdk.getInstance().isInited()) {
            return false;
        }
        if (TalAccFastClick.getInstance().isFastClick(3000)) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "3s fastClick");
            map.put("wxAppId", wxAppId);
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }

        if (context == null) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "context is null");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        // Stored before the app id and install checks, so even a failed attempt updates the type
        // that wechatLoginResponseHandle will see.
        wechatType = type;
        if (1 == type) {
            TalAccUmsManager.getInstance().onInterActive(null, context
                    .getResources().getString(R.string.tal_acc_ums_02_04_00_00_WXAUTH), "本机一键登录页-唤起微信授权");
        } else {
            TalAccUmsManager.getInstance().onInterActive(null, context
                    .getResources().getString(R.string.tal_acc_ums_02_04_01_00_WXAUTH), "登录页-唤起微信授权");
        }


        TalAccUmsManager.getInstance().onSystem(null, "callWechatLoginStart", WECHAT_LOGIN);

        if (TextUtils.isEmpty(wxAppId)) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "wx appid is null");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }

        // The API object is created and registered with the given app id on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);
        if (!api.isWXAppInstalled()) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "wx uninstalled");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "talacc_wechat_login";
        boolean isSuccess = api.sendReq(req);
        if (!isSuccess) {
            Map<String, String> map = new HashMap<>();
            map.put("reason", "wx sendReq failed");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }
        TalAccUmsManager.getInstance().onSystem(null, "callWechatLoginSucceeded", WECHAT_LOGIN);
        return true;
    }

    /**
     * Public entry for WeChat login from outside the one-touch page; it is recorded as type 2.
     */
    @Override
    public boolean wechatLogin(Context context, String wxAppId) {
        return wechatLogin(context, wxAppId, 2);
    }

    /**
     * Same as the four-argument form with no WeChat config, so no button colour or radius is
     * applied.
     */
    @Override
    public boolean wechatLoginResponseHandle(final Activity activity, String wxCode,
                                             final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        return wechatLoginResponseHandle(activity, wxCode, callBack, null);
    }

    /**
     * Sends the WeChat authorisation code to the server and acts on the action field of the
     * response. Action 1 sends login_info through dispatchPage, while 2 and 3 open the phone
     * binding dialog and need recommend_info or bind_info respectively. Any other action, or a
     * missing payload, calls onError(null). Returns true once the request is posted, and false
     * when an early check stops it.
     */
    @Override
    public boolean wechatLoginResponseHandle(final Activity activity, String wxCode,
                                             final TalAccApiCallBack<TalAccResp.TokenResp> callBack, final TalAccWechatLoginConfig wechatLoginConfig) {
        // With the SDK uninitialised, the callback, if given, receives 13200.
        if (!TalAccSdk.getInstance().isInited()) {
            if (callBack != null) {
                callBack.onError(new TalAccErrorMsg(13200, "please init first", true));
            }
            return false;
        }
        // An empty code, a null callback or a null activity records a failure event and returns
        // false without calling the callback.
        if (callBack == null || TextUtils.isEmpty(wxCode) || activity == null) {
            TalAccLoggerFactory.getLogger("TalFusion").d("callBack is null");
            Map<String, String> map = new HashMap<>();
            map.put("reason", "callBack or wxCode or activity is null");
            TalAccUmsManager.getInstance().onSystem(map, "callWechatLoginFailed", WECHAT_LOGIN);
            return false;
        }

        // Chooses the interaction event from wechatType as left by the last wechatLogin call;
        // since the field starts at 0, a response handled with no earlier call falls into the else
        // branch.
        if (1 == wechatType) {
            TalAccUmsManager.getInstance().onInterActive(null, activity
                    .getResources().getString(R.string.tal_acc_ums_02_04_00_00_WXAUTHSUCESSH), "本机一键登录页-同意微信侧三方授权");
        } else {
            TalAccUmsManager.getInstance().onInterActive(null, activity
                    .getResources().getString(R.string.tal_acc_ums_02_04_01_00_WXAUTHSUCESS), "登录页-同意微信侧三方授权");
        }

        final TalAccCallBackImp callBackImp = new TalAccCallBackImp<>(new TalAccApiCallBack<TalAccWechatLoginResp>() {
            @Override
            public void onSuccess(final TalAccWechatLoginResp obj) {
                // The activity may have finished while the request was in flight; that case and an
                // empty response both give onError(null).
                if (activity == null || activity.isFinishing()
                        || obj == null) {
                    callBack.onError(null);
                    return;
                }
                switch (obj.action) {
                    case 1:
                        if (obj.login_info == null) {
                            callBack.onError(null);
                            return;
                        }
                        // Button colour and radius come from the WeChat config only when one was
                        // given.
                        if (wechatLoginConfig != null) {
                            obj.login_info.color = wechatLoginConfig.getFinishButtonColor();
                            obj.login_info.radius = wechatLoginConfig.getFinishButtonRadius();
                        }
                        TalAccSessionUtils.dispatchPage(activity, obj.login_info, callBack);
                        break;
                    case 2:
                    case 3:
                        // 绑定手机号流程
                        if (2 == obj.action &&
                                obj.recommend_info == null) {
                            callBack.onError(null);
                            return;
                        }
                        if (3 == obj.action &&
                                obj.bind_info == null) {
                            callBack.onError(null);
                            return;
                        }
                        // The action is passed along with both payloads, and the dialog's success,
                        // cancel and error results are forwarded to the caller unchanged.
                        new TalAccBindingPhoneNumberDialog(activity, obj.action, wechatLoginConfig,
                                obj.recommend_info,
                                obj.bind_info, new TalAccApiCallBack<TalAccResp.TokenResp>() {
                            @Override
                            public void onSuccess(TalAccResp.TokenResp tokenResp) {
                                callBack.onSuccess(tokenResp);
                            }

                            @Override
                            public void onCancel(TallAccCanceMsg cancelMsg) {
                                callBack.onCancel(cancelMsg);
                            }

                            @Override
                            public void onError(TalAccErrorMsg errorMsg) {
                                callBack.onError(errorMsg);
                            }
                        }).show();
                        break;
                    default:
                        callBack.onError(null);
                        break;
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                callBack.onError(msg);
            }
        }).setDataClass(TalAccWechatLoginResp.class);
        // Only the WeChat code is added to the body parameters here.
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("code", wxCode);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_LOGIN(), params, callBackImp);
        return true;
    }


}
