/*
 * A RelativeLayout that intercepts horizontal drags above the height topContentY and keeps them
 * from its children. The down position is stored, and each later move is compared against it using
 * the system touch slop.
 */
package com.garrora.gongyi.model.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.abs

class HomeTodayStudyContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var touchSlop = 0
    /**
     * With the default 0, only a move with a negative y can be intercepted.
     */
    var topContentY = 0

    private var x1 = 0f
    private var y1 = 0f

    init {

        // 获取TouchSlop值
        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // For example, with a slop of 8 and a down at x=100, a move to x=109 is intercepted but a
        // move to x=105 is not.
        if (ev.action == MotionEvent.ACTION_MOVE && (abs(ev.x - x1) > touchSlop) && ev.y < topContentY) {
            // 触点在头布局高度之上，并且x轴超过了最小滑动距离，拦截左右滑动
            return true
        }
        // Stored when the touch starts, so the slop test measures movement since the touch
        // started.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            x1 = ev.x
            y1 = ev.y
        }
        return super.onInterceptTouchEvent(ev)
    }

}
