package com.garrora.gongyi.sdk.common.util.toast

import android.app.Application
import com.garrora.gongyi.sdk.common.context.Applications
import com.hjq.toast.ToastUtils

/** Creating it sets up the toast library with the Application, before the first toast. */
class ToastLazyInit {
    init {
        ToastUtils.init(Applications.context() as Application)
    }
}
