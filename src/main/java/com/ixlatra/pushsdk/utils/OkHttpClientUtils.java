package com.ixlatra.pushsdk.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One client is built at class load and shared, so every call reuses its connection pool.
 */
public class OkHttpClientUtils {
    public final static String TAG = OkHttpClientUtils.class.getSimpleName();

    private static OkHttpClient okHttpClient;

    static {
        // 使用系统默认的证书与主机名校验
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 10 seconds.
        okHttpClient = builder.readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
