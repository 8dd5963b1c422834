package com.garrora.gongyi.model.com.ui.webview

import androidx.lifecycle.LifecycleOwner
import com.garrora.gongyi.work.base.component.BaseViewModel

/**
 * The web page keeps its own state, so there is no data here for the activity to observe.
 */
class ComWebViewViewModel : BaseViewModel() {

    fun observe(owner: LifecycleOwner) {}
}
