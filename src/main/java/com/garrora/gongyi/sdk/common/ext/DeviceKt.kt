/*
 * Converts dp and sp to pixels with the application's display metrics, read afresh on each call,
 * and looks up colours and the screen width. The dp results are truncated toward zero, so 2.5 dp
 * at density 3 gives 7 px, while getDpToSp returns the unrounded float.
 */
package com.garrora.gongyi.sdk.common.ext

import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garrora.gongyi.sdk.common.context.Applications

private val metrics get() = Applications.context().resources.displayMetrics

/** dp to px, for Java (DeviceKtKt.getDpToPx(20)) and Kotlin (getDpToPx(20)). */
fun getDpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()

/** 2.5f.getDpToPx(), 16.getDpToPx() */
fun Number.getDpToPx(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), metrics).toInt()

/** 24.dpToPx */
val Int.dpToPx: Int
    /**
     * The JvmName lets Java call this getter as DeviceKtKt.dpToPx(24).
     */
    @JvmName("dpToPx") get() = getDpToPx(this)

fun getDpToSp(sp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Applications.context(), id)

fun getScreentWidth(): Int = metrics.widthPixels
