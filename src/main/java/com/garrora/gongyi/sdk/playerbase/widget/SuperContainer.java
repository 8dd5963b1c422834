/*
 * Stacks the video surface and the cover views in one FrameLayout: the surface is added first, and
 * each cover's view goes above it. Touches that no cover view consumes reach onTouchEvent and pass
 * through a GestureDetector. From there they go out to every registered cover as taps, double taps
 * and scrolls, followed by onEndGesture when the gesture ends. Aspect ratio and video size are
 * stored on the inner SurfaceView, whose onMeasure shrinks it to that ratio inside the space it is
 * given.
 */
package com.garrora.gongyi.sdk.playerbase.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;
import com.garrora.gongyi.sdk.playerbase.render.AspectRatio;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's view: the picture (a SurfaceView fitted by the aspect ratio) with the covers on
 * top. Touches no cover view takes become gestures handed to every cover.
 */
public class SuperContainer extends FrameLayout {

    private final RenderView mRenderView;
    private final List<BaseCover> mCovers = new ArrayList<>();
    private final GestureDetector mGestureDetector;

    public SuperContainer(Context context) {
        super(context);
        mRenderView = new RenderView(context);
        // The surface is added before any cover, so FrameLayout draws it beneath them. CENTER puts
        // the shrunken surface in the middle.
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Each dispatch loops over a copy, so a cover may add or remove covers while
                // handling the event. A single tap is reported only after the double-tap wait
                // passes without a second tap.
                for (BaseCover c : new ArrayList<>(mCovers)) c.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (BaseCover c : new ArrayList<>(mCovers)) c.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (BaseCover c : new ArrayList<>(mCovers)) c.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        });
    }

    public SurfaceHolder getRenderHolder() {
        return mRenderView.getHolder();
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mRenderView.mAspectRatio = aspectRatio;
        mRenderView.requestLayout();
    }

    public void setVideoSize(int width, int height) {
        mRenderView.mVideoWidth = width;
        mRenderView.mVideoHeight = height;
        mRenderView.requestLayout();
    }

    public void addCover(BaseCover cover) {
        mCovers.add(cover);
        addView(cover.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeCover(BaseCover cover) {
        mCovers.remove(cover);
        removeView(cover.getView());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onEndGesture is sent on every lift or cancel, whether or not a tap or scroll was
        // reported.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (BaseCover c : new ArrayList<>(mCovers)) c.onEndGesture();
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this container.
        return true;
    }

    private static final class RenderView extends SurfaceView {

        AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
        int mVideoWidth;
        int mVideoHeight;

        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Example at 16:9 with 1080 by 1920 given: 1080 is not above 1920 × 16/9, so height
            // becomes 1080 / (16/9) = 607. With 2340 by 1080 given, width becomes 1080 × 16/9 =
            // 1920. A ratio of 0 (fit mode with no video size yet) keeps the full space.
            float ratio = mAspectRatio == AspectRatio.AspectRatio_16_9 ? 16f / 9
                    : mVideoWidth > 0 && mVideoHeight > 0 ? (float) mVideoWidth / mVideoHeight : 0;
            if (ratio > 0 && width > 0 && height > 0) {
                if (width > height * ratio) width = (int) (height * ratio);
                else height = (int) (width / ratio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
