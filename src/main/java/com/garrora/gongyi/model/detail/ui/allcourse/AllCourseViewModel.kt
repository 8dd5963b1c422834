/*
 * Loads one book's tasks for the list screen. It first shows the loading view, then either the
 * empty view when the response data is null or empty, the list through courseList, or the error
 * view with the failure message.
 */
package com.garrora.gongyi.model.detail.ui.allcourse

import androidx.lifecycle.MutableLiveData

import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.work.base.component.BaseViewModel

class AllCourseViewModel : BaseViewModel() {
    private val allCourseRepository by lazy { AllCourseRepository() }
    var courseList = MutableLiveData<List<TaskBean>>()

    fun getAllUserTaskInfoByBookId(bookId: String) {
        showLoadingView()
        launch(
            {
                val response = allCourseRepository.getAllUserTaskInfoByBookId(bookId)
                if (response.data.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    courseList.value = response.data
                }

            },
            {
                showErrorView(it.sMessage)
            }
        )
    }
}
