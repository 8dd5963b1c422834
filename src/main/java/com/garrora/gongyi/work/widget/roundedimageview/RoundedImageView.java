/*
 * Clips the image to a rounded rectangle on every draw. The radius is read once in the
 * constructor, in pixels, and onDraw rebuilds the clip path from the current width and height
 * before the image itself is drawn.
 */
package com.garrora.gongyi.work.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to a rounded rectangle; the corner radius comes from android:radius in the
 * layout (none: square corners).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        // getDimension turns the layout's dp or other unit into px; a missing attribute gives 0.
        cornerRadius = a.getDimension(0, 0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0f) {
            // Rebuilt on each draw so a size change is picked up; the path and rect are reused
            // fields, so onDraw allocates nothing.
            clipPath.reset();
            bounds.set(0f, 0f, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
