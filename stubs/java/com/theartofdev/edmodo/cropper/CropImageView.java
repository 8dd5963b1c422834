// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
// not served): loads, rotates and crops the bitmap for real; the crop window is set in code and drawn
// as a frame (no touch handles). Rects are in the loaded bitmap's pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each setImageUriAsync call decodes on a new thread, halving the sample size until the longer
 * side is at most 2048 pixels (a 5000-pixel side gives inSampleSize 4, since 5000 and 2500 exceed
 * 2048 but 1250 does not), then sets the bitmap and a whole-image crop window on the main thread.
 * rotateImage and getCroppedImageAsync work on that reduced bitmap, and rects are not scaled back
 * to the source image's size, unlike the library, whose rects are in the original image's pixels.
 */
public class CropImageView extends ImageView {
    private static final int MAX_SIDE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private Rect cropRect;
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnCropImageCompleteListener cropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    /** Decodes the image off the main thread, shows it, then reports to the listener. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try {
                loaded = decode(uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (result != null) {
                    setBitmap(result);
                    cropRect = getWholeImageRect();
                }
                if (setImageUriCompleteListener != null) {
                    setImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "CropImageView-load").start();
    }

    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    /** Sets the crop window, kept inside the image. */
    public void setCropRect(Rect rect) {
        Rect whole = getWholeImageRect();
        if (whole == null || rect == null) {
            return;
        }
        Rect clamped = new Rect(rect);
        if (!clamped.intersect(whole)) {
            clamped.set(whole);
        }
        cropRect = clamped;
        invalidate();
    }

    /** Rotates the image clockwise; the crop window turns with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        RectF window = new RectF(cropRect);
        matrix.mapRect(window);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        Rect rotated = new Rect();
        window.round(rotated);
        setCropRect(rotated);
    }

    /** Cuts the crop window out of the image off the main thread and reports the result. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect window = getCropRect();
        new Thread(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                if (source == null || window == null || window.isEmpty()) {
                    throw new IllegalStateException("no image or empty crop window");
                }
                cropped = Bitmap.createBitmap(source, window.left, window.top, window.width(), window.height());
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(cropped, error);
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) {
                    cropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }, "CropImageView-crop").start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && cropRect != null) {
            RectF frame = new RectF(cropRect);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }

    private void setBitmap(Bitmap bm) {
        bitmap = bm;
        setImageBitmap(bm);
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bm = BitmapFactory.decodeStream(in, null, options);
            if (bm == null) {
                throw new IOException("cannot decode image " + uri);
            }
            return bm;
        }
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }
}
