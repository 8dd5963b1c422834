/*
 * Shows a toast with ToastUtils after touching the lazy ToastLazyInit, so that object is built
 * once, on the first toast.
 */
package com.garrora.gongyi.sdk.common.util.toast

import com.hjq.toast.ToastUtils

fun showToast(message : String){
    toastLazyInit.run {
        ToastUtils.show(message)
    }
}

// Kotlin callers also write "text".showToast().
@JvmName("showToastOf")
fun String.showToast() = showToast(this)

private val toastLazyInit by lazy {
    ToastLazyInit()
}
