// Stand-in for the Qiniu SDK's UploadManager (com.qiniu:qiniu-android-sdk): the Qiniu upload service can't be had
// (the served SDK finds its upload host through Qiniu's zone query service, and can't be set from the app's code).
// This one sends the same form upload (token, key, file) to this machine: the app's server setting
// `gongyi.server.url` + "/qiniu/upload" (the API stand-in serves the file back at /<key>), the file Base64-encoded.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.qiniu.android.http.ResponseInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public final class UploadManager {
    private final OkHttpClient client;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder().connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS).build();
    }

    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        UploadOptions o = options != null ? options : new UploadOptions(null, null, false, null, null);
        if (o.cancellationSignal.isCancelled()) return new ResponseInfo(-2, "cancelled by user", null);
        String url = System.getProperty("gongyi.server.url", "https://upload.qiniup.com") + "/qiniu/upload";
        try {
            FormBody body = new FormBody.Builder().add("token", token).add("key", key)
                    .add("file", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP)).build();
            try (Response r = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                JSONObject json = new JSONObject(r.body().string());
                if (r.code() != 200 || !json.has("key")) return new ResponseInfo(r.code() == 200 ? 401 : r.code(), json.optString("error_msg"), json);
                o.progressHandler.progress(key, 1.0);
                return new ResponseInfo(200, null, json);
            }
        } catch (Exception e) {
            return new ResponseInfo(-1, String.valueOf(e), null);
        }
    }

    /** The completion runs on the main thread, as the served SDK's does. */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info = syncPut(file, key, token, options);
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, info.response));
        }).start();
    }
}
