/*
 * Sends push log entries to a log server over Retrofit, with a fallback chain. reportLogByDomain
 * posts to the configured domain, and when that call fails at the transport level it resends the
 * same entry to a backup IP. A successful backup send is followed by a second entry, built by
 * createApiRequestLogInfo with sContext, recording that the domain request failed. Server
 * addresses, ports and HTTPS flags are read from PushConfig once, when the class loads.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;

import com.ixlatra.pushsdk.PushConfig;
import com.ixlatra.pushsdk.api.ApiClient;
import com.ixlatra.pushsdk.api.LogServerApi;
import com.ixlatra.pushsdk.api.RestResult;
import com.ixlatra.pushsdk.model.LogCommonPriData;
import com.ixlatra.pushsdk.model.LogInfoEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogReportUtils {

    private static final String TAG = LogReportUtils.class.getSimpleName();
    public static volatile String sCip;
    public static String sAppId;
    public static String sUserId;
    /**
     * These values are captured at class initialization, so later PushConfig changes do not reach
     * this class.
     */
    private static String sLogServerHostname = PushConfig.getLogServerDomain();
    private static String sLogServerPort = PushConfig.getLogServerPort();
    private static boolean isHttpsEnabled = PushConfig.isLogServerHttps();
    private static String sLogServerBackupIp = PushConfig.getLogServerBackupIp();
    private static String sLogServerBackupIpPort = PushConfig.getLogServerBackupIpPort();
    private static boolean isBackupIpHttpEnabled = PushConfig.isLogServerBackupIpHttps();
    private static volatile String sLogServerResolvedIp = "";
    public static volatile String sTraceId;
    public static Context sContext;

    public static void reportLogByDomain(final LogInfoEntity er) {
        // 获取LogApi
        LogServerApi api = ApiClient.getLogApi(sLogServerHostname, sLogServerPort, isHttpsEnabled);

        // 上报回调
        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                PushLogUtils.i(TAG, "reportLogByDomain restapi successful!");
            }

            // Retrofit calls onFailure only for network or conversion errors. HTTP error statuses
            // arrive in onResponse, so only a transport failure makes the backup IP get tried,
            // once.
            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                // 上报失败，改走备用ip直连
                PushLogUtils.e(TAG, "reportLogByDomain restapi failed, will retry by backup ip!");
                reportLogByBackupIp(er);
            }
        };
        Call<RestResult> call = api.reportPushLog(new HashMap<String, String>(), er);
        // The call is enqueued, so this method returns before the outcome is known and the
        // callback runs later.
        call.enqueue(callback);
    }

    public static void reportLogByBackupIp(final LogInfoEntity logInfoEntity) {
        // 获取LogApi
        LogServerApi api = ApiClient.getLogApiByIpAddr(sLogServerBackupIp, sLogServerBackupIpPort, isBackupIpHttpEnabled);

        // 上报回调
        Callback<RestResult> callback = new Callback<RestResult>() {
            // Any response from the backup address, including an error status, counts as success
            // here and triggers the failure report about the domain, with delay 0.
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                PushLogUtils.i(TAG, "reportLogByBackupIp restapi successful!");
                // 上报域名接口失败
                reportLogApiFailure(logInfoEntity.getAppId(), logInfoEntity.getPsId(), logInfoEntity.getCip(), logInfoEntity.getTid(),
                        0, sContext);
            }

            // A failed backup send ends the chain; the entry is not retried.
            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.e(TAG, "reportLogByBackupIp restapi failed!");
            }
        };

        Call<RestResult> call = api.reportPushLog(new HashMap<String, String>(), logInfoEntity);
        call.enqueue(callback);
    }

    /**
     * Uses the backup address as well, because this runs only after the domain request has failed.
     */
    private static void reportLogApiFailure(String appId, String psId, String cip, String tid, long delay, Context context) {
        //获取logapi
        LogServerApi api = ApiClient.getLogApiByIpAddr(sLogServerBackupIp, sLogServerBackupIpPort, isBackupIpHttpEnabled);

        // 上报回调
        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                PushLogUtils.i(TAG, "reportLogApiFailure restapi successful!");
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.e(TAG, "reportLogApiFailure restapi failed!");
            }
        };

        // The private payload marks the failed request with code 1, the given delay and zero DNS
        // time. It is sent with priority 0 and with the last resolved server IP as sip.
        LogCommonPriData logCommonPriData = new LogCommonPriData();
        logCommonPriData.setUrl("https://log.example:443/log");
        logCommonPriData.setCode(1);
        logCommonPriData.setDelay(delay);
        logCommonPriData.setDns(0L);
        logCommonPriData.setMsg("");

        LogInfoEntity logInfoEntity = createApiRequestLogInfo(appId, psId, 0, cip, sLogServerResolvedIp, tid, logCommonPriData, context);

        Call<RestResult> call = api.reportPushLog(new HashMap<String, String>(), logInfoEntity);
        call.enqueue(callback);
    }

    public static LogInfoEntity createApiRequestLogInfo(String appId, String psId, int pri, String cip,
                                                        String sip, String tid, Object pridata, Context context) {
        // Starts from LogInfoEntity.build(context) and overwrites the routing fields. A null cip
        // or sip becomes "", while tid and pridata are stored as given.
        LogInfoEntity logInfoEntity = LogInfoEntity.build(context);
        logInfoEntity.setServ(520);
        logInfoEntity.setPri(pri);
        logInfoEntity.setAppId(appId);
        logInfoEntity.setPsId(psId);
        logInfoEntity.setCip(cip != null ? cip : "");
        logInfoEntity.setSip(sip != null ? sip : "");
        logInfoEntity.setTid(tid);
        logInfoEntity.setPridata(pridata);
        return logInfoEntity;
    }
}
