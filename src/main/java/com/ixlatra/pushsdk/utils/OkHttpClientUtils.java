/*
 * Holds one OkHttpClient, built when the class loads with 10-second read, connect and write
 * timeouts and shared by every caller of getOkHttpClient. Its interceptor rewrites each request's
 * address whenever a system property is set.
 */
package com.ixlatra.pushsdk.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientUtils {
    public final static String TAG = OkHttpClientUtils.class.getSimpleName();

    private static OkHttpClient okHttpClient;

    static {
        // 使用系统默认的证书与主机名校验
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        okHttpClient = builder.readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(OkHttpClientUtils::toServerSetting)
                .build();
    }

    /**
     * The system property "pushsdk.server.url" (e.g. http://127.0.0.1:8093) takes the place of
     * scheme, host and port of every gateway, push and log server address; without it they stay.
     */
    private static Response toServerSetting(Interceptor.Chain chain) throws IOException {
        // The property is read on every request, so setting or clearing it takes effect without
        // rebuilding the client. Only scheme, host and port change; path and query are kept.
        String server = System.getProperty("pushsdk.server.url");
        Request request = chain.request();
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
        }
        return chain.proceed(request);
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
