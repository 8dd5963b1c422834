/*
 * Loads one page of video-class rows through the repository inside launch and switches the screen
 * between the loading, empty, error and content views. Each result is published as a (page, rows)
 * pair on homepagenewvideoclassList. updateData lets a caller post a list directly and, when
 * noMoreData is true, shows the no-more footer and turns off load-more.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewvideoclass

import androidx.lifecycle.MutableLiveData

import com.garrora.gongyi.model.home.ui.entity.HomepageNewVideoClassBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel

class HomepageNewVideoClassViewModel : BaseViewModel(){
    //视频课列表数据
    val homepagenewvideoclassList = MutableLiveData<Pair<Int, ArrayList<HomepageNewVideoClassBean>?>>()

    /**
     * Built on first use, so the view model creates no repository until a request is made.
     */
    private val homepagenewvideoclassRepository by lazy { HomepageNewVideoclassRepository() }

    /**视频课列表请求 */
    fun gethomepagenewvideoclassList(isShowLoading: Boolean, subject_id: String, page: Int,sort : String) {
        if (isShowLoading) {
            showLoadingView()
        }
        launch({
            // Page and page size are sent as strings, for example page 2 becomes "2".
            val result = homepagenewvideoclassRepository.getHomepageNewVideoclassList(subject_id,page.toString(), PAGE_SIZE.toString(),sort)
            val data = result.data
            //列表数据为空时显示空数据视图
            if (isShowLoading) {
                // The empty checks run only for loading requests; a silent request with no rows
                // falls through to the content view instead.
                when {
                    data == null -> {
                        refreshSuccess(0)
                        showEmptyView("课程还在路上，请查看其它学科")
                        return@launch
                    }
                    data.list == null || data.list!!.isEmpty() -> {
                        refreshSuccess(0)
                        showEmptyView("课程还在路上，请查看其它学科")
                        return@launch
                    }
                }
            }
            showContentView()
            // A non-empty page is posted, and so is an empty first page, so observers can
            // replace the rows shown before.
            if ((data?.list != null && data.list!!.isNotEmpty()) || page == 1) {
                homepagenewvideoclassList.value = Pair(page, data?.list ?: ArrayList())
            }
            // Reports how many rows arrived: a 20-row page passes 20, and a null or empty list
            // passes 0.
            refreshSuccess(if ((data?.list == null || data.list!!.isEmpty())) 0 else data.list!!.size, true)
        }, {
            if (isShowLoading) {
                showErrorView("我们还在继续努力加载中，请重试")
            }
            // Runs on every failure, whether or not the error view was shown.
            refreshDataSuccess()
        })
    }

    fun updateData(page: Int, data: ArrayList<HomepageNewVideoClassBean>?, noMoreData: Boolean) {
        if (noMoreData) {
            // Setting the footer flag is paired with disabling load-more, so no further pages are
            // requested.
            isAddFooterNoMoreData().value = noMoreData
            disableLoadMore()
        }
        homepagenewvideoclassList.value = Pair(page, data)
    }
}
