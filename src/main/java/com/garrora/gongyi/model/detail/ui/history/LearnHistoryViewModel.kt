/*
 * Loads the study history for the screen. It shows the loading state, then runs the repository
 * call through the base class's launch. A null or empty list switches to the empty view, and any
 * other list is published to historyList for observers. Failures go to showErrorView with their
 * message.
 */
package com.garrora.gongyi.model.detail.ui.history

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.work.base.component.BaseViewModel

class LearnHistoryViewModel : BaseViewModel() {

    private val historyRepsitory by lazy { LearnHistoryRepsitory() }

    var historyList: MutableLiveData<List<TaskBean>> = MutableLiveData()

    fun getUserStudyTaskList() {
        showLoadingView()
        launch(
            block = {
                val historyBean = historyRepsitory.getUserStudyTaskList()
                if (null == historyBean.data || historyBean.data!!.isEmpty()) {
                    showEmptyView()
                } else {
                    historyList.value = historyBean.data
                }
            },
            error = {
                showErrorView(it.sMessage)
            }
        )
    }

}
