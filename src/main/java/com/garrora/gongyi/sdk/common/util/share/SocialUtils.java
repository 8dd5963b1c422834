/*
 * Checks whether a given app package is installed, and prepares images for sharing: the app icon
 * as a bitmap, PNG bytes for a bitmap, and JPEG bytes pressed under a size limit. compressBitmap
 * first lowers the quality and then halves the pixel size, and it stops at width 1, so it always
 * returns.
 */
package com.garrora.gongyi.sdk.common.util.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public final class SocialUtils {

    private SocialUtils() {
    }

    public static boolean isInstalledWeChat(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isInstalledQQ(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // A package unknown to the package manager throws NameNotFoundException, which is read
            // as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Bitmap getAppIconBitmap(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // A BitmapDrawable's own bitmap is returned as it is; other drawables, such as adaptive
        // icons, are drawn onto a new bitmap.
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without an intrinsic size report -1; taking at least 1 pixel keeps
        // createBitmap from failing.
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        return bitmap;
    }

    /** The share thumbnail used when none is given: the app icon. */
    public static byte[] getDefaultShareImage(Context context) {
        // The bitmap is not recycled, since getAppIconBitmap can return the drawable's own bitmap.
        return bmpToByteArray(getAppIconBitmap(context), false);
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect and nothing limits the size here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Re-encodes the image as JPEG, lowering quality and then size until it fits maxKb. */
    public static byte[] compressBitmap(byte[] data, float maxKb) {
        // maxKb counts kilobytes of 1024 bytes, so 32f allows 32768 bytes; null input, and data
        // already within the limit, are returned unchanged.
        if (data == null || data.length <= maxKb * 1024) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Bytes that do not decode as an image are returned unchanged, even when they are over the
        // limit.
        if (bitmap == null) {
            return data;
        }
        // Quality goes 90, 70, 50, 30; from then on, each round halves the width and height and
        // encodes again at 30.
        int quality = 90;
        byte[] result;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            result = out.toByteArray();
            // Width 1 ends the loop at whatever size was reached, so the result can still be over
            // maxKb.
            if (result.length <= maxKb * 1024 || bitmap.getWidth() <= 1) {
                return result;
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
    }
}
