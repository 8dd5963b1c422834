/*
 * Loads one page of replay courses through PlaybacklistRepository and publishes it with its page
 * number in playbackList. Around the request it calls the base view model's loading, empty,
 * content and error views and its refresh callbacks.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.playbacklist

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.LiveCourseNewBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel

class PlaybacklistViewModel : BaseViewModel() {
    /**
     * Set only when the page has at least one item, so an empty page leaves the previous pair
     * unchanged.
     */
    val playbackList = MutableLiveData<Pair<Int, ArrayList<LiveCourseNewBean>>>()
    private val playbackRepository by lazy {
        PlaybacklistRepository()
    }


    /**
     * isShowLoading marks a load that owns the full-screen views; when it is false, only the list
     * and the refresh callbacks are updated.
     */
    fun getplaybackList(isShowLoading: Boolean,  playback: String,page: Int) {
        if (isShowLoading) {
            showLoadingView()
        }

        launch({
            val result = playbackRepository.getplaybackList(
                playback = playback,
                page = page.toString(),
                page_size = PAGE_SIZE.toString()
            )
            val result1 = result.data
            // On a shown load, a null body or empty list ends here with a zero count and the empty
            // view, and the content view is never shown.
            if (isShowLoading && (result1 == null || result1.list.isNullOrEmpty()) ) {
                refreshSuccess(0)
                showEmptyView("\u5f53\u524d\u6682\u65e0\u76f4\u64ad\u56de\u653e\u8bfe\u7a0b")
                return@launch
            }
            showContentView()
            if (result1 != null && !result1.list.isNullOrEmpty()) {
                playbackList.value = Pair(page, result1.list!!)
            }
            // Reports how many items arrived: 20 items gives refreshSuccess(20, true), and a null
            // or empty list gives refreshSuccess(0, true).
            refreshSuccess((if (result1?.list.isNullOrEmpty()) 0 else result1!!.list!!.size).toInt(),true)
        }, {
            // A failed silent load keeps the current screen and only ends the refresh.
            if (isShowLoading) {
                showErrorView("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u67e5\u770b\u7f51\u7edc")
            }
            refreshDataSuccess()
        })
    }

}
