/*
 * Image view that clips its drawing to a rounded rectangle, with the rounded corners chosen by a
 * bit mask. The constructor reads the radius (in dp, converted to px) and the mask from XML
 * attributes, and initCorner copies the radius into the per-corner array. onDraw builds a clip
 * path from that array and rebuilds it only when the view size changes. A view made with the
 * context-only constructor keeps every radius at zero, so its corners stay square.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.user.fusion.R;

/**
 * 裁剪图片的圆角效果
 */

public class CornerImageView extends AppCompatImageView {
    private int width;
    private int height;
    private Path mPath;
    /**
     * Holds an x and a y radius for each corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private float[] radius = new float[8];

    /**
     * 圆角半径
     */
    private int mRadius;

    /**
     * 圆角类型，即哪几脚需要圆角，总共四脚
     */
    private int mCorners;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);

        // The attribute is read as a whole number of dp; at density 2.0 a value of 8 becomes 16
        // px.
        mRadius = Dp2Px(context, typedArray.getInt(R.styleable.CornerImageView_talacc_cornerRadius, 0));
        mCorners = typedArray.getInt(R.styleable.CornerImageView_talacc_cornerType, 0);
        typedArray.recycle();
        initCorner();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue dp
     * @return px
     */
    public int Dp2Px(Context context, float dpValue) {
        final float scaleDisplay = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scaleDisplay + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 画布剪切，实现圆角效果
         */
        if (getWidth() != width || getHeight() != height) {
            width = getWidth();
            height = getHeight();
            mPath = new Path();
            mPath.addRoundRect(new RectF(0, 0, width, height), radius, Path.Direction.CW);// Path.Direction.CW 顺时针绕
        }
        if (mPath != null) {
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }

    /**
     * 初始化需要圆角的脚
     */
    private void initCorner() {
        // Bit 0 rounds top-left, bit 1 top-right, bit 2 bottom-right and bit 3 bottom-left. For
        // example, a mask of 5 (bits 0 and 2) rounds only top-left and bottom-right.
        if ((mCorners & 0x01 << 0) != 0) {
            radius[0] = mRadius;
            radius[1] = mRadius;
        }

        if ((mCorners & 0x01 << 1) != 0) {
            radius[2] = mRadius;
            radius[3] = mRadius;
        }

        if ((mCorners & 0x01 << 2) != 0) {
            radius[4] = mRadius;
            radius[5] = mRadius;
        }

        if ((mCorners & 0x01 << 3) != 0) {
            radius[6] = mRadius;
            radius[7] = mRadius;
        }
    }
}
