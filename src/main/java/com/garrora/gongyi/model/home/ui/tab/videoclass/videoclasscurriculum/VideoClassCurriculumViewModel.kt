/*
 * Loads one page of a subject's video curriculum through the lazily created repository and posts
 * it to videoclasscurriculumList as a (page, list) pair. Only calls with isShowLoading drive the
 * screen states: loading, then empty, content or error. Each outcome ends in refreshSuccess or
 * refreshDataSuccess.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.videoclasscurriculum

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.VideoClassCurriculumBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel

class VideoClassCurriculumViewModel : BaseViewModel() {

    val videoclasscurriculumList = MutableLiveData<Pair<Int, ArrayList<VideoClassCurriculumBean>>>()

    private val videoclasscurriculumRepository: VideoClassCurriculumRepository by lazy {
        VideoClassCurriculumRepository()
    }

    /**
     * The page number goes to the repository as a string along with PAGE_SIZE, and is echoed back
     * as the first element of the LiveData pair.
     */
    fun getvideoclasscurriculumList(isShowLoading: Boolean, subject_id: String, page: Int) {
        if (isShowLoading) {
            showLoadingView()
        }
        launch({
            val result =
                videoclasscurriculumRepository.getVideoClassCurriculumList(
                    subject_id,
                    page.toString(),
                    PAGE_SIZE.toString()
                )
            var mListSize = 0
            if (isShowLoading) { //数据为空时显示空页面
                // Null data and an empty list both end here. When isShowLoading is false these
                // checks are skipped, so an empty later page shows content and reports size 0.
                if (result.data == null) {
                    refreshSuccess(0)
                    showEmptyView("课程还在路上，请查看其它学科")
                    return@launch
                } else if (result.data?.list.isNullOrEmpty()) {
                    refreshSuccess(0)
                    showEmptyView("课程还在路上，请查看其它学科")
                    return@launch
                }
            }
            showContentView()
            result.data?.run {
                // An empty page posts nothing, so observers keep what they already hold. A page of
                // 3 items posts the pair and reports 3.
                if (!list.isNullOrEmpty()) {
                    videoclasscurriculumList.value = Pair(page, list!!)
                }
                mListSize = if (list.isNullOrEmpty()) {
                    0
                } else {
                    list!!.size
                }
            }
            refreshSuccess(
                mListSize, true
            )
        }, {
            // Only loading calls switch to the error view, while refreshDataSuccess runs on every
            // failure.
            if (isShowLoading) {
                showErrorView(it.sMessage)
            }
            refreshDataSuccess()
        })
    }
}
