/*
 * Image view tinted through a colour filter that reflects a score, with the score drawn in white
 * at its centre. The tint starts as translucent white. setScore picks one of three tints by band
 * and redraws, and a score of 0 hides the number.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.garrora.gongyi.model.detail.R;

public class TalScoreImageView extends AppCompatImageView {
    private Paint textPaint;
    private int color;
    private Rect textRect;
    private int mWidth;
    private int mHeight;
    private int mScore;

    public TalScoreImageView(Context context) {
        this(context, null);
    }

    public TalScoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        color = Color.parseColor("#80ffffff");
        // Tint used until the first setScore call with a positive value.
        setColorFilter(color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.fangzheng_cuyuan));

        textRect = new Rect();
        // Height of "0" is measured once and used to centre the number's baseline vertically.
        textPaint.getTextBounds("0", 0, 1, textRect);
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
        if (mScore != 0) {
            // Baseline is half the padded height plus half the digit height, which centres the
            // glyphs rather than their baseline.
            canvas.drawText(mScore + "", mWidth / 2, mHeight / 2 + textRect.height() / 2, textPaint);
        }
    }

    public void setScore(int score) {
        mScore = score;
        // Bands are 80 and up, 70–79 and 1–69; a score of 0 or below matches none of them, so the
        // previous tint is kept.
        if (score >= 80) {
            color = Color.parseColor("#CC33B919");
        } else if (score >= 70) {
            color = Color.parseColor("#CCFF8B00");
        } else if (score > 0) {
            color = Color.parseColor("#CCFF6254");
        }

        setColorFilter(color);

        invalidate();
    }
}
