/*
 * Holds the account session as a lazily created singleton: login status, token, token type and tal
 * id live in volatile fields and are mirrored into shared preferences. Each getter reads the
 * preference and uses the field only as the default, so state written by another process wins.
 * Login, tourist login and logout change the status, persist it, send update or logout broadcasts,
 * and start or stop the heartbeat by broadcasting the heart action. That broadcast is handled by
 * the receiver from initBroadCast, which is registered only in the main process, so the heartbeat
 * runs there whichever process asks for it.
 */
package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class TalAccSessionApiImp implements ITalAccSessionApi {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile TalAccSessionApiImp instance = null;

    /**
     * Set to 1 by login, 2 by the tourist paths and 0 by clearLoginStatus; getLoginStatus returns
     * -1 before the SDK is initialised.
     */
    private volatile int loginStatus;
    private volatile String token;
    private volatile int tokenType;
    private volatile String talId = "";
    /**
     * True while a tourist login request is in flight, so getToken does not start a second one;
     * cleared in both the success and error callbacks.
     */
    private volatile boolean isRequestingToken;

    /**
     * Driven only by the heart broadcast receiver registered in initBroadCast, never called
     * directly.
     */
    private TalAccHeartManager heartManager = new TalAccHeartManager();

    private TalAccSessionApiImp() {
    }

    /**
     * Package-private; the second null check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    static TalAccSessionApiImp getInstance() {
        if (instance == null) {
            synchronized (TalAccSessionApiImp.class) {
                if (instance == null) {
                    instance = new TalAccSessionApiImp();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false and changes nothing when the SDK is not initialised, the token is empty or the
     * status is already 1; a status of 2 (tourist) is replaced by a full login.
     */
    @Override
    public boolean setModifiedToken(String token) {
        if (!TalAccSdk.getInstance().isInited()) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedToken失败: sdk未初始化完成");
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedToken失败: token参数为空");
            return false;
        }
        if (getLoginStatus() == 1) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedToken失败: 当前登录状态为已登录");
            return false;
        }
        TalAccLoggerFactory.getLogger("TalFusion").i("setToken");
        login(token);
        return true;
    }

    /**
     * Accepted only for the manual tourist type (getTouristAutoType() == 0) and only while the
     * status is not 1; a current tourist token is overwritten.
     */
    @Override
    public boolean setModifiedTouristToken(String touristToken) {
        if (!TalAccSdk.getInstance().isInited()) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: sdk未初始化完成");
            return false;
        }
        if (TextUtils.isEmpty(touristToken)) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: token参数为空");
            return false;
        }
        if (TalAccSdk.getInstance().getTouristAutoType() != 0) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: 必须是手动游客类型");
            return false;
        }
        if (getLoginStatus() == 1) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setModifiedTouristToken失败: 当前登录状态为已登录");
            return false;
        }
        TalAccLoggerFactory.getLogger("TalFusion").i("setTouristToken");
        setTouristStat(touristToken);
        return true;
    }

    /**
     * Sets status 1 and the token in memory first, then persists both, so a getter called in
     * between can still see the old preference values.
     */
    public void login(String token) {
        TalAccLoggerFactory.getLogger("TalFusion").i("login");
        loginStatus = 1;
        this.token = token;
        // Stops any quick-login flow still running once a token is applied.
        TalAccQuickLoginImp quickLoginImp = (TalAccQuickLoginImp) TalAccApiFactory.getTalAccQuickLoginApi();
        quickLoginImp.cancel();
        // The user heartbeat starts without delay; tourist sessions start it with delay = true.
        controlHeart(true);

        TalAccSdk.getInstance().setUpdateTime(System.currentTimeMillis());

        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_login_status", loginStatus);
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_token", token);
    }

    /**
     * Same steps as login but with status 2, a delayed heartbeat and no quick-login cancel or tal
     * id change.
     */
    private void setTouristStat(String token) {
        loginStatus = 2;
        this.token = token;
        controlHeart(true, true);
        TalAccSdk.getInstance().setUpdateTime(System.currentTimeMillis());
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_login_status", loginStatus);
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_token", token);
    }

    @Override
    public boolean logout(int type) {
        return logout(type, "");
    }

    @Override
    public boolean logout(int type, String msg) {
        return logout(type, msg, true);
    }


    /**
     * With isNotify false the server logout request is skipped but local state is still cleared
     * and the logout broadcast still goes out. Status 1 always clears; status 2 clears only for
     * the manual tourist type, so with auto tourists it leaves the session as is yet still returns
     * true. Any other status is just cleared. The result is false only when the SDK is not
     * initialised.
     */
    public boolean logout(int type, String msg, boolean isNotify) {
        if (!TalAccSdk.getInstance().isInited()) {
            return false;
        }
        // The analytics event is sent before the status check, so every call is recorded, even one
        // made with nothing logged in.
        Map<String, String> initialSubData = new HashMap<>();
        initialSubData.put("logout_type", type + "");
        initialSubData.put("logout_msg", msg);
        initialSubData.put("logout_status", getLoginStatus() + "");
        TalAccUmsManager.getInstance().onSystem(initialSubData, "logout", "登出");
        TalAccLoggerFactory.getLogger("").i("logout:" + type + "   " + msg);
        if (getLoginStatus() == 1) {
            controlHeart(false);
            if (isNotify) {
                requestLogout();
            }
            Intent intent = new Intent(TalAccSdk.getInstance().getLogoutAction());
            intent.putExtra("type", type);
            intent.putExtra("msg", msg);
            TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
            clearLoginStatus();
            // clearLoginStatus has just set the status to 0, so autoTouristLogin passes its checks
            // and requests a fresh tourist token right away.
            if (TalAccSdk.getInstance().getTouristAutoType() == 1) {
                autoTouristLogin();
            }

        } else if (getLoginStatus() == 2) {
            // Auto tourist sessions are not ended here; the branch does nothing for them.
            if (TalAccSdk.getInstance().getTouristAutoType() == 0) {
                controlHeart(false);
                if (isNotify) {
                    requestTouristLogout();
                }
                Intent intent = new Intent(TalAccSdk.getInstance().getLogoutAction());
                intent.putExtra("type", type);
                intent.putExtra("msg", msg);
                TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
                clearLoginStatus();
            }
        } else {
            //异常的状态
            clearLoginStatus();
        }
        return true;
    }

    /**
     * Writes status 0 and an empty token. Because setToken("") notifies by default, clearing also
     * sends the update broadcast besides any logout broadcast sent by the caller.
     */
    private void clearLoginStatus() {
        TalAccLoggerFactory.getLogger("TalFusion").i("clear login status");
        loginStatus = 0;
        token = "";
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).
                setValue("sp_tal_acc_login_status", loginStatus);
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_token", token);
        setTalId("");
        setTokenType(0);
        setToken("");
    }

    /**
     * Stops the heartbeat and clears state with no server request and no logout broadcast, unlike
     * logout.
     */
    protected void logoutByChangeLogin() {
        controlHeart(false);
        clearLoginStatus();
    }

    /**
     * Reads the token from preferences. If it is empty and no tourist request is pending, it
     * starts an auto tourist login; that does nothing for the manual type. The call still returns
     * the empty value, and the new token shows up only on a later call.
     */
    @Override
    public String getToken() {
        if (!TalAccSdk.getInstance().isInited()) {
            return "";
        }
        String realToken = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .getValue("sp_tal_acc_token", token);
        if (!isRequestingToken) {
            if (TextUtils.isEmpty(realToken)) {
                autoTouristLogin();
            }
        }
        return realToken;
    }

    public void setToken(String token) {
        setToken(token, true);
    }

    @Override
    public int getTokenType() {
        if (!TalAccSdk.getInstance().isInited()) {
            return 0;
        }
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .getValue("sp_tal_acc_token_type", tokenType);
    }

    /**
     * The field and the preference are written together; getTokenType reads the preference.
     */
    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_token_type", tokenType);
    }

    /**
     * With isNotify true, the update action is broadcast after the token is persisted, so
     * receivers that read the preference see the new value.
     */
    void setToken(String token, boolean isNotify) {
        this.token = token;
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_token", token);
        if (isNotify) {
            Intent intent = new Intent(TalAccSdk.getInstance().getUpdateAction());
            TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
        }

    }

    /**
     * Returns -1 before initialisation, so callers comparing with 1 or 2 treat that as neither
     * user nor tourist.
     */
    @Override
    public int getLoginStatus() {
        if (!TalAccSdk.getInstance().isInited()) {
            return -1;
        }
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .getValue("sp_tal_acc_login_status", loginStatus);

    }

    void setLoginStatus(int status) {
        this.loginStatus = status;
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_login_status", loginStatus);
    }

    @Override
    public void touristLogin(final TalAccApiCallBack<TalAccResp.TouristLoginResp> callBack) {
        manualTouristLogin(callBack);
    }

    /**
     * Rejects with error 13240 when tourists are automatic, a user is logged in, or a tourist of
     * touristType 1 is already active; otherwise it sends the request.
     */
    private void manualTouristLogin(TalAccApiCallBack<TalAccResp.TouristLoginResp> callBack) {
        if (TalAccSdk.getInstance().getTouristAutoType() == 1) {
            callBack.onError(new TalAccErrorMsg(13240, "自动类型不能手动登录游客", true));
            return;
        }
        if (getLoginStatus() == 1) {
            callBack.onError(new TalAccErrorMsg(13240, "用户登录态未退出不能登录游客", true));
            return;
        }
        //重复的手动登录游客
        if (getLoginStatus() == 2 && TalAccSdk.getInstance().getTouristType() == 1) {
            callBack.onError(new TalAccErrorMsg(13240, "不能重复登录", true));
            return;
        }

        requestTouristLogin(callBack);

    }

    /**
     * Same three checks as the manual path but it returns silently. Its callback ignores the
     * result, since the state update happens in requestTouristLogin's own wrapper.
     */
    private void autoTouristLogin() {
        if (TalAccSdk.getInstance().getTouristAutoType() == 0)
            return;
        if (getLoginStatus() == 1)
            return;
        if (getLoginStatus() == 2 && TalAccSdk.getInstance().getTouristType() == 1)
            return;
        requestTouristLogin(new TalAccApiCallBack<TalAccResp.TouristLoginResp>() {
            @Override
            public void onSuccess(TalAccResp.TouristLoginResp data) {
            }
        });
    }

    /**
     * 游客登录
     */
    private void requestTouristLogin(final TalAccApiCallBack<TalAccResp.TouristLoginResp> callBack) {
        // The wrapper below updates session state before passing the response to the caller's
        // callback, so the caller already sees the new token.
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("device_id_old", TalDeviceUtils.getOldDeviceId());
        TalAccApiCallBack<TalAccResp.TouristLoginResp> callBackImp = new TalAccApiCallBack<TalAccResp.TouristLoginResp>() {
            @Override
            public void onSuccess(TalAccResp.TouristLoginResp data) {
                isRequestingToken = false;
                // A user login that finished while this request was in flight wins; the tourist
                // token is then dropped, but the caller still gets onSuccess with the data.
                if (getLoginStatus() != 1) {
                    if (!TextUtils.isEmpty(data.tal_token)) {
                        // Status 2 and token type 3 are written before setToken sends its update
                        // broadcast, so receivers see a consistent tourist session.
                        setLoginStatus(2);
                        setTokenType(3);
                        setToken(data.tal_token);
                        controlHeart(true, true);
                    }
                    if (!TextUtils.isEmpty(data.tal_id)) {
                        setTalId(data.tal_id);
                    }
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                super.onError(error);
                isRequestingToken = false;
                callBack.onError(error);
            }
        };
        // Set before posting so a getToken call racing with this request does not send a
        // duplicate.
        isRequestingToken = true;
        TalAccCallBackImp<TalAccResp.TouristLoginResp> callBackImp1 = new TalAccCallBackImp<TalAccResp.TouristLoginResp>(callBackImp)
                .setDataClass(TalAccResp.TouristLoginResp.class);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_LOGIN_AS_TOURISTS(), params, callBackImp1);
    }

    /**
     * Loads the persisted status and token into the fields in every process, but only the main
     * process goes on to restore the session.
     */
    void initStorage() {
        final Application application = TalAccSdk.getInstance().getApplication();
        loginStatus = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).
                getValue("sp_tal_acc_login_status", 0);
        token = TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .getValue("sp_tal_acc_token", "");
        // The process name equals the package name only in the main process; other processes skip
        // the session restore.
        if (!application.getPackageName().equals(TalDeviceUtils.getCurProcessName(application))) {
            return;
        }
        // Status 1 with token "abc" repeats login("abc"), restarting the heartbeat; status 0 or an
        // empty token tries an auto tourist login; the rest, such as status 2 with a token, only
        // restarts the heartbeat without delay.
        if (loginStatus == 1 && !TextUtils.isEmpty(token)) {
            TalAccLoggerFactory.getLogger("TalFusion").i("init store");
            login(token);
        } else if (loginStatus == 0 || TextUtils.isEmpty(token)) {
            //自动登录游客
            autoTouristLogin();
        } else {
            controlHeart(true);
        }
    }

    @Override
    public String getTalId() {
        if (!TalAccSdk.getInstance().isInited()) {
            return "";
        }
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .getValue("sp_tal_acc_tal_id", talId);
    }

    /**
     * The preference is written before the field, while getTalId reads the preference.
     */
    public void setTalId(String id) {
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_tal_id", id);
        this.talId = id;
    }

    /**
     * Registers the heart receiver with the application context and never unregisters it, so it
     * lasts for the process lifetime.
     */
    void initBroadCast() {
        final Application application = TalAccSdk.getInstance().getApplication();
        if (!application.getPackageName().equals(TalDeviceUtils.getCurProcessName(application))) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(TalAccSdk.getInstance().getHeartAction());
        BroadcastReceiver proxyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The same main-process check is made again when a broadcast arrives.
                if (!application.getPackageName().equals(TalDeviceUtils.getCurProcessName(application))) {
                    return;
                }
                if (heartManager != null) {
                    if (intent.getBooleanExtra("start", false)) {
                        heartManager.startHeart(intent.getBooleanExtra("delay", false));
                    } else {
                        heartManager.stopHeart();
                    }
                }
            }
        };
        application.registerReceiver(proxyReceiver, intentFilter);
    }


    private void controlHeart(boolean start) {
        controlHeart(start, false);
    }

    /**
     * Broadcasts instead of calling heartManager directly, so calls from any process reach the one
     * receiver in the main process. A missing "start" extra is read as stop.
     */
    private void controlHeart(boolean start, boolean delay) {
        Intent intent = new Intent(TalAccSdk.getInstance().getHeartAction());
        intent.putExtra("start", start);
        intent.putExtra("delay", delay);
        TalAccSdk.getInstance().getApplication().sendBroadcast(intent);
    }


    /**
     * Fire-and-forget server logout; the success callback is empty and local state is cleared
     * whatever the server answers.
     */
    private void requestLogout() {
        TalHttpRequestParams params = new TalHttpRequestParams();
        TalHttpCallBack callBack = new TalHttpCallBack() {
            @Override
            public void onSuccess(Object response) {

            }
        };
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_LOG_OUT(), params, callBack);
    }


    /**
     * Sends the old device id, matching the tourist login request, so the server can tell which
     * tourist session to end.
     */
    private void requestTouristLogout() {
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("device_id_old", TalDeviceUtils.getOldDeviceId());
        TalHttpCallBack callBack = new TalHttpCallBack() {
            @Override
            public void onSuccess(Object response) {

            }
        };
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_TOURIST_LOG_OUT(), params, callBack);
    }


    /**
     * Stores any value without checking it; fails only when the SDK is not initialised.
     */
    @Override
    public boolean setIdentityMode(int identityMode) {
        if (!TalAccSdk.getInstance().isInited()) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setIdentityMode失败: sdk未初始化完成");
            return false;
        }
        TalAccLoggerFactory.getLogger("TalFusion").i("setIdentityMode");
        TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .setValue("sp_tal_acc_identity_mode", identityMode);
        return true;
    }

    /**
     * Returns 0 both before initialisation and when no mode has been stored.
     */
    @Override
    public int getIdentityMode() {
        if (!TalAccSdk.getInstance().isInited()) {
            TalAccLoggerFactory.getLogger("TalFusion").i("setIdentityMode失败: sdk未初始化完成");
            return 0;
        }
        TalAccLoggerFactory.getLogger("TalFusion").i("getIdentityMode");
        return TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication())
                .getValue("sp_tal_acc_identity_mode", 0);
    }


}
