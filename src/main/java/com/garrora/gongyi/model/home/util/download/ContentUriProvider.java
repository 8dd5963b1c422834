/*
 * Gets a content Uri for a file through FileProvider and hands it to a callback rather than
 * returning it. On devices whose manufacturer reads Huawei, ignoring case, a failed lookup falls
 * back to a plain file Uri before Android N. From N on it instead copies the file into a cache
 * subfolder on an io thread and delivers a Uri for the copy on the main thread. The callback can
 * therefore run immediately or later, and on the copy path it is not called at all if copying
 * fails.
 */
package com.garrora.gongyi.model.home.util.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * @Description 解决部分华为等设备无法安装安装包,报 Permission denied 的问题
 */

public class ContentUriProvider {

    /**
     * Used both to match Build.MANUFACTURER and as the name of the cache subfolder holding copies.
     */
    private static final String HUAWEI_MANUFACTURER = "Huawei";

    public interface UriForFileListener {
        void uriForFile(Uri uri);
    }

    /**
     * 已兼容写法获取 Uri
     */
    public static void getUriForFile(final Context context, String authority, File file, UriForFileListener listener) {
        // 华为设备特殊,安装包存储在 external-files-path 时可能报 Permission denied
        if (HUAWEI_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER)) {//如果是华为手机
            Log.w(ContentUriProvider.class.getSimpleName(), "Using a Huawei device Increased likelihood of failure...");
            // With no listener nothing is looked up, since the result has no other way out.
            if (listener != null) {
                try {
                    listener.uriForFile(FileProvider.getUriForFile(context, authority, file));
                } catch (IllegalArgumentException e) {
                    // Below API 24 a file Uri can be handed to other apps, so the file is used in
                    // place.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//Pre-N-Build.VERSION_CODES.N在API24以前
                        Log.w(ContentUriProvider.class.getSimpleName(), "Returning Uri.fromFile to avoid Huawei 'external-files-path' bug for pre-N devices", e);
                        listener.uriForFile(Uri.fromFile(file));
                    } else {
                        Log.w(ContentUriProvider.class.getSimpleName(), "ANR Risk -- Copying the file the location cache to avoid Huawei 'external-files-path' bug for N+ devices", e);
                        // From API 24 on, the Uri arrives asynchronously, after this method has
                        // returned.
                        copyExtraFileToCacheFile(context, authority, file, listener);
                    }
                }
            }
        } else {
            if (listener != null) {
                // Off Huawei devices an IllegalArgumentException from FileProvider reaches the
                // caller unhandled.
                listener.uriForFile(FileProvider.getUriForFile(context, authority, file));
            }
        }
    }

    /**
     * 复制一份文件到 cache
     */
    public static void copyExtraFileToCacheFile(final Context context, final String authority, final File file, final UriForFileListener uriForFileListener) {
        Observable<File> fileObservable = Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {

                // Clears files left by an earlier copy; deleteFile empties the folder but leaves
                // the folder itself, which is then reused.
                File deleteDir = new File(context.getCacheDir(), HUAWEI_MANUFACTURER);
                if (deleteDir.exists()) {
                    //已有缓存目录则删除
                    UpdateUtil.deleteFile(deleteDir);
                }
                File cacheDir = new File(context.getCacheDir(), HUAWEI_MANUFACTURER);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // The copy keeps the original file name inside the subfolder.
                File destFile = new File(cacheDir, file.getName());
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    outputStream = new FileOutputStream(destFile);
                    IOUtils.copy(inputStream, outputStream);
                    Log.i(ContentUriProvider.class.getSimpleName(), "Completed Android N+ Huawei file copy. Attempting to return the cached file");
                    // Emits once and never completes; only a successful copy reaches onNext.
                    e.onNext(destFile);//上述方式都执行成功，发射拷贝过的目标File
                } catch (IOException exception) {
                    Log.e(ContentUriProvider.class.getSimpleName(), "Failed to copy the Huawei file. Re-throwing exception", exception);

                    // Logs the external upgrade_apk folders for diagnosis before rethrowing.
                    File externalFilesDir = context.getExternalFilesDir("upgrade_apk");

                    if (externalFilesDir != null) {
                        Log.e("SetActivityExtra", externalFilesDir.getAbsolutePath());
                    }

                    File[] externalCacheDirs = ContextCompat.getExternalFilesDirs(context, "upgrade_apk");
                    for (File externalCacheDir : externalCacheDirs) {
                        Log.e("SetActivityExtra_compat", externalCacheDir.getAbsolutePath());
                    }
                    //抛出当前异常
                    throw new IllegalArgumentException("Huawei devices are unsupported for Android N", exception);
                } finally {
                    // Runs on success and failure; closeQuietly accepts null, which covers an open
                    // that failed.
                    IOUtils.closeQuietly(inputStream);//关闭IO流
                    IOUtils.closeQuietly(outputStream);
                }
            }
        });
        Observer<File> fileObserver = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                //接收到拷贝成功过的File时
                if (uriForFileListener != null) {//通过FileProvider获取File对应的Uri
                    // Runs on the main thread because of observeOn below.
                    uriForFileListener.uriForFile(FileProvider.getUriForFile(context, authority, file));
                }
            }

            // A thrown copy error lands here and is dropped, so the listener never hears of it.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Copying runs on the io scheduler; the observer, and with it the listener, runs on the
        // Android main thread.
        fileObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileObserver);
    }
}
