/*
 * Builds and runs blocking POST requests, either as a url-encoded form or as a multipart upload
 * with files. Both paths meet in execute. It sets per-request timeouts from the params and may
 * rewrite the target host, then copies the headers and returns the status code with the whole body
 * as a string. The talacc.host property wins over IP direct connection. useIp is volatile, so a
 * change made on one thread is seen by the next request on another.
 */
package com.garrora.user.fusion.http;

import android.text.TextUtils;

import com.garrora.user.fusion.manager.TalAccSdk;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步执行 POST 请求（OkHttp），由 TalHttpManager 在工作线程调用。
 * 系统属性 talacc.host（如 http://127.0.0.1:8090）设置后，所有请求改发到该地址；
 * 否则 useIp 为 true 时按初始化配置里的 IP 直连域名。
 */
public abstract class TalAccBaseHttp {
    /**
     * All requests derive a builder from this one client. They share its connection pool and
     * dispatcher while each can use different timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected volatile boolean useIp;

    protected TalHttpResponse sendPost(String url, TalHttpRequestParams params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.getBodyParam().entrySet()) {
            // Null values are sent as empty strings rather than left out.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return execute(url, params, body.build());
    }

    protected TalHttpResponse realUpload(String url, TalHttpRequestParams params) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.getBodyParam().entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, String> entry : params.getFileParam().entrySet()) {
            // Map values are file paths, and the part's filename is the last path segment, for
            // example /a/b/photo.jpg gives photo.jpg.
            File file = new File(entry.getValue());
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return execute(url, params, body.build());
    }

    private TalHttpResponse execute(String url, TalHttpRequestParams params, RequestBody body) throws IOException {
        // HttpUrl.get throws IllegalArgumentException when the url is malformed.
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder request = new Request.Builder();
        // Both timeouts are in milliseconds.
        OkHttpClient.Builder client = CLIENT.newBuilder()
                .connectTimeout(params.getCONNECT_TIME(), TimeUnit.MILLISECONDS)
                .readTimeout(params.getREAD_TIME(), TimeUnit.MILLISECONDS);
        String host = System.getProperty("talacc.host");
        if (!TextUtils.isEmpty(host)) {
            HttpUrl base = HttpUrl.get(host);
            httpUrl = httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        } else if (useIp) {
            final String domain = httpUrl.host();
            // The IP comes from the init entity. If the domain has none, the request goes to the
            // domain unchanged.
            String ip = TalAccSdk.getInstance().getInitEntity().getHost(domain);
            if (!TextUtils.isEmpty(ip)) {
                httpUrl = httpUrl.newBuilder().host(ip).build();
                // The Host header keeps the original domain while the socket connects to the IP.
                request.header("Host", domain);
                client.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // The certificate is checked against the original domain, not the IP that
                        // the connection used.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(domain, session);
                    }
                });
            }
        }
        // These headers are set after Host, so a Host entry in params replaces it. Entries with
        // null values are skipped.
        for (Map.Entry<String, String> entry : params.getHeaderParam().entrySet()) {
            if (entry.getValue() != null) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
        Request req = request.url(httpUrl).post(body).build();
        // try-with-resources closes the response once the body has been read, and string() loads
        // the whole body into memory.
        try (Response response = client.build().newCall(req).execute()) {
            // Non-2xx codes do not throw here; they come back with their body for the caller to
            // check.
            return new TalHttpResponse(response.code(), response.body() == null ? "" : response.body().string());
        }
    }
}
