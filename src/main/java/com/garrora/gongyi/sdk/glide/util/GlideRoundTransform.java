/*
 * A Glide bitmap transformation that center-crops to the requested size and then redraws the
 * bitmap with rounded corners on all four corners, on the left side only or on the right side
 * only. The radius is converted from dp to pixels once, in the constructor, and both it and the
 * corner type feed the disk cache key, so results with different rounding are cached apart.
 */
package com.garrora.gongyi.sdk.glide.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.garrora.gongyi.sdk.common.util.device.DensityUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Radius in pixels after dp conversion; diameter, twice the radius, is the width of the
     * rounded strip drawn for one-sided corners.
     */
    private int radius = 0;
    private int diameter;

    public GlideRoundTransform(Context context) {
        // Defaults to a 4 dp radius with all corners rounded.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, final float radiusDP) {
        super();
        radius = DensityUtil.dp2px(radiusDP);
        diameter = radius * 2;
    }

    /**
     * Values other than All, LEFT or RIGHT reach the default branch and give square corners.
     */
    private int cornerType = All;
    public GlideRoundTransform(Context context, float radiusDP, int cornerType) {
        super();
        radius = DensityUtil.dp2px(radiusDP);
        diameter = radius * 2;
        this.cornerType = cornerType;
    }

    public static final int All = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are cut at the final output size.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        float sourceHeight = source.getHeight();
        float sourceWidth = source.getWidth();
        switch (cornerType) {
            case All:
                canvas.drawRoundRect(rectF, radius, radius, paint);
                break;
            case LEFT:
                // A rounded rect only diameter wide is drawn at the left edge, then a plain rect
                // from x = radius to the right edge covers that strip's right-hand curves, so only
                // the left corners stay round; with radius 10 px the strip spans x 0 to 20 and the
                // plain rect starts at x 10.
                canvas.drawRoundRect(new RectF(0, 0, diameter, sourceHeight), radius, radius, paint);
                rectF = new RectF(radius, 0, sourceWidth, sourceHeight);
                canvas.drawRect(rectF, paint);
                break;
            case RIGHT:
                // Mirror of LEFT: the rounded strip sits at the right edge, and the plain rect
                // stops radius short of it.
                canvas.drawRoundRect(new RectF(sourceWidth - diameter, 0, sourceWidth, sourceHeight), radius, radius, paint);
                rectF = new RectF(0, 0, sourceWidth-radius, sourceHeight);
                canvas.drawRect(rectF, paint);
                break;
            default:
                // 未知类型不做圆角
                canvas.drawRect(rectF, paint);
                break;
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // cornerType is added because getId holds only the class name and radius, so LEFT and
        // RIGHT of equal radius would otherwise share a cache key.
        messageDigest.update((getId() + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
