/*
 * Drives account destruction from the UI. A loading dialog is shown before the repository call and
 * hidden on both outcomes. Success toasts a fixed message and flips isDestorySuccess; failure
 * toasts the ResponeThrowable's sMessage.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.setting

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel

class XwMineSettingViewModel: BaseViewModel() {

    val isDestorySuccess = MutableLiveData<Boolean>()

    private val repository: XwMineSettingRepository by lazy {
        XwMineSettingRepository()
    }

    fun destoryAccount() {
        showLoadingDialog()
        launch({
            val response = repository.destoryAccount()
            hideLoadingDialog()
            showToastMessage("注销成功")
            // This class only ever sets the value to true, so observers can treat any emission as
            // success.
            isDestorySuccess.value = true

        }, { e ->
            val responeThrowable = e as ResponeThrowable
            hideLoadingDialog()
            showToastMessage(responeThrowable.sMessage)
        })
    }

}
