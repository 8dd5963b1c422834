/*
 * Process-wide holder of the OkHttpClient and the common headers; every HttpRequest reads both
 * when it is built and run. The static get/post/delete only create a request with that method, so
 * settings changed here apply to requests executed afterwards.
 */
package com.garrora.gongyi.sdk.http;

import android.app.Application;

import com.garrora.gongyi.sdk.http.model.HttpHeaders;
import com.garrora.gongyi.sdk.http.request.HttpRequest;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：持有 OkHttpClient 和公共请求头，get/post/delete 创建请求
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    /**
     * volatile so that a client replaced on one thread is seen by requests that run on background
     * threads.
     */
    private volatile OkHttpClient okHttpClient = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> HttpRequest<T> get(String url) {
        return new HttpRequest<>("GET", url);
    }

    public static <T> HttpRequest<T> post(String url) {
        return new HttpRequest<>("POST", url);
    }

    public static <T> HttpRequest<T> delete(String url) {
        return new HttpRequest<>("DELETE", url);
    }

    /**
     * Requests need only the OkHttpClient set below, so nothing is kept from the Application.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        // Entries are copied one by one; a key already present is overwritten, and the given
        // HttpHeaders object isn't kept.
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            commonHeaders.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        // The live object is returned, so changes made to it affect later requests.
        return commonHeaders;
    }
}
