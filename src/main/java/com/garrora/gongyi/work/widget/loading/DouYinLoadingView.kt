/*
 * One animator drives a fraction that runs from 0 to 1 and back for as long as it runs; each
 * update stores the fraction and redraws. onDraw moves the two balls in opposite directions
 * between two rest centres. At fraction 0 each ball is at its own centre, and at 1 they have
 * swapped. Detaching cancels the animation without resetting the fraction.
 */
package com.garrora.gongyi.work.widget.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Two balls that keep swapping places while started; stop() puts them back at rest.
 */
class DouYinLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val radius = 6 * resources.displayMetrics.density
    private val gap = 4 * resources.displayMetrics.density
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF0050") }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#00F2EA") }
    private var fraction = 0f

    /**
     * With REVERSE, each 700 ms pass goes one way, and the interpolator slows the balls at both
     * ends of the swap.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 700
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun start() {
        // isStarted keeps a repeated call from restarting the swap from 0 while it is already
        // running.
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        animator.cancel()
        // Resetting the fraction puts each ball back at its own rest centre, which the cancel on
        // detach does not do.
        fraction = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    /**
     * The size leaves room for two balls side by side with the gap between them: radius 6 dp and
     * gap 4 dp give 28 by 12 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((4 * radius + gap).toInt(), widthMeasureSpec),
            resolveSize((2 * radius).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        // Rest centres sit one radius plus half the gap either side of the middle; in a 28 dp wide
        // view they are 6 dp and 22 dp from the left.
        val start = width / 2f - (gap / 2 + radius)
        val end = width / 2f + (gap / 2 + radius)
        // The right ball is drawn first, so the left one passes over it while they cross.
        canvas.drawCircle(end + (start - end) * fraction, cy, radius, rightPaint)
        canvas.drawCircle(start + (end - start) * fraction, cy, radius, leftPaint)
    }
}
