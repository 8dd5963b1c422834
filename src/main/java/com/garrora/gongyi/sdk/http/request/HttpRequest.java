/*
 * Builds and runs one OkHttp call from the method, URL, params and optional JSON. OkGo's client
 * and common headers are read each time the request is executed. execute() runs synchronously and
 * folds every failure into a Response. execute(Callback) runs it on OkHttp's dispatcher executor
 * and posts the outcome to the main thread. rawCall holds the latest call so that cancel() can
 * reach it from another thread. A converter is needed before execute(), set either by converter()
 * or by passing a Callback.
 */
package com.garrora.gongyi.sdk.http.request;

import android.os.Handler;
import android.os.Looper;

import com.garrora.gongyi.sdk.http.OkGo;
import com.garrora.gongyi.sdk.http.adapter.Call;
import com.garrora.gongyi.sdk.http.adapter.CallAdapter;
import com.garrora.gongyi.sdk.http.callback.Callback;
import com.garrora.gongyi.sdk.http.convert.Converter;
import com.garrora.gongyi.sdk.http.model.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/**
 * OkGo.get/post/delete 返回的请求：GET 的参数放进 query，其余方法以表单（或 upJson 的 JSON）作为请求体。
 * 公共请求头取自 OkGo。状态码 404 或 >=500 时以 retrofit2.HttpException 失败（ResponseExceptionUtil 据此映射），
 * 其余响应交给 converter。
 */
public class HttpRequest<T> implements Call<T> {
    private final String method;
    private final String url;
    /**
     * Insertion-ordered; each key maps to its values, which become repeated query or form fields.
     */
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    /**
     * When set, this JSON is the body for methods other than GET, and params aren't sent.
     */
    private String json;
    private Converter<T> converter;
    private volatile okhttp3.Call rawCall;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * null 值不加入；isReplace 缺省为 true（替换同名参数），false 时追加。
     */
    public HttpRequest<T> params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return this;
        List<String> values = params.get(key);
        // Example: params("a","1") then params("a","2") gives a=[2]; params("a","2", false)
        // instead gives a=[1,2].
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return this;
    }

    public HttpRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public HttpRequest<T> params(Map<String, String> map, boolean... isReplace) {
        if (map == null) return this;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params(entry.getKey(), entry.getValue(), isReplace);
        }
        return this;
    }

    public HttpRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public HttpRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        // The adapter gets this request as its Call, with a null AdapterParam.
        return adapter.adapt(this, null);
    }

    @Override
    public Response<T> execute() {
        try {
            // A new OkHttp call is built on every execute, so the same request can be run again.
            okhttp3.Call call = OkGo.getInstance().getOkHttpClient().newCall(build());
            // Stored before executing so that cancel() on another thread can stop this call.
            rawCall = call;
            // try-with-resources closes the raw response after conversion, so the converter has to
            // read the body inside convertResponse.
            try (okhttp3.Response raw = call.execute()) {
                // 404 and 5xx become HttpException errors without calling the converter; every
                // other code, including other 4xx, goes to the converter.
                if (raw.code() == 404 || raw.code() >= 500) {
                    return Response.error(new HttpException(retrofit2.Response.error(raw.body(), raw)));
                }
                return Response.success(converter.convertResponse(raw));
            }
        } catch (Throwable e) {
            return Response.error(e);
        }
    }

    @Override
    public void execute(Callback<T> callback) {
        // The callback doubles as the converter and replaces any converter set earlier.
        converter = callback;
        // The request and its conversion, such as FileCallback's file writing, run on the
        // dispatcher's executor thread.
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(() -> {
            Response<T> response = execute();
            // onSuccess or onError is posted to the main looper, so the callback may touch views.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
            });
        });
    }

    @Override
    public void cancel() {
        // Local copy of the volatile field; before any execute it is null, and cancel does
        // nothing.
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // header() replaces any earlier header of the same name in this builder.
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            // HttpUrl.get throws on an invalid URL; inside execute that becomes an error Response.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                for (String value : param.getValue()) query.addQueryParameter(param.getKey(), value);
            }
            return builder.url(query.build()).build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                for (String value : param.getValue()) form.add(param.getKey(), value);
            }
            body = form.build();
        }
        // Every method other than GET gets a body here, an empty form when there are no params.
        return builder.url(url).method(method, body).build();
    }
}
