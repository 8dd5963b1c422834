/*
 * Loads the gold-position course list through the repository and turns the outcome into page-state
 * calls (loading, empty, content, error, refresh finished) and a LiveData update that the activity
 * observes.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.HomeGoldClass
import com.garrora.gongyi.work.base.component.BaseViewModel

class GoldPositionViewModel : BaseViewModel() {


    /**
     * The first value of the Pair is a page number, and this loader only ever posts 1, so
     * observers replace their list.
     */
    val myCollectList = MutableLiveData<Pair<Int, List<HomeGoldClass>>>()

    // 创建数据仓库
    private val myCollectRepository by lazy { GoldPositionRepository() }




    /**
     * A true flag is a visible first or retry load that drives full-screen views; false is a
     * pull-down or load-more that only ends the refresh.
     */
    fun getGoldClassList( isShowLoading: Boolean,course_ids:String) {
        if (isShowLoading)

            showLoadingView()

        launch({
            val classList = myCollectRepository.getGoldClassList(course_ids).data
            if (isShowLoading) {
                // The empty view is shown only for visible loads; a silent refresh with no rows
                // keeps the rows already on screen.
                if (classList.isNullOrEmpty()) {
                    refreshSuccess(0)
                    showEmptyView()
                    return@launch
                }
            }
            showContentView()

            if (!classList.isNullOrEmpty()) {
                myCollectList.value = Pair(1, classList)
                disableLoadMore()
            }

            refreshSuccess(if (!classList.isNullOrEmpty()) classList.size else 0, true)
        }, {
            if (isShowLoading) {
                showErrorView(it.sMessage)
            }
            // On failure the refresh indicator is still ended, even when no error view is shown.
            refreshDataSuccess()
        })
    }


}
