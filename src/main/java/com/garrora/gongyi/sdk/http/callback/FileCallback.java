/*
 * Streams the response body into destFileDir/destFileName in 8 KB chunks on the thread that runs
 * the conversion. Each chunk is appended to the running byte count. A Progress is posted to the
 * main thread when at least 300 ms have passed since the last report or the count reaches the
 * reported length. Subclasses supply onSuccess, onError and downloadProgress.
 */
package com.garrora.gongyi.sdk.http.callback;

import android.os.Handler;
import android.os.Looper;

import com.garrora.gongyi.sdk.http.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把响应体写入 destFileDir/destFileName，下载进度在主线程回调（约每 300ms 一次，结束时一次）
 */
public abstract class FileCallback implements Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        // A missing directory is created; if that fails, the download stops before any file is
        // opened.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("无法创建目录 " + dir);
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        // -1 when the length is unknown; then fraction stays 0 and current == total never holds in
        // the loop.
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                // lastReport starts at 0, so the first chunk always reports. current == total
                // forces a report for the last chunk when the length is known.
                if (now - lastReport >= 300 || current == total) {
                    lastReport = now;
                    // A new object each time, because the posted lambda reads it later on the main
                    // thread.
                    Progress progress = new Progress();
                    progress.currentSize = current;
                    progress.fraction = total > 0 ? (float) current / total : 0f;
                    main.post(() -> downloadProgress(progress));
                }
            }
        }
        // When the length is unknown or the stream ended early, the last loop report may be stale,
        // so one more is posted. For example, total -1 and current 5000 gives a final report with
        // fraction 0.
        if (current != total) {
            Progress progress = new Progress();
            progress.currentSize = current;
            progress.fraction = total > 0 ? (float) current / total : 0f;
            main.post(() -> downloadProgress(progress));
        }
        return file;
    }
}
