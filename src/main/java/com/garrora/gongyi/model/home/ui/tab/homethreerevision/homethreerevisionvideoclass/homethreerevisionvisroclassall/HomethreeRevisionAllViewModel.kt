/*
 * Fetches one page of video courses for a classify id and sort order from the repository, then
 * posts it to observers as a page-number and list pair. The loading, empty, content and error
 * views and the refresh callbacks from BaseViewModel report the state of each request.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClass
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClassBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel

class HomethreeRevisionAllViewModel: BaseViewModel() {
    // 视频课列表
    val homethreerevisionallList = MutableLiveData<Pair<Int, ArrayList<HomethreeRevisionTwoClassBean>>>()

    // 视频课仓库
    private val homethreerevisionallRepository by lazy { HomethreeRevisionAllRepository() }

    fun gethomepagenewvideoclassList(isShowLoading: Boolean, classify_id: String, page: Int,sort:String) {
        if (isShowLoading) {
            showLoadingView()
        }
        launch({
            val result = homethreerevisionallRepository.getthreeRevisionAllList(classify_id,page.toString(), PAGE_SIZE.toString(), sort)
            // The empty checks run only when the loading view was shown, so a silent refresh or
            // load-more with no data falls through to the content view.
            if (isShowLoading) {
                if (result.data == null) {
                    refreshSuccess(0, false)
                    showEmptyView("课程还在路上，请查看其它学科")
                    return@launch
                }
                if ((result.data as HomethreeRevisionTwoClass).list.isNullOrEmpty()) {
                    refreshSuccess(0, false)
                    showEmptyView("课程还在路上，请查看其它学科")
                    return@launch
                }
            }
            showContentView()
            // A non-empty page is posted, and so is an empty first page, so observers can replace
            // the rows shown before.
            if ((result.data != null && !(result.data as HomethreeRevisionTwoClass).list.isNullOrEmpty()) || page == 1) {
                homethreerevisionallList.value =
                    Pair(page, result.data?.list ?: ArrayList())
            }
            // The count is 0 when data or its list is null or empty, otherwise the list size; a
            // page of 10 courses passes 10.
            refreshSuccess(
                if (result.data == null || (result.data as HomethreeRevisionTwoClass).list.isNullOrEmpty()) {
                    0
                } else {
                    (result.data as HomethreeRevisionTwoClass).list!!.size
                }, true
            )
        }, {
            // The error view replaces the screen only on calls that showed loading, while
            // refreshDataSuccess runs in both cases.
            if (isShowLoading) {
                showErrorView("我们还在继续努力加载中，请重试")
            }
            refreshDataSuccess()
        })
    }
}
