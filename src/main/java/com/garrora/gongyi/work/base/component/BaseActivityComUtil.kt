/*
 * Reflection helpers for orientation handling on API 26 and for view cleanup.
 * isTranslucentOrFloating asks the hidden ActivityInfo check whether the theme's window attributes
 * mark the context as translucent or floating. fixOrientation resets the activity's stored
 * orientation, and traverse strips drawables from a view tree. Each one catches Exception and
 * prints it instead of throwing.
 */
package com.garrora.gongyi.work.base.component

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.view.ViewGroup
import android.widget.ImageView

fun isTranslucentOrFloating(context: Context): Boolean {
    var result = false
    try {
        val styleableClass = Class.forName("com.android.internal.R\$styleable")
        // Reads the internal Window attribute array. If the class or field is missing, the outer
        // catch leaves the result false.
        val windowStyleable = styleableClass.getField("Window")[null] as IntArray
        val typedArray = context.obtainStyledAttributes(windowStyleable)
        try {
            val getMethod = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            getMethod.isAccessible = true
            result = getMethod.invoke(null, typedArray) as Boolean
            getMethod.isAccessible = false
        } finally {
            // Recycled in finally, so the typed array is released even when the invocation throws.
            typedArray.recycle()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

fun fixOrientation(activity: Activity): Boolean {
    try {
        val activityClazz = Activity::class.java
        val aInfoFld = activityClazz.getDeclaredField("mActivityInfo")
        aInfoFld.isAccessible = true
        val activityInfo = aInfoFld[activity] as ActivityInfo
        // Changes the activity's own ActivityInfo in place. The result is true only when the field
        // was found and written.
        activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        aInfoFld.isAccessible = false
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}


fun traverse(root: ViewGroup?) {

    if (null == root) { //如果viewGroup为null，则直接返回，不进行回收
        return
    }
    try {
        // Only descendants are cleared and the root keeps its own background. An exception stops
        // the walk, and views already visited stay cleared.
        for (i in 0 until root.childCount) {
            val childView = root.getChildAt(i)
            if (childView is ViewGroup) {
                //如果viewGroup的子view还是ViewGroup，则递归调用
                childView.setBackground(null)
                traverse(childView)
            } else {
                //将View的背景设置为null
                childView?.setBackground(null)
                if (childView is ImageView) {
                    childView.setImageDrawable(null)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
