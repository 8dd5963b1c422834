/*
 * Loads collection pages for the screen and picks which state view it shows. Each request runs
 * inside launch. A non-empty result is posted to myCollectList as a (page, list) pair, and
 * refreshSuccess or refreshDataSuccess reports the outcome to the refresh control.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.mycollect

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.MineMyCollectBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel

class MyCollectViewModel : BaseViewModel() {
    /**
     * 我的收藏列表（页码, 数据）
     */
    val myCollectList = MutableLiveData<Pair<Int, ArrayList<MineMyCollectBean>?>>()

    /**
     * 网络请求
     */
    private val myCollectRepository by lazy { MyCollectRepository() }


    /**
     * When isShowLoading is true (first load or retry), an empty result shows the empty view and
     * stops. On pull-down or load-more, an empty page still shows content and reports a count of
     * 0.
     */
    fun getmyCollectList(isShowLoading: Boolean, page: Int) {
        if (isShowLoading)
            showLoadingView()
        launch({
            val testJsonConvert = myCollectRepository.getMyCollectList("$page","$PAGE_SIZE")
            if (isShowLoading) {
                if ((testJsonConvert.data == null || testJsonConvert.data!!.list == null || testJsonConvert.data!!.list!!.isEmpty())) {
                    refreshSuccess(0)
                    showEmptyView()
                    return@launch
                }
            }
            showContentView()
            // Only non-empty pages are posted, so the observer's page number only moves when data
            // arrives.
            if(testJsonConvert.data != null && testJsonConvert.data!!.list != null && !testJsonConvert.data!!.list!!.isEmpty()) {
                myCollectList.setValue(Pair(page,testJsonConvert.data!!.list))
            }
            // For example, 10 returned items give refreshSuccess(10, true), and a missing or empty
            // list gives refreshSuccess(0, true).
            refreshSuccess(if (testJsonConvert.data != null && testJsonConvert.data!!.list != null && !testJsonConvert.data!!.list!!.isEmpty()) testJsonConvert.data!!.list!!.size else 0,true)
        }, { ex ->
            if (isShowLoading)
                // The error view appears only on the loading path. Pull-down and load-more errors
                // only end the refresh.
                showErrorView(ex.sMessage)

            refreshDataSuccess()

        })


    }
}
