/*
 * Draws a score followed by a small "分" suffix, both rotated −15° about the centre, sitting above
 * an underline bitmap. The bitmap and the text colour follow the score band. calcColor sets both
 * textColor and mBitmapId as a side effect, so it has to run before the first draw; init runs it
 * with the default score of 64. setScore repeats it and redraws.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.sdk.common.ext.DeviceKtKt;

public class TalScoreText extends View {
    private Paint mScorePaint;
    private Context mContext;
    private Paint msmallScorePaint;
    private int mHeight;
    private int mWidth;
    private int scoreTextSize = 30;
    private int smallScoreTextSize = 13;
    private int gap = 2;

    private int textColor;
    private int mScore = 64;

    /**
     * Assigned only inside calcColor; onDraw decodes this resource on every pass.
     */
    private int mBitmapId;

    private Rect rect;

    public TalScoreText(Context mContext) {
        this(mContext, null);
    }

    public TalScoreText(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        mScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        msmallScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mScorePaint.setTextSize(DeviceKtKt.getDpToSp(scoreTextSize));
        msmallScorePaint.setTextSize(DeviceKtKt.getDpToSp(smallScoreTextSize));

        // Converted from dp to px once here; afterwards gap is used as a pixel spacing.
        gap = DeviceKtKt.getDpToPx(gap);

        textColor = calcColor(mScore);
        // 设置分数字体颜色
        mScorePaint.setColor(textColor);
        msmallScorePaint.setColor(textColor);
        mScorePaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/buding.ttf"));
        msmallScorePaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/buding.ttf"));

        rect = new Rect();
        // Bounds of "90" are measured at score size before centre alignment is set; rect.right
        // then serves as a fixed x for the suffix, so the suffix does not move with the number of
        // digits.
        mScorePaint.getTextBounds("90", 0, 2, rect);

        mScorePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w - getPaddingLeft() - getPaddingRight();
        mHeight = h - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), mBitmapId);
        // Bitmap starts at a quarter of the padded width, with its bottom edge on the padded
        // bottom.
        canvas.drawBitmap(bitmap1, mWidth / 4,
                mHeight - bitmap1.getHeight(), null);
        canvas.save();
        // Pivot is the padded centre; only the two texts are rotated, and restore undoes the
        // rotation before onDraw returns.
        canvas.rotate(-15f, mWidth / 2, mHeight / 2);
        // Score is centred at one third of the width with its baseline gap px above the bitmap's
        // top; the suffix shares that baseline and uses the default left alignment.
        canvas.drawText(mScore + "", mWidth / 3,
                mHeight - bitmap1.getHeight() - gap, mScorePaint);
        canvas.drawText("分", rect.right + gap * 3,
                mHeight - bitmap1.getHeight() - gap, msmallScorePaint);
        canvas.restore();
    }

    public void setScore(int score) {
        mScore = score;
        textColor = calcColor(mScore);

        mScorePaint.setColor(textColor);
        msmallScorePaint.setColor(textColor);

        invalidate();
    }

    private int calcColor(int score) {
        // Bands are 80 and up, 70–79, and below 70, each with its own colour and underline
        // drawable.
        if (score >= 80) {
            textColor = getResources().getColor(R.color.score_green);
            mBitmapId = R.drawable.score_line_green;
        } else if (score >= 70) {
            textColor = getResources().getColor(R.color.score_orange);
            mBitmapId = R.drawable.score_line_juse;
        } else {
            textColor = getResources().getColor(R.color.score_red);
            mBitmapId = R.drawable.score_line_red;
        }
        return textColor;
    }
}
