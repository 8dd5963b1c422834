/*
 * Runs keyword search, loads the search history and clears it through a lazily created repository,
 * publishing each result to LiveData for observers. Each call goes through launch with a success
 * block and an error block, and the search also drives the page state and ends pull-to-refresh
 * through base-class helpers.
 */
package com.example.model_search.ui

import androidx.lifecycle.MutableLiveData
import com.example.model_search.entity.XwSearchBean
import com.example.model_search.entity.XwSearchHistory
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.work.base.component.BaseViewModel

class XwSearchViewModel : BaseViewModel() {
    /**
     * The first value is the page that was requested, so observers can tell which page the list
     * belongs to.
     */
    val searchList = MutableLiveData<Pair<Int, ArrayList<XwSearchBean>?>>()//搜索结果
    val searchhistoryList = MutableLiveData<ArrayList<XwSearchHistory>?>()//搜索历史记录
    val searchhistoryclear = MutableLiveData<XwNewResult<Any>?>()//清空搜索历史记录
    private val xwSearchRepository by lazy {
        XwSearchRepository()
    }

    /**
     * 搜索结果
     */
    fun getSearch(isShowLoading: Boolean, keyword: String, page: Int) {
        if (isShowLoading) {
            showLoadingView()
        }

        launch({
            val result =
                xwSearchRepository.getSearchList(keyword, page.toString(), PAGE_SIZE.toString())
            val list = result.data?.list
            // An empty first load (loading shown) ends here on the empty view; without loading, an
            // empty page falls through to the content view.
            if (isShowLoading && list.isNullOrEmpty()) {
                refreshSuccess(0)
                showEmptyView("")
                disablePullDown()
                return@launch
            }
            showContentView()
            if (!list.isNullOrEmpty()) {
                disablePullDown()
                // Only non-empty lists are posted, so observers never get an empty page.
                searchList.value = Pair(page, list)
            }
            // For example, 20 items give refreshSuccess(20, true), and a null list gives 0.
            refreshSuccess(if (!list.isNullOrEmpty()) list.size else 0, true)
        }, {
            disablePullDown()
            //error回调 处理加载失败
            if (isShowLoading) {
                // The error view replaces content only when loading was shown; otherwise only the
                // refresh state ends.
                showErrorView(it.sMessage)
            }
            refreshDataSuccess()
        })

    }

    /**
     * 搜索历史记录
     */
    fun getsearchhistoryList() {
        launch({
            var result = xwSearchRepository.getSearchhistoryList()
            if (result.data != null) {
                searchhistoryList.value = result.data
            }
        }, {
            //error回调 处理加载失败
            showToastMessage(it.sMessage)
        })
    }
    /**
     * 清空搜索历史记录
     */
    fun getsearchhistoryclear() {
        launch({
            var result = xwSearchRepository.getSearchhistoryclear()
            if (result.data != null) {
                // The whole result is posted, not just its data.
                searchhistoryclear.value = result
            }
        }, {
            //error回调 处理加载失败
            showToastMessage(it.sMessage)
        })
    }
}
