/*
 * Draws a three-axis score chart made of three grey concentric rings, a translucent filled
 * triangle with a dashed outline, a coloured dot on each vertex, the centre score in large type,
 * and each side score with a grey caption near the outer ring. Each vertex sits at a distance from
 * the centre proportional to its 0–100 score. Scores come from XML attributes or from setData.
 * onSizeChanged turns them into vertex and label positions stored in the Point fields, and onDraw
 * only reads those positions. onDraw recolours and resizes the shared score paints while drawing
 * the captions, so it resets their colours at the start of every pass.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil;

public class TalRadarChart extends View {
    private Context context;
    // 外接圆直径与view高度的比例
    private float radiusRatio = 0.6f;

    // 圆环画笔
    private Paint ciclePaint;
    // 背景
    private Paint bgPaint;
    // 中间的分数
    private Paint centerScorePaint;
    // 上侧控制点分数
    private Paint topScorePaint;
    // 左侧控制点分数
    private Paint leftScorePaint;
    // 右侧控制点分数
    private Paint rightScorePaint;
    // 上侧控制点分数
    private int topScore = 0;
    // 左侧控制点分数
    private int leftScore = 0;
    // 右侧控制点分数
    private int rightScore = 0;
    // 中间的分数
    private int centerScore = 0;

    // view大小
    private int mWidth;
    private int mHeight;

    // 外接圆半径
    private float maxCircleRadius;
    // 每个分数的高度
    private int everyScoreHeight;

    // 上侧控制点
    private Point topPoint;
    // 左侧控制点
    private Point leftPoint;
    // 右侧控制点
    private Point rightPoint;


    // 分数背景颜色
    private int scoreBgColor = Color.parseColor("#550BC1F4");

    // 分数尺寸
    private float perScoreTextSize = 18;
    private float bigScoreTextSize = 40;
    /**
     * Given in sp here; the constructor converts it to pixels once, after init, and only onDraw
     * reads it, as the grey caption size.
     */
    private int textSize = 13;
    private Typeface fangzhengTypeface;

    /**
     * Points on the outer ring (maxCircleRadius) at the same angles as the three vertices; numbers
     * and captions are placed from these, so they stay put while the vertices move with the
     * scores.
     */
    private Point topTextPoint;
    private Point leftTextPoint;
    private Point rightTextPoint;

    public TalRadarChart(Context context) {
        this(context, null);
    }

    public TalRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Loaded before init() because init hands this font to all four score paints.
        fangzhengTypeface = ResourcesCompat.getFont(getContext(), R.font.fangzheng_cuyuan);
        initAttrs(attrs);
        init();
        textSize = DeviceUtil.sp2px(textSize);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TalRadarChart);
        leftScore = ta.getColor(R.styleable.TalRadarChart_left_score, leftScore);
        topScore = ta.getColor(R.styleable.TalRadarChart_top_score, topScore);
        rightScore = ta.getColor(R.styleable.TalRadarChart_right_score, rightScore);
        scoreBgColor = ta.getColor(R.styleable.TalRadarChart_score_bg_color, scoreBgColor);
        ta.recycle();
    }

    private void init() {
        ciclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        centerScorePaint.setTypeface(fangzhengTypeface);
        topScorePaint.setTypeface(fangzhengTypeface);
        leftScorePaint.setTypeface(fangzhengTypeface);
        rightScorePaint.setTypeface(fangzhengTypeface);


        ciclePaint.setColor(Color.parseColor("#DDDDDD"));
        // Six pixels on, six off, phase 1; only bgPaint uses it, so only the triangle outline is
        // dashed.
        DashPathEffect dpe = new DashPathEffect(new float[]{6, 6}, 1);
        bgPaint.setStrokeWidth(DeviceUtil.dip2px(context, 2));
        bgPaint.setPathEffect(dpe);
        ciclePaint.setStyle(Paint.Style.STROKE);
        ciclePaint.setStrokeWidth(DeviceUtil.dip2px(context, 1));

        // Converted in place, so these fields hold pixels from here on; running init a second time
        // would scale them again.
        perScoreTextSize = dpToPixel(context, perScoreTextSize);
        bigScoreTextSize = dpToPixel(context, bigScoreTextSize);

        centerScorePaint.setTextAlign(Paint.Align.CENTER);
        centerScorePaint.setTextSize(bigScoreTextSize);

        topScorePaint.setTextAlign(Paint.Align.CENTER);
        topScorePaint.setTextSize(perScoreTextSize);

        leftScorePaint.setTextAlign(Paint.Align.RIGHT);
        leftScorePaint.setTextSize(perScoreTextSize);

        rightScorePaint.setTextAlign(Paint.Align.LEFT);
        rightScorePaint.setTextSize(perScoreTextSize);

        topPoint = new Point();
        leftPoint = new Point();
        rightPoint = new Point();

        // 文字
        topTextPoint = new Point();
        leftTextPoint = new Point();
        rightTextPoint = new Point();
    }

    /**
     * Scales by densityDpi / 160; at 480 dpi the factor is 3, so 18 becomes 54 px and 40 becomes
     * 120 px.
     */
    public static float dpToPixel(Context context, float dp) {
        return dp * (getDisplayMetrics(context).densityDpi / 160.0f);
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        mHeight = getHeight();

        // For a 500 px tall view, 500 × 0.6 / 2 gives an outer radius of 150.
        maxCircleRadius = mHeight * radiusRatio / 2;

        // With height 500 and topScore 80, topRadius is 120 and topPoint.y is (500 − 240) / 2 =
        // 130, which is 120 above the centre line at 250.
        float topRadius = maxCircleRadius * topScore / 100;
        topTextPoint.x = topPoint.x = mWidth / 2;
        topPoint.y = (int) (mHeight - topRadius * 2) / 2;

        topTextPoint.y = (int) (mHeight - maxCircleRadius * 2) / 2;

        float leftRadius = maxCircleRadius * leftScore / 100;
        // Simplifies to centre x minus r·cos30 and centre y plus r·sin30, placing the vertex 30°
        // below horizontal on the left; for width 400, height 500 and leftScore 50, r is 75, x is
        // 200 − 64.95 → 135 and y is 250 + 37.5 → 287 after truncation.
        leftPoint.x = (int) (leftRadius - leftRadius * Math.cos(Math.toRadians(30))
                + (mWidth - leftRadius * 2) / 2);
        leftPoint.y = (int) (leftRadius + leftRadius * Math.sin(Math.toRadians(30))
                + (mHeight - leftRadius * 2) / 2);

        leftTextPoint.x = (int) (maxCircleRadius - maxCircleRadius * Math.cos(Math.toRadians(30))
                + (mWidth - maxCircleRadius * 2) / 2);
        leftTextPoint.y = (int) (maxCircleRadius + maxCircleRadius * Math.sin(Math.toRadians(30))
                + (mHeight - maxCircleRadius * 2) / 2);

        float rightRadius = maxCircleRadius * rightScore / 100;
        // Mirror of the left formula: centre x plus r·cos30 with the same y, so equal left and
        // right scores give symmetric vertices.
        rightPoint.x = (int) (rightRadius + rightRadius * Math.cos(Math.toRadians(30))
                + (mWidth - rightRadius * 2) / 2);
        rightPoint.y = (int) (rightRadius + rightRadius * Math.sin(Math.toRadians(30))
                + (mHeight - rightRadius * 2) / 2);

        rightTextPoint.x = (int) (maxCircleRadius + maxCircleRadius * Math.cos(Math.toRadians(30))
                + (mWidth - maxCircleRadius * 2) / 2);
        rightTextPoint.y = (int) (maxCircleRadius + maxCircleRadius * Math.sin(Math.toRadians(30))
                + (mHeight - maxCircleRadius * 2) / 2);


        Rect rect = new Rect();
        // Height of "90" measured with topScorePaint at whatever size it has now; setData resets
        // that paint to perScoreTextSize before calling here, because onDraw leaves it at 30 sp.
        topScorePaint.getTextBounds("90", 0, 2, rect);
        everyScoreHeight = rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 更换颜色
        bgPaint.setColor(calcBgColor(centerScore));
        centerScorePaint.setColor(calcColor(centerScore));
        topScorePaint.setColor(calcColor(topScore));
        leftScorePaint.setColor(calcColor(leftScore));
        rightScorePaint.setColor(calcColor(rightScore));

        // 平移画布
        canvas.save();
        // Moves the origin to the view centre so the rings can be drawn at 0,0; restore undoes it
        // before the triangle, which uses absolute coordinates.
        canvas.translate(mWidth / 2, mHeight / 2);
        // 画圆
        canvas.drawCircle(0, 0, mHeight / 2 / 3 * radiusRatio, ciclePaint);
        // 画圆
        canvas.drawCircle(0, 0, mHeight / 2 / 3 * 2 * radiusRatio, ciclePaint);
        // 画圆
        canvas.drawCircle(0, 0, mHeight / 2 / 3 * 3 * radiusRatio, ciclePaint);
        // 恢复画布
        canvas.restore();

        // 画线
        canvas.save();
        // The same path is filled and then stroked with bgPaint, giving a translucent fill and a
        // dashed edge, both coloured from the centre score.
        bgPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(topPoint.x, topPoint.y);
        path.lineTo(leftPoint.x, leftPoint.y);
        path.lineTo(rightPoint.x, rightPoint.y);
        path.close();
        canvas.drawPath(path, bgPaint);
        bgPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, bgPaint);
        canvas.restore();

        // 画三个控制点
        canvas.save();
        // These paints keep the default fill style, so each vertex gets a solid 10 px disc in its
        // own score's colour.
        canvas.drawCircle(topPoint.x, topPoint.y, 10f, topScorePaint);
        canvas.drawCircle(rightPoint.x, rightPoint.y, 10f, rightScorePaint);
        canvas.drawCircle(leftPoint.x, leftPoint.y, 10f, leftScorePaint);
        canvas.restore();
        // 画中间分数
        canvas.save();
        canvas.translate(mWidth / 2, mHeight / 2);
        Rect rect = new Rect();
        centerScorePaint.getTextBounds("90", 0, 2, rect);
        // Baseline is half the height of "90" below the centre, so a two-digit centre score sits
        // vertically centred.
        canvas.drawText(centerScore + "", 0, rect.height() / 2, centerScorePaint);
        canvas.restore();
        // 画分数
        canvas.save();
        topScorePaint.setColor(Color.parseColor("#999999"));
        topScorePaint.setTextSize(textSize);
        // The caption sits 10 px above the top of the outer ring; the number goes one
        // everyScoreHeight plus 10 px higher still.
        canvas.drawText("流畅分", topTextPoint.x, topTextPoint.y - 10, topScorePaint);

        topScorePaint.setColor(calcColor(topScore));
        // 30 sp for the number; topScorePaint stays at this size after the pass ends, which is why
        // setData resets it.
        topScorePaint.setTextSize(DeviceUtil.sp2px(30));
        canvas.drawText(topScore + "", topTextPoint.x,
                topTextPoint.y - 10 - everyScoreHeight - 10, topScorePaint);

        // Size is set again each pass because the previous pass left this paint at caption size.
        leftScorePaint.setTextSize(DeviceUtil.sp2px(30));
        // The left paint is right-aligned, so the number ends 30 px left of the anchor; the
        // caption goes everyScoreHeight + 10 px lower. The right paint is left-aligned and starts
        // 30 px to the right instead.
        canvas.drawText(leftScore + "", leftTextPoint.x - 30, leftTextPoint.y, leftScorePaint);
        leftScorePaint.setColor(Color.parseColor("#999999"));
        leftScorePaint.setTextSize(textSize);
        canvas.drawText("发音分", leftTextPoint.x - 30,
                leftTextPoint.y + everyScoreHeight + 10, leftScorePaint);

        rightScorePaint.setTextSize(DeviceUtil.sp2px(30));
        canvas.drawText(rightScore + "", rightTextPoint.x + 30, rightTextPoint.y, rightScorePaint);

        rightScorePaint.setColor(Color.parseColor("#999999"));
        rightScorePaint.setTextSize(textSize);
        canvas.drawText("完整分", rightTextPoint.x + 30,
                rightTextPoint.y + everyScoreHeight + 10, rightScorePaint);
        canvas.restore();
    }

    /**
     * 设置分数
     *
     * @param score
     */
    public void setData(int[] score) {
        // Reads index 0 as the centre score, 1 as left, 2 as top and 3 as right. An array shorter
        // than four entries throws.
        centerScore = score[0];
        leftScore = score[1];
        topScore = score[2];
        rightScore = score[3];
        // Restores the measuring size so onSizeChanged computes everyScoreHeight the same way as
        // at first layout.
        topScorePaint.setTextSize(perScoreTextSize);
        // Vertex positions depend on the scores, so they are recomputed at the current size before
        // invalidate schedules the redraw.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    private int calcColor(int score) {
        int textColor;
        // Three bands: above 80, 70 through 80, and below 70; a score of exactly 80 falls in the
        // middle band.
        if (score > 80) {
            textColor = Color.parseColor("#FF4CAF50");
        } else if (score >= 70) {
            textColor = Color.parseColor("#FFFFC107");
        } else {
            textColor = Color.parseColor("#FFF44336");
        }
        return textColor;
    }

    private int calcBgColor(int score) {
        int textColor;
        // Same thresholds as calcColor, but with alpha 0x66, so the triangle fill stays
        // translucent.
        if (score > 80) {
            textColor = Color.parseColor("#664CAF50");
        } else if (score >= 70) {
            textColor = Color.parseColor("#66FFC107");
        } else {
            textColor = Color.parseColor("#66F44336");
        }
        return textColor;
    }
}
