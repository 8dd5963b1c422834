/*
 * Loads a video's detail and playlist into VideoDetailViewModel and then switches the page state.
 * A non-empty course id is first exchanged for a resource id, and the detail request follows.
 * Recorded videos take their list from the detail; other videos fetch a separate catalog. Model
 * fields are set only when data is found, and views change only when isShowLoadingView is true.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.detail.entity.video.CourseResource
import com.garrora.gongyi.model.detail.entity.video.VideoDetailInfo
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadNetVideoList(
    model: VideoDetailViewModel,
    resourceId: String,
    courseId: String,
    videoClaId: String,
    isShowLoadingView: Boolean
) {
    var needResourceId = resourceId
    if (!TextUtils.isEmpty(courseId)) {
        //有课程id时先换取对应的视频id
        val courseResult = model.videoDetailRepository.videoIdByCourseId(courseId)
        // A failed cast throws and aborts the load; a null resource_id becomes an empty string
        // instead of falling back to resourceId.
        needResourceId = (courseResult.data as CourseResource).resource_id.orEmpty()
    }
    // Awaited right after it starts, so the detail and catalog requests run one after another, not
    // in parallel.
    val detailService = async {
        model.videoDetailRepository.videoDetailInfo(needResourceId)
    }
    val detailResult = detailService.await()
    val mResult = detailResult.data as? VideoDetailInfo?
    if (model.isRecordedVideo(videoClaId)) {
        // A null detail, a missing xue_er_si, or an empty list all lead to the empty view.
        if (mResult?.xue_er_si?.list?.isNotEmpty() == true) {
            model.videoId = needResourceId
            model.claId = videoClaId
            (model.videoDetail as MutableLiveData<VideoDetailInfo?>).value = detailResult.data as? VideoDetailInfo?
            model.isResetPlay = true
            model.isBottomScroll = true
            //数据转化
            model.xueErsiDataConvert(mResult.xue_er_si!!.list)
            if (isShowLoadingView) {
                model.showContentView()
            }
        } else {
            if (isShowLoadingView) {
                model.showEmptyView()
            }
        }
    } else {
        val cService = async {
            model.videoDetailRepository.videoList(
                needResourceId,
                "", PAGE_SIZE
            )
        }
        val cResult = cService.await()
        // A result that is not a list is treated as null, which leads to the empty view.
        val catalogList = cResult.data as? List<VideoListItem>?
        if (!catalogList.isNullOrEmpty()) {
            if (detailResult.data != null) {
                model.videoId = needResourceId
                model.claId = videoClaId
                model.isResetPlay = true
                model.isBottomScroll = true
                (model.videoDetail as MutableLiveData<VideoDetailInfo?>).value = detailResult.data as? VideoDetailInfo?
                model.videoList.value = if (model.isTodayStudySource) {
                    model.filterSource(catalogList)
                } else {
                    catalogList
                }
                if (isShowLoadingView) {
                    model.showContentView()
                }
                // Runs after videoList is published and uses the claId assigned above.
                model.initPreloadData(model.claId)

            } else {
                if (isShowLoadingView) {
                    model.showEmptyView()
                }
            }

        } else {
            if (isShowLoadingView) {
                model.showEmptyView()
            }
        }

    }
}
