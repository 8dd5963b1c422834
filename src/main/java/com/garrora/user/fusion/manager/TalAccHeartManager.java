/*
 * Keeps a periodic login check running on the main-thread Handler while the app is in the
 * foreground and the network is available. heartRunable either sends the check through checkLogin
 * with a HeartCallback or, when offline or in the background, re-posts itself after
 * RECONNECT_TIME. On success, HeartCallback writes the returned token, type and id into the
 * session and schedules the next beat one heart interval later. On a network error it retries
 * after a growing delay instead. startHeart, stopHeart and each callback share mHeartGeneration,
 * so replies sent before a restart or stop schedule no further beats. Intervals come from the init
 * entity in seconds, with millisecond defaults built in.
 */
package com.garrora.user.fusion.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.util.List;

public class TalAccHeartManager {

    /**
     * Default heartbeat period in milliseconds (300 s), used when the init entity gives no
     * hb_interval.
     */
    final int HEART_TIME = 300 * 1000;

    /**
     * Current retry delay after a network error. It starts at 300 s and is only set to
     * getReconnectBottom() after a success, a non-network error, or a backoff that passes the
     * heart interval. So the first retry can wait 300 s even when hb_retry is configured.
     */
    private int RECONNECT_TIME = 300 * 1000;
    private int RECONNECT_STEP = 5 * 1000;
    private int RECONNECT_BOTTOM = 300 * 1000;
    /**
     * All posts and removals go through this one main-looper Handler, so heartRunable runs on the
     * main thread and removeCallbacks can cancel a pending run.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Changes on every startHeart and stopHeart; replies to requests sent before the change post nothing.
     */
    private volatile int mHeartGeneration;


    private Runnable heartRunable = new Runnable() {

        @Override
        public void run() {

            if (TalAccSdk.getInstance().isNetAvailable() && isFrontRunning()) {
                HeartCallback callback = new HeartCallback();
                // The login status is captured now; if it has changed by the time the reply
                // arrives, the reply is dropped.
                callback.setLoginStatus(TalAccApiFactory.getTalAccSession().getLoginStatus());
                checkLogin(callback);
            } else {
                TalAccLoggerFactory.getLogger("").i("过会再check");
                // When offline or in the background, try again after the current retry delay; this
                // path does not increase the delay.
                mHandler.postDelayed(this, RECONNECT_TIME);
            }

        }
    };

    /**
     * 启动心跳检测
     *
     * @param isDelay true 时延迟一个心跳周期后再检测，否则立即检测
     */
    void startHeart(boolean isDelay) {
        TalAccLoggerFactory.getLogger("TalFusion").i("startHeart");
        // Bumping the counter first makes any HeartCallback already in flight stale, so its reply
        // cannot post a second, parallel heartRunable.
        mHeartGeneration++;
        mHandler.removeCallbacks(heartRunable);
        if (!isDelay) {
            mHandler.post(heartRunable);
        } else {
            mHandler.postDelayed(heartRunable, getHeartTime());
        }

    }

    void stopHeart() {
        TalAccLoggerFactory.getLogger("TalFusion").i("stopHeart");
        // Same bump as in startHeart, so a reply that arrives after the stop does not restart the
        // loop.
        mHeartGeneration++;
        mHandler.removeCallbacks(heartRunable);
    }


