/*
 * Inflates a layout resource with this ViewGroup's layout params, but does not attach the view to
 * it.
 */
package com.garrora.gongyi.work.widget.recycleviewadapter.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
