/*
 * Loads a network image into an ImageView, serving it from a shared memory cache when possible and
 * otherwise downloading it on a pool of three threads. The view's tag records which url it is
 * bound to, and the main-thread handler sets the bitmap only if that tag still matches.
 */
package com.garrora.user.fusion.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载，内存缓存用 TalAccImageLru
 */
public class TalAccImageLoader {
    private static final TalAccImageLru CACHE = new TalAccImageLru();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;

    private TalAccImageLoader(String url) {
        this.url = url;
    }

    public static TalAccImageLoader newTask(String url) {
        return new TalAccImageLoader(url);
    }

    public void bindImage(final ImageView imageView) {
        // The tag is set before the empty check, so any earlier download for this view no longer
        // matches and is dropped.
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = CACHE.loadBitmapFromMemCache(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Cache miss: download and decode off the main thread.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that does not decode to an image is neither cached nor shown.
                    if (bitmap == null) {
                        return;
                    }
                    // Cached before posting, so a later bind of the same url hits memory even if
                    // this view was reused meanwhile.
                    CACHE.addBitmapToMemoryCache(url, bitmap);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // 列表复用时只设置仍绑定该地址的 ImageView
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network and decode errors are only logged; the view keeps whatever it was
                    // showing.
                    TalAccLoggerFactory.getLogger("TalFusion").i("load image fail:" + url + " " + e);
                }
            }
        });
    }
}