    /**
     * Sends the login check with 3-second connect and read timeouts; TalAccCallBackImp is given
     * TokenResp as its data class before the callback is handed to the request.
     */
    void checkLogin(TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccCallBackImp<TalAccResp.TokenResp> requestCallBack = new TalAccCallBackImp<TalAccResp.TokenResp>(callBack).setDataClass(TalAccResp.TokenResp.class);
        TalHttpRequestParams httpRequestParam = new TalHttpRequestParams();
        httpRequestParam.setCONNECT_TIME(3 * 1000);
        httpRequestParam.setREAD_TIME(3 * 1000);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_CHECK_LOGIN(), httpRequestParam, requestCallBack);
    }

    /**
     * True when any entry from getRunningAppProcesses has foreground or visible importance. When
     * the service or the list is null, or the lookup throws, the answer comes from
     * TalAccSdk.isFrontRunning() instead.
     */
    private boolean isFrontRunning() {
        boolean isFront = false;
        ActivityManager activityManager = (ActivityManager) TalAccSdk.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> listAppProcess = activityManager.getRunningAppProcesses();
                if (listAppProcess != null) {
                    for (ActivityManager.RunningAppProcessInfo app : listAppProcess) {
                        if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            isFront = true;
                            break;
                        }
                    }
                } else {
                    return TalAccSdk.getInstance().isFrontRunning();
                }
            } catch (Exception e) {
                return TalAccSdk.getInstance().isFrontRunning();
            }

        } else {
            return TalAccSdk.getInstance().isFrontRunning();
        }
        return isFront;
    }


    private class HeartCallback extends TalAccApiCallBack<TalAccResp.TokenResp> {
        private int loginStatus;
        /**
         * Captured when heartRunable creates the callback, and compared with the live counter when
         * the reply arrives.
         */
        private final int generation = mHeartGeneration;

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        @Override
        public void onSuccess(TalAccResp.TokenResp response) {
            // A changed login status ends the loop here: nothing is written and no next beat is
            // posted.
            if (TalAccApiFactory.getTalAccSession().getLoginStatus() != loginStatus) {
                //登录状态不对了
                return;
            }
            // Each field is written only when present, so a zero type or an empty token or id
            // keeps the session's current value.
            if (response != null && response.tal_type != 0) {
                TalAccSessionApiImp.getInstance().setTokenType(response.tal_type);
            }
            if (response != null && !TextUtils.isEmpty(response.tal_token)) {
                TalAccSessionApiImp.getInstance().setToken(response.tal_token);
            }
            if (response != null && !TextUtils.isEmpty(response.tal_id)) {
                TalAccSessionApiImp.getInstance().setTalId(response.tal_id);
            }
            if (response != null && !TextUtils.isEmpty(response.tal_token)) {
                TalAccSessionApiImp.getInstance().setToken(response.tal_token);
            }
            // Only rescheduling depends on the generation check; the session writes above happen
            // even for a stale reply.
            if (generation == mHeartGeneration) {
                mHandler.postDelayed(heartRunable, getHeartTime());
            }
            // A success restarts the backoff from the bottom, for example 10 s when the hb_retry
            // start is 10.
            RECONNECT_TIME = getReconnectBottom();

        }

        @Override
        public void onError(TalAccErrorMsg error) {
            if (generation != mHeartGeneration) {
                return;
            }
            // Backoff example with hb_retry start 10, step 5 and hb_interval 30: retries come
            // after 10, 15, 20, 25 and 30 s. The next value, 35, exceeds 30, so the delay drops
            // back to 10. With all defaults, 305 s always exceeds 300 s, so every retry waits 300
            // s.
            if (!error.isBusinessError()) {
                //网络错误 需要重发
                mHandler.postDelayed(heartRunable, RECONNECT_TIME);
                TalAccLoggerFactory.getLogger("").i("心跳重试时间：" + RECONNECT_TIME);
                RECONNECT_TIME += getReconnectStep();
                if (RECONNECT_TIME > getHeartTime()) {
                    RECONNECT_TIME = getReconnectBottom();
                }

            } else if (error.getCode() >= 11200 || error.getCode() < 11100) {
                //http等其他的错误

                mHandler.postDelayed(heartRunable, getHeartTime());
                // Non-network errors outside codes 11100 to 11199 wait a full heart interval.
                // Business errors inside that range post nothing, so no further beat is scheduled
                // from this reply.
                RECONNECT_TIME = getReconnectBottom();

            }

        }
    }


    private int getHeartTime() {

        // hb_interval is in seconds, so 60 gives 60000 ms. A value of 0 or a missing init entity
        // falls back to HEART_TIME.
        if (TalAccSdk.getInstance().getInitEntity() != null && TalAccSdk.getInstance().getInitEntity().getHb_interval() != 0) {
            return TalAccSdk.getInstance().getInitEntity().getHb_interval() * 1000;
        }
        return HEART_TIME;
    }

    private int getReconnectBottom() {

        // The hb_retry start is also in seconds. A value of 0, a missing hb_retry or a missing
        // init entity gives RECONNECT_BOTTOM.
        if (TalAccSdk.getInstance().getInitEntity() != null && TalAccSdk.getInstance().getInitEntity().getHb_retry() != null && TalAccSdk.getInstance().getInitEntity().getHb_retry().getStart() != 0) {
            return TalAccSdk.getInstance().getInitEntity().getHb_retry().getStart() * 1000;
        }
        return RECONNECT_BOTTOM;
    }

    private int getReconnectStep() {
        // Same fallback rule for the per-retry increment, which defaults to RECONNECT_STEP (5 s).
        if (TalAccSdk.getInstance().getInitEntity() != null && TalAccSdk.getInstance().getInitEntity().getHb_retry() != null && TalAccSdk.getInstance().getInitEntity().getHb_retry().getStep() != 0) {
            return TalAccSdk.getInstance().getInitEntity().getHb_retry().getStep() * 1000;
        }
        return RECONNECT_STEP;

    }


}
