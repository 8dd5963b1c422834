/*
 * Static helpers that start Glide loads either into an ImageView or into a callback target. They
 * differ in the request settings they apply: placeholders, caching, fixed sizes, cropping, GIF or
 * bitmap decoding, listeners and rounded corners. Most helpers first return early when the context
 * is an Activity that is already destroyed. They then build the request inside a try/catch that
 * only prints the stack trace, so an exception thrown while starting a request does not reach the
 * caller, while load failures are still reported later by Glide itself.
 */
package com.garrora.gongyi.sdk.glide.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public class GlideUtils {

	/**
	 * defaultImg serves as both the placeholder and the error image; dontAnimate turns off Glide's
	 * transition, so the result is swapped in directly.
	 */
	public static void loadAvatar(Context context, String imgUrl, int defaultImg, ImageView iv) {
        checkImgTag(iv);

        // Glide refuses to start a load for a destroyed Activity, so this check runs before the
        // request is built.
        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .error(defaultImg)
                    .placeholder(defaultImg)
                    .dontAnimate();

            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as the overload above, but with no placeholder or error drawable.
     */
    public static void loadAvatar(Context context, String imgUrl, ImageView iv) {
        checkImgTag(iv);
        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate();

            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the memory cache and the disk cache are bypassed, so each call fetches imgUrl again and
     * an image replaced behind the same URL is not served from the cache.
     */
    public static void loadAvatarNoCache(Context context, String imgUrl, int defaultImg, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .error(defaultImg)
                    .placeholder(defaultImg)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This String overload hands the value to Glide's string model; the int overload below loads
     * an Android resource id.
     */
    public static void loadImageView(Context context, String resId, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate();

            Glide.with(context)
                    .load(resId)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageView(Context context, int resId, ImageView iv){
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions ()
                    .dontAnimate();

            Glide.with(context)
                    .load(resId)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asBitmap decodes to a still Bitmap, so an animated source shows only its first frame.
     */
    public static void loadImageViewAsBitmap(Context context, String url, ImageView iv) {
        checkImgTag(iv);
        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate();


            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageView(Context context, String url, ImageView iv, int errImg) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        // A null or empty url is passed on as an empty string; errImg is both the placeholder and
        // the error drawable.
        url = TextUtils.isEmpty(url) ? "" : url;
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(errImg)
                    .error(errImg);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CircleCrop clips the result to a circle; bitmapTransform sets it as the transformation on
     * these options.
     */
    public static void loadOptionsImageView(Context context, String url, ImageView iv, int errImg) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        url = TextUtils.isEmpty(url) ? "" : url;
        try {
            RequestOptions options = new RequestOptions();
            RequestOptions options1 = options
                    .bitmapTransform(new CircleCrop())
                            .dontAnimate()
                            .placeholder(errImg)
                            .error(errImg);

            Glide.with(context)
                    .load(url)
                    .apply(options1)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an Activity rather than a Context; otherwise it builds the same request as the errImg
     * overload of loadImageView.
     */
    public static void loadImageViewNew(Activity activity, String url, ImageView iv, int errImg) {
        checkImgTag(iv);

        if (isDestroy(activity)) return;

        url = TextUtils.isEmpty(url) ? "" : url;
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(errImg)
                    .error(errImg);

            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * override fixes the decoded size at width by height pixels instead of using the view's
     * measured size.
     */
    public static void loadImageViewSize(Context context, String url, int width, int height, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .override(width, height);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Separate drawables are used while loading and after a failure.
     */
    public static void loadImageViewLoding(Context context, String url, ImageView iv, int loadingImg, int errImg) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(loadingImg)
                    .error(errImg);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the memory cache is skipped; disk caching keeps Glide's default strategy, so a repeat
     * load can still come from disk.
     */
    public static void loadImageViewCache(Context context, String url, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Priority.NORMAL is Glide's default priority, so these options match a plain load.
     */
    public static void loadImageViewPriority(Context context, String url, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DiskCacheStrategy.ALL stores both the source data and the transformed result on disk.
     */
    public static void loadImageViewDiskCache(Context context, String url, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * thumbnail(0.1f) runs a second request at one tenth of the target size and shows it until the
     * full image arrives.
     */
    public static void loadImageViewThumbnail(Context context, String url, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            Glide.with(context)
                    .load(url)
                    .thumbnail(0.1f)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * centerCrop scales the image to fill the view and trims whatever overflows.
     */
    public static void loadImageViewCrop(Context context, String imgUrl, ImageView iv, int defaultImg) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(defaultImg)
                    .placeholder(defaultImg);

            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asGif makes the request fail when the source does not decode as a GIF, so the error path
     * runs instead.
     */
    public static void loadImageViewDynamicGif(Context context, String imgUrl, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            Glide.with(context)
                    .asGif()
                    .load(imgUrl)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asBitmap on a GIF yields only its first frame as a still image.
     */
    public static void loadImageViewStaticGif(Context context, String imgUrl, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener hears success or failure before the Drawable is set on iv; a true return from
     * its callbacks stops Glide from updating the view itself.
     */
    public static void loadImageViewListener(Context context, String imgUrl, ImageView iv, RequestListener<Drawable> listener) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            Glide.with(context)
                    .load(imgUrl)
                    .listener(listener)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Bitmap is re-encoded as lossless PNG (quality 100) into a byte array and loaded from
     * those bytes, so it goes through Glide's normal decoding; a null bitmap throws inside the try
     * and is only logged.
     */
    public static void loadBitmapForImage(Context context, Bitmap resId, ImageView iv) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            resId.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageByte = baos.toByteArray();
            RequestOptions options = new RequestOptions()
                    .dontAnimate();

            Glide.with(context)
                    .load(imageByte)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No view is involved: the center-cropped Drawable reaches the listener through a
     * SimpleTarget, and because onLoadFailed is not overridden, the listener hears only about
     * success.
     */
    public static void loadImageViewContent(Context context, String imgUrl, DefaultGlideCallBackListener listener) {
        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop();

            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as loadImageViewContent, but decoded to a Bitmap; the onLoadFailed override
     * only calls super, so listener.onLoadFailed is not invoked.
     */
    public static void loadFileAsBitmap(Context context, String url, DefaultGlideCallBackListener listener) {
        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop();

            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * width and height go both to override and to the SimpleTarget size, so the bitmap is decoded
     * for that box; unlike the overload above, this one passes failures on to
     * listener.onLoadFailed.
     */
    public static void loadFileAsBitmap(Context context, String url, int width, int height, DefaultGlideCallBackListener listener) {
        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop();

            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(width, height)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (listener != null) {
                                listener.onLoadFailed(errorDrawable);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback pair for the target-based loaders; T is the decoded resource type, Drawable or
     * Bitmap.
     */
    public interface GlideCallBackListener<T> {
        void onResourceReady(T bitmap);
        void onLoadFailed(Drawable errorDrawable);
    }

    /**
     * An implementation with empty bodies, so callers override only the callback they need; the
     * loaders take this class, not the interface.
     */
    public static class DefaultGlideCallBackListener<T> implements GlideCallBackListener<T> {

        @Override
        public void onResourceReady(T bitmap) {

        }
        @Override
        public void onLoadFailed(Drawable errorDrawable) {

        }
    }

    /**
     * radius is read as dp and rounds all four corners; GlideRoundTransform center-crops on its
     * own before rounding.
     */
    public static void loadImageViewCorners(Context context, String url, ImageView iv, int radius) {
        checkImgTag(iv);

        if (isDestroy(context)) return;

        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(context, radius));

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches url into Glide's caches with no target, keeping both source and result on disk; it
     * runs without the isDestroy check and the try/catch that the other helpers use.
     */
    public static void preLoadImage(Context context, String url) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    /**
     * Contexts that are not Activities always count as alive. Activity.isDestroyed exists only
     * from API 17 (JELLY_BEAN_MR1), so on older devices this returns false.
     */
    public static boolean isDestroy(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    public static void checkImgTag(ImageView im) {
    }
}
