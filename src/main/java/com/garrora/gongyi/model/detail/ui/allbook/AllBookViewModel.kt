package com.garrora.gongyi.model.detail.ui.allbook

import androidx.lifecycle.MutableLiveData

import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.work.base.component.BaseViewModel

class AllBookViewModel : BaseViewModel() {
    private val allBookRepository: AllBookRepository by lazy { AllBookRepository() }
    var bookList = MutableLiveData<List<TaskBean>>()

    //通过年级id查询包含的书单集合
    fun getBookListByGrade(grade: Int) {
        showLoadingView()
        launch({
            val resultBean = allBookRepository.getBookListByGrade(grade)
            // Null or empty data shows the empty view and leaves bookList at its previous value.
            if (resultBean.data.isNullOrEmpty()) {
                showEmptyView()
            } else {
                showContentView()
                bookList.value=resultBean.data
            }
        },{
            // Failures from the repository land here.
            showErrorView(it.sMessage)
        })
    }
}
