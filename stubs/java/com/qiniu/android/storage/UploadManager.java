// Stands in for UploadManager of the Qiniu SDK (com.qiniu:qiniu-android-sdk, served; the rest of it is used as
// served): the served class finds its upload host through Qiniu's zone query service, which can't be had here and
// can't be set from the app's code. This one sends the same form upload (token, key, file) to this machine: the
// app's server setting `gongyi.server.url` + "/qiniu/upload" (the API stand-in), the file Base64-encoded.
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
        UploadOptions o = options != null ? options : UploadOptions.defaultOptions();
        if (o.cancellationSignal.isCancelled()) return ResponseInfo.cancelled(null);
        long start = System.currentTimeMillis();
        String host = System.getProperty("gongyi.server.url", "https://upload.qiniup.com");
        try {
            FormBody body = new FormBody.Builder().add("token", token).add("key", key)
                    .add("file", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP)).build();
            try (Response r = client.newCall(new Request.Builder().url(host + "/qiniu/upload").post(body).build()).execute()) {
                JSONObject json = new JSONObject(r.body().string());
                String error = r.code() == 200 && json.has("key") ? null : json.optString("error_msg", "upload failed");
                if (error == null) o.progressHandler.progress(key, 1.0);
                return ResponseInfo.create(json, error == null ? 200 : 400, null, null, null, host, "/qiniu/upload", null, -1,
                        System.currentTimeMillis() - start, file.length(), error, null, file.length());
            }
        } catch (Exception e) {
            return ResponseInfo.fileError(e, null);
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
