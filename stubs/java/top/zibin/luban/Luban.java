// Stand-in for Luban (top.zibin:Luban image compression, not served): the same idea done for real -
// images over 100 KB are decoded with a sample size picked from their proportions and re-encoded as
// JPEG (quality 60) into the cache dir; smaller ones are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final long IGNORE_BELOW_BYTES = 100 * 1024;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (String path : paths) {
            results.add(compress(new File(path)));
        }
        return results;
    }

    private File compress(File source) throws IOException {
        if (source.length() <= IGNORE_BELOW_BYTES) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(source)) {
            // Unlike Luban, which turns a decoded JPEG by its EXIF orientation before encoding,
            // this stub writes the bitmap exactly as decoded.
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode image " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = File.createTempFile("luban_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot encode " + source);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Near-square pictures are halved from 1664 px up; long strips are cut to about 1280 px on the long side. */
    private static int sampleSize(int width, int height) {
        // Luban first rounds an odd width or height up by one; this stub uses the decoded sizes as
        // they are.
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        if (longSide <= 0) {
            return 1;
        }
        float scale = (float) shortSide / longSide;
        if (scale > 0.5625f) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            return Math.max(1, longSide / 1280);
        } else if (scale > 0.5f) {
            return Math.max(1, longSide / 1280);
        }
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }
}
