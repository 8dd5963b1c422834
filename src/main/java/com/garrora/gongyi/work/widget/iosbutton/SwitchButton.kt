/*
 * Draws the whole switch itself in onDraw, using isChecked and the current size. There is no
 * animation, so after a toggle the knob jumps straight across on the next redraw.
 */
package com.garrora.gongyi.work.widget.iosbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton

/**
 * iOS-style switch: a rounded track with a white knob, on the right and coloured while checked.
 * A click toggles isChecked before the click listener runs.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CompoundButton(context, attrs) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        // Making the view clickable lets CompoundButton's click handling, which does the toggling,
        // run on taps.
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size is 51x31 dp; an exact or at-most spec can override it through
        // resolveSize.
        setMeasuredDimension(
            resolveSize((51 * density).toInt(), widthMeasureSpec),
            resolveSize((31 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (isChecked) Color.parseColor("#00A0E9") else Color.parseColor("#E5E5E5")
        canvas.drawRoundRect(track, radius, radius, paint)
        val knobRadius = radius - 2 * density
        paint.color = Color.WHITE
        // The knob centre sits one radius in from the left edge when unchecked and from the right
        // edge when checked. In a 51x31 dp view it moves between x 15.5 and 35.5 dp, with radius
        // 13.5 dp.
        canvas.drawCircle(if (isChecked) width - radius else radius, radius, knobRadius, paint)
    }
}
