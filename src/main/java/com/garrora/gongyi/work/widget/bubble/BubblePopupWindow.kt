package com.garrora.gongyi.work.widget.bubble

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows a bubble view just below an anchor, its arrow pointing at the anchor's centre. A touch
 * outside dismisses it.
 */
class BubblePopupWindow(context: Context) : PopupWindow(context) {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setBubbleView(view: View) {
        contentView = view
    }

    /**
     * [bubble] is the BubbleLayout inside the bubble view; type tells which selector opened it and
     * does not change the placement.
     */
    fun show(bubble: BubbleLayout, anchor: View, type: Int) {
        val content = contentView ?: return
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        val anchorCenter = location[0] + anchor.width / 2
        val x = (anchorCenter - content.measuredWidth / 2).coerceIn(0, maxOf(0, screenWidth - content.measuredWidth))
        bubble.arrowX = (anchorCenter - x - bubble.left).toFloat()
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.height)
    }
}
