/*
 * Fetches one LiveNewVideoBean by id through XwLiveLookRepository inside launch, publishes it to
 * xwlivelookList, and shows a loading dialog, an empty view or an error toast around the request.
 */
package com.garrora.gongyi.model.home.ui.tab.live.look

import androidx.lifecycle.MutableLiveData

import com.garrora.gongyi.model.home.ui.entity.LiveNewVideoBean
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel

class XwLiveLookViewModel : BaseViewModel() {

    val xwlivelookList = MutableLiveData<LiveNewVideoBean>()

    private val videoclassRepository: XwLiveLookRepository by lazy { XwLiveLookRepository() }

    fun getxwlivelookList(id: String?) {
        showLoadingDialog()
        launch({
            // A null id is sent as an empty string, because orEmpty replaces null with "".
            val data: XwNewResult<LiveNewVideoBean> = videoclassRepository.getsubscribeList(id.orEmpty())
            // Observers get a value only when data is non-null; otherwise xwlivelookList keeps its
            // earlier value and the empty view is shown.
            if (data.data != null) {
                xwlivelookList.value = data.data
                hideLoadingDialog()
            } else {
                showEmptyView()
            }
        }, { throwable: ResponeThrowable ->
            showToastMessage(throwable.sMessage)
        })
    }
}
