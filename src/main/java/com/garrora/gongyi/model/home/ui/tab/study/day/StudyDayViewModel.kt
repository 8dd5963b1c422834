/*
 * Loads one day's study tasks and the daily score through the repository inside BaseViewModel's
 * launch, then publishes the results to LiveData. Task loading also switches the page between
 * loading, content, empty and error views. The isPullLoad flag decides whether failures use
 * full-page views or only a toast. It also reports study clicks as analytics events.
 */
package com.garrora.gongyi.model.home.ui.tab.study.day

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTaskBean
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseViewModel

class StudyDayViewModel : BaseViewModel() {
    var isNeedRequestData: Boolean = false
    /**
     * Set only when a non-empty task list arrives, so empty or failed loads keep the earlier
     * value.
     */
    val todayStudyDataList: MutableLiveData<TodayStudyTask?> = MutableLiveData()
    /**
     * Updated only for positive scores, so a zero score leaves the earlier value in place.
     */
    val score: MutableLiveData<Int?> = MutableLiveData()

    private val studyDayRepository: StudyDayRepository by lazy { StudyDayRepository() }

    /**
     * 获取首页数据
     */
    fun getTodayStudyData(isPullLoad: Boolean, year: Int, month: Int, day: Int) {
        // Zero-pads month and day, so month 3 and day 7 become "03" and "07".
        val date = String.format("%d-%02d-%02d", year, month, day)

        //自动加载还是主动加载
        if (!isPullLoad) {
            // Pull loads skip the full-page loading view.
            showLoadingView()
        }
        // The error block receives the thrown failure, and its sMessage is shown to the user.
        launch(block = {
            val result = studyDayRepository.gettodayStudyDataList(date)
            if (result.data != null || result.data != null) {
                // Null data, a null list and an empty list all fall through to the empty view.
                if (result.data!!.list != null && result.data!!.list!!.isNotEmpty()) {
                    // The list is already known to be non-empty here, so the list size is passed
                    // as the count.
                    refreshSuccess(if (result.data == null || result.data!!.list == null) 0 else result.data!!.list!!.size, true)
                    showContentView()
                    todayStudyDataList.value = result.data
                    // Returning early skips the empty view below.
                    return@launch
                }
            }
            //列表有无数据显示
            showEmptyView("去看看其他课程吧")
        }, error = {
            if (!isPullLoad) {
                // An automatic load shows a full-page error view, while a pull load keeps the
                // current content and only shows a toast.
                showErrorView("我们还在继续努力加载中，请重试")
            } else {
                showToastMessage(it.sMessage)
            }
        })
    }

    fun sensorGoStudy(item: TodayStudyTaskBean) {
        // Sends six of the item's fields as event properties under the "goStudy" click event.
        val map = mapOf(
            "video_ID" to item.id,
            "video_name" to item.cla_name,
            "course_ID" to item.course_id,
            "course_name" to item.course_name,
            "brand_ID" to item.brand_id,
            "brand_name" to item.brand_name
        )
        SensorEvent.trackClickParam("goStudy", map)
    }

    /**
     * 获取当日积分数据
     */
    fun getScroe() {
        launch(block = {
            val result = studyDayRepository.getScroe()
            if (result.data != null) {
                // Only positive scores are published, and a failure only shows a toast.
                if (result.data!!.score > 0) {
                    score.value = result.data!!.score
                }
            }
        }, error = {
            showToastMessage(it.sMessage)
        })
    }

}
