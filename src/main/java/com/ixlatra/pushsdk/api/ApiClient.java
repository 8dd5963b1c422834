/*
 * Builds and caches Retrofit service proxies for four servers: the push API, the log API reached
 * by domain, the log API reached by IP, and the GSLB gateway. Each getter builds its proxy on
 * first use and then returns the same static instance, so all callers share one proxy per server.
 * Only the push getter checks its inputs, and it rebuilds when the requested address or port
 * differs from the stored pair. Every builder picks an http or https base URL from isHttps and
 * uses the client from OkHttpClientUtils.
 */
package com.ixlatra.pushsdk.api;

import com.ixlatra.pushsdk.utils.OkHttpClientUtils;
import com.ixlatra.pushsdk.utils.StringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static String TAG = ApiClient.class.getSimpleName();

    /**
     * Cached push proxy, replaced whenever getPushApi sees a new address or port.
     */
    private static PushServerApi pushApi = null;
    private static LogServerApi logApi = null;
    /**
     * Kept apart from logApi so the domain-based and IP-based log proxies can both exist at once.
     */
    private static LogServerApi logApiByIpAddr = null;
    private static GslbServerApi gslbApi = null;

    /**
     * Address and port the current pushApi was built for; getPushApi compares them
     * case-insensitively to decide whether to rebuild.
     */
    private static String mPushAccessPointAddr = null;
    private static String mPushAccessPointPort = null;

    private static void buildPushApiClient(String addr, String port, boolean isHttps, boolean isRsaEncrypt) {
        // Stored first, so the next getPushApi call can tell whether this proxy still matches.
        mPushAccessPointAddr = addr;
        mPushAccessPointPort = port;

        // The trailing slash matters: Retrofit rejects a base URL whose path lacks it, and
        // relative paths such as v2/bindUser resolve under it, giving
        // host:port/api/push/v2/bindUser.
        String baseUrl = "http://" + addr + ":" + port + "/api/push/";
        Retrofit retrofit = new Retrofit.Builder()
                .client(OkHttpClientUtils.getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        if(isHttps) {//强制SSL连接
            String baseHttpsUrl = "https://" + addr
                            + ":" + port
                            + "/api/push/";
            retrofit = new Retrofit.Builder()
                                        .client(OkHttpClientUtils.getOkHttpClient())
                                        .baseUrl(baseHttpsUrl)
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
        }

        pushApi = retrofit.create(PushServerApi.class);
    }

    private static void buildLogApiClient(String domainAddr, String port, boolean isHttps) {
        String baseUrl = "http://";
        // With no path here, the relative log endpoint resolves to /log at the host root.
        baseUrl = baseUrl + domainAddr + ":" + port ;
        Retrofit retrofit = new Retrofit.Builder()
                .client(OkHttpClientUtils.getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        if(isHttps) {//强制SSL连接
            String baseHttpsUrl = "https://" + domainAddr
                                + ":" + port;

            retrofit = new Retrofit.Builder()
                                .client(OkHttpClientUtils.getOkHttpClient())
                                .baseUrl(baseHttpsUrl)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
        }

        logApi = retrofit.create(LogServerApi.class);
    }

    private static void buildLogApiClientByIpAddr(String ipAddr, String port, boolean isHttps) {
        String baseUrl = "http://";
        baseUrl = baseUrl + ipAddr + ":" + port ;
        Retrofit retrofit = new Retrofit.Builder()
                                    .client(OkHttpClientUtils.getOkHttpClient())
                                    .baseUrl(baseUrl)
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();

        if(isHttps) {//强制SSL连接
            String baseHttpsUrl = "https://" + ipAddr
                                    + ":" + port;

            retrofit = new Retrofit.Builder()
                            .client(OkHttpClientUtils.getOkHttpClient())
                            .baseUrl(baseHttpsUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
        }

        logApiByIpAddr = retrofit.create(LogServerApi.class);
    }

    private static void buildGslbApiClient(String addr, String port, boolean isHttps, boolean isRsaEncrypt) {
        String baseUrl = "http://";
        baseUrl = baseUrl + addr + ":" + port ;
        Retrofit retrofit = new Retrofit.Builder()
                .client(OkHttpClientUtils.getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        if(isHttps) {//强制SSL连接
            String baseHttpsUrl = "https://" + addr
                                    + ":" + port;

            retrofit = new Retrofit.Builder()
                        .client(OkHttpClientUtils.getOkHttpClient())
                        .baseUrl(baseHttpsUrl)
                        .addConverterFactory(StringConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
        }

        gslbApi = retrofit.create(GslbServerApi.class);
    }

    /**
     * Returns null when address or port is null or empty. Once a proxy exists, isHttps is read
     * only on a rebuild, so a changed scheme with the same address and port still returns the old
     * proxy.
     */
    public static PushServerApi getPushApi(String addr, String port, boolean isHttps, boolean isRsaEncrypt) {
        if(addr == null || addr.isEmpty()
                || port == null || port.isEmpty()) {
            return null;
        }

        // Example: a proxy built for host A and port 80 is reused for a call with A and 80, but a
        // call with A and 443 triggers a rebuild.
        if((pushApi == null)
                || !addr.equalsIgnoreCase(mPushAccessPointAddr)
                || !port.equalsIgnoreCase(mPushAccessPointPort)) {
            buildPushApiClient(addr, port, isHttps, isRsaEncrypt);
        }

        return pushApi;
    }

    /**
     * Built once; on later calls the domain, port and isHttps arguments are ignored and the first
     * proxy is returned.
     */
    public static LogServerApi getLogApi(String domainAddr, String port, boolean isHttps) {
        if(logApi == null) {
            buildLogApiClient(domainAddr, port, isHttps);
        }
        return logApi;
    }

    /**
     * Same build-once rule as getLogApi, with its own cache.
     */
    public static LogServerApi getLogApiByIpAddr(String ipAddr, String port, boolean isHttps) {
        if(logApiByIpAddr == null) {
            buildLogApiClientByIpAddr(ipAddr, port, isHttps);
        }
        return logApiByIpAddr;

    }

    /**
     * Build-once like the log getters, so arguments passed after the first call have no effect.
     */
    public static GslbServerApi getGslbRestApi(String addr, String port, boolean isHttps, boolean isRsaEncrypt) {
        if(gslbApi == null) {
            buildGslbApiClient(addr, port, isHttps, isRsaEncrypt);
        }
        return gslbApi;
    }
}
