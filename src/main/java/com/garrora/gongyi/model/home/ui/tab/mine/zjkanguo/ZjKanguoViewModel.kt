/*
 * Fetches one page through ZjKanguoRepository and switches between the loading, empty, content and
 * error views. Non-empty pages are published on zjkanguoList as a (page, rows) pair. isShowLoading
 * marks a first load or a retry, and only in that mode can an empty or failed reply show the empty
 * or error view.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.ZjkanguoBean
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel

class ZjKanguoViewModel : BaseViewModel(){
    private val zjkanguoRepository by lazy {
        ZjKanguoRepository()
    }
    /**
     * first is the requested page number and second holds its rows. A pair is only posted when its
     * list is not empty.
     */
    val zjkanguoList = MutableLiveData<Pair<Int,ArrayList<ZjkanguoBean>>>()
    fun getzjkanguoList(isShowLoading: Boolean, page: Int) {
        if (isShowLoading) showLoadingView()
        launch({
            val result = zjkanguoRepository.getZjkanguoList(page.toString())
            val data = result.data
            var list:List<ZjkanguoBean>?=null
            // The empty checks apply only in loading mode. A pull-down or load-more that returns
            // no rows simply posts nothing.
            if (isShowLoading) {
                if (data == null) {
                    refreshSuccess(0)
                    showEmptyView()
                    return@launch
                }
                list = data.list
                if (list.isNullOrEmpty()) {
                    refreshSuccess(0)
                    showEmptyView()
                    return@launch
                }
            }
            showContentView()
            if (null != data&&null!=data.list&&data.list!!.isNotEmpty()) {
                var listBeen = data.list!!
                zjkanguoList.setValue(Pair(page,listBeen))
            }
            // The row count goes to refreshSuccess even when it is zero, so an empty page 4
            // reports 0.
            refreshSuccess((data?.list?.size ?: 0), true)
        }, {
            // The failure is treated as a ResponeThrowable so its sMessage can be read, and the
            // error view shows only in loading mode.
            it as ResponeThrowable
            if (isShowLoading) showErrorView(it.sMessage)
            refreshDataSuccess()
        })
    }

}
