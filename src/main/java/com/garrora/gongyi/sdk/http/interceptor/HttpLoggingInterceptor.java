/*
 * OkHttp interceptor that logs each request line, then each response line with the elapsed time,
 * through java.util.logging at colorLevel. printLevel is read once per call and sets how much
 * detail is logged; at NONE the chain proceeds untouched. The response body is logged with
 * peekBody, so the response returned to the caller still has its body.
 */
package com.garrora.gongyi.sdk.http.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 通过 java.util.logging 打印请求和响应；printLevel 决定详细程度，colorLevel 是日志的级别
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** 不打印 */
        NONE,
        /** 请求行和响应行 */
        BASIC,
        /** 另加请求头和响应头 */
        HEADERS,
        /** 另加请求体和文本类型的响应体 */
        BODY
    }

    private final Logger logger;
    /**
     * volatile so a change made on another thread takes effect on the next request; logging is off
     * until a level is set.
     */
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once so one request is logged at a single level even if the setting changes during
        // the call.
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);

        log("--> " + request.method() + ' ' + request.url());
        // HEADERS and BODY both log headers.
        if (level != Level.BASIC) log(request.headers().toString());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The request body is written into a buffer and logged as UTF-8 text, whatever its
            // content type.
            request.body().writeTo(buffer);
            log(buffer.readUtf8());
        }

        // The time measured covers the rest of the chain, including the network exchange.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
        if (level != Level.BASIC) log(response.headers().toString());
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (level == Level.BODY && type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            // peekBody copies the body with no size limit, leaving the original readable for the
            // caller.
            log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
