/*
 * Caches bitmaps in memory with least-recently-used eviction and weighs each entry by its size in
 * KB. Keys are hashed with MD5Utils.disgest on both store and load, so the same raw key must be
 * used for both.
 */
package com.garrora.user.fusion.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.garrora.user.fusion.util.MD5Utils;

public class TalAccImageLru extends LruCache<String, Bitmap> {
    public static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * One eighth of the heap limit in KB; for example, a 256 MB heap gives 262144 KB and a cache
     * of 32768.
     */
    public static int cacheSize = maxMemory / 8;

    public TalAccImageLru() {
        super(cacheSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }

    /**
     * 添加缓存,以key的MD5作为缓存键
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        put(MD5Utils.disgest(key), bitmap);
    }

    /**
     * 获取缓存
     */
    private Bitmap getBitmapFromMemCache(String key) {
        return get(key);
    }

    /**
     * 从缓存加载bitmap
     */
    public Bitmap loadBitmapFromMemCache(String key) {
        return getBitmapFromMemCache(MD5Utils.disgest(key));
    }
}
