/*
 * Drives the new live-course screen. It loads schedule or playback pages through
 * LiveCourseRepository and publishes them, together with subscription results, through LiveData.
 * Loads flagged isShowLoading switch the page between loading, empty, content and error views.
 * Paging loads only finish the refresh. Failures come through launch's second lambda: an error
 * view for the list, or a toast for subscribing.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.livecourse

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.LiveCourseNewBean
import com.garrora.gongyi.sdk.common.LIVE_PAGE_SIZE
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel

/**
 *
 *
 * 新直播ViewModel层
 *
 */
class LiveCourseViewModel : BaseViewModel() {

    /**
     * The first value of the pair is the requested page number, so observers know which page the
     * list belongs to.
     */
    val livenewcourseList: MutableLiveData<Pair<Int, ArrayList<LiveCourseNewBean>?>> =
        MutableLiveData()

    val subscribe: MutableLiveData<Int> =
        MutableLiveData()

    //回放，预约新直播数据
    private val livenewcourseRepository: LiveCourseRepository by lazy {
        LiveCourseRepository()
    }

    //定义timeStamp
    var timeStamp: Long = 0

    fun getlivenewcourseList(
        isShowLoading: Boolean,
        playback: String,
        page: Int
    ) {
        if (isShowLoading) {
            showLoadingView()
        }
        launch({

            val livenewcoursebean = livenewcourseRepository.getlivenewcourseList(
                playback, page.toString(), LIVE_PAGE_SIZE.toString()
            )

            // Empty or missing data shows the empty view only for loading-style requests. Paging
            // requests fall through with a count of 0.
            if (isShowLoading) {
                if (livenewcoursebean.data == null) {
                    refreshSuccess(0)
                    showEmptyView("当前暂无直播，请查看直播回放")
                    return@launch
                } else if (livenewcoursebean.data!!.list.isNullOrEmpty()) {
                    refreshSuccess(0)
                    showEmptyView("当前暂无直播，请查看直播回放")
                    return@launch
                }
            }
            showContentView()
            // LiveData is updated only with a non-empty list. An empty later page leaves the
            // previous value and timeStamp untouched.
            if (livenewcoursebean.data != null && !livenewcoursebean.data!!.list.isNullOrEmpty()) {
                timeStamp = livenewcoursebean.data!!.timestamp
                livenewcourseList.value = Pair(page, livenewcoursebean.data!!.list)
            }
            refreshSuccess(livenewcoursebean.data?.list?.size ?: 0, true)
        }, {
            // Paging failures show no error view and only end the refresh.
            if (isShowLoading) showErrorView(it.sMessage)
            refreshDataSuccess()
        })
    }

    fun getsubscribe(videoid: String, position: Int) {

        launch({
            val coursesubscribe = livenewcourseRepository.getsubscribeList(videoid)
            if (coursesubscribe.data != null) {
                // The item position is posted whenever data is non-null, so a false result is
                // posted too.
                subscribe.value = position
            }
        }, {

            showToastMessage(it.sMessage)
        })
    }

}
