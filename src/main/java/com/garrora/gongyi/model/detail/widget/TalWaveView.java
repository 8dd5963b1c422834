/*
 * Draws 37 vertical bars across the width. Each bar gets a random length symmetric about the
 * vertical centre, scaled by the voice level passed to setVoice. Every invalidate picks fresh
 * random lengths. The bars repeat a five-bar pattern of full, reduced and further reduced maximum
 * lengths.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class TalWaveView extends View {
    private Paint mPaint;
    // left stand x
    private int statX;
    // width
    private int mWidht;
    private int mHeight;
    // 每条线占用的宽度
    private int block;
    private int lineWidth = 8;
    private int ratio = 16;
    // 线数量
    private int lineNum = 37;
    /**
     * Level used until setVoice is first called.
     */
    private int voiceSize = 80;

    /**
     * Voice level at which a full-strength bar may reach the whole half-height.
     */
    private int maxVoice = 50;
    private float perOffset;

    public TalWaveView(Context context) {
        this(context, null);
    }

    public TalWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(Color.parseColor("#0BC1F4"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        mWidht = width - getPaddingLeft() - getPaddingRight();
        mHeight = height - getPaddingTop() - getPaddingBottom();

        // Width per bar; the integer division leaves any remainder unused at the right, for
        // example 370 px gives blocks of 10.
        block = mWidht / lineNum;
        statX = block / 2 - lineWidth / 2;

        // Pixels per voice unit from the centre outward; a height of 200 gives 2, so a voice of 25
        // allows 50 px each way.
        perOffset = mHeight * 1.0f / 2 / maxVoice;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lineNum; i++) {
            int offset = (int) (voiceSize * perOffset);
            // 取出5的余数，
            if (i % 5 == 4 || i % 5 == 1) {
                offset *= 0.8;
            } else if (i % 5 == 3 || i % 5 == 2) {
                offset *= 0.4;
            }

            // A negative voice gives a negative offset, which is replaced with 5 so nextInt gets a
            // positive bound.
            offset = offset < 0 ? 5 : offset;
            try {
                // nextInt picks a half-length in [0, offset), and the line runs that far above and
                // below the centre line.
                int offset1 = new Random().nextInt(offset);
                canvas.drawLine(statX + block * i, mHeight / 2 - offset1,
                        statX + block * i, mHeight / 2 + offset1, mPaint);
            } catch (Exception e) {
                // offset 为 0 时 nextInt 会抛异常, 跳过这条线
            }

        }

    }

    public void setVoice(int voice) {
        this.voiceSize = voice;
        invalidate();
    }
}
