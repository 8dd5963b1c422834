package com.garrora.gongyi.work.widget.flowlayout

import android.content.Context
import android.util.AttributeSet

/**
 * A FlowLayout whose children are the views of its [adapter], rebuilt each time one is set.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlowLayout(context, attrs) {

    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.let { for (i in 0 until it.count) addView(it.createView(this, i)) }
        }
}
