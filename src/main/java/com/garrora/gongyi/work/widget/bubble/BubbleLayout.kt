/*
 * Draws one path with white paint and a light shadow. The path is a rounded rectangle starting
 * arrowHeight below the top, plus a triangle whose tip touches the top edge at arrowX, clamped to
 * stay clear of the corners. Extra top padding keeps the children under the arrow, and the bubble
 * is drawn before them.
 */
package com.garrora.gongyi.work.widget.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A white rounded bubble with an arrow on its top edge; the children sit inside the bubble.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val arrowHeight = 8 * density
    private val cornerRadius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(2 * density, 0f, 0f, Color.parseColor("#33000000"))
    }
    private val path = Path()
    private val body = RectF()

    /**
     * Distance of the arrow tip from the left edge; negative centres it.
     */
    var arrowX = -1f
        set(value) {
            field = value
            invalidate()
        }

    init {
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false)
        setPadding(paddingLeft, paddingTop + arrowHeight.toInt(), paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val inset = 2 * density
        // The 2 dp inset leaves room for the shadow on the sides and bottom.
        body.set(inset, arrowHeight, width - inset, height - inset)
        // Example at density 2 and width 300: arrowHeight and cornerRadius are 16, so the tip lies
        // in 32..268. An arrowX of -1 gives 150, and an arrowX of 10 gives 32.
        val tip = (if (arrowX < 0) width / 2f else arrowX).coerceIn(cornerRadius + arrowHeight, width - cornerRadius - arrowHeight)
        path.reset()
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW)
        path.moveTo(tip - arrowHeight, arrowHeight)
        path.lineTo(tip, 0f)
        path.lineTo(tip + arrowHeight, arrowHeight)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
