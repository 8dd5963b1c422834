/*
 * Loads a date's study summary and task list through two concurrent repository calls, then
 * publishes them through the two LiveData fields while switching between loading, content and
 * error views. getTodayStudyData is the first load with full loading and error screens. onPullDown
 * reloads the same data and reports refresh success or failure instead. onSaveInstanceState writes
 * held data and the list's scroll position into a Bundle.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudydata

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTaskBean
import com.garrora.gongyi.work.base.component.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TodayStudyDataViewModel : BaseViewModel() {
    val todayStudyDataList = MutableLiveData<TodayStudyTask>()
    val todayStudyRlvList = MutableLiveData<MutableList<TodayStudyTaskBean>>()

    //懒加载
    private val todayStudyRepository by lazy { TodayStudyDataRepository() }

    /**
     * 异步获取todayStudy数据
     *  @param date 日期
     */
    fun getTodayStudyData(date: String) {
        showLoadingView()
        val handler = CoroutineExceptionHandler { _, _ ->
            showErrorView("我们还在继续努力加载中，请重试")
        }
        // The coroutine is tied to the ViewModel's lifetime, and an exception from either fetch
        // ends up in the handler, which shows the error view.
        viewModelScope.launch(handler) {
            val likeResultAsync =
                async { todayStudyRepository.gettodayStudyDataList(date.toString()) }
            val rlvResultAsync = async { todayStudyRepository.gettodayStudyRlvList(date.toString()) }
            // Both requests are already started here, so awaiting them one after the other still
            // lets them overlap.
            val result = likeResultAsync.await()
            val result1 = rlvResultAsync.await()
            // If only one response has data, the content view is shown but neither LiveData
            // changes, so observers keep their previous values.
            if (result.data == null && result1.data == null) {
                showErrorView("我们还在继续努力加载中，请重试")
                return@launch
            }
            showContentView()
            if (result.data != null && result1.data != null) {
                todayStudyDataList.value = result.data
                todayStudyRlvList.value = result1.data!!.list
            }
        }

    }

    /**
     * 下拉刷新
     */
    fun onPullDown(date: String) {
        val handler = CoroutineExceptionHandler { _, _ ->
            refreshFail(1)
        }
        // An exception thrown in this block goes to the handler, which calls refreshFail(1)
        // instead of showing the error view.
        viewModelScope.launch(handler) {
            //异步获取api数据
            val goodclassResultAsync = async { todayStudyRepository.gettodayStudyDataList(date) }
            val rlvResultAsync = async { todayStudyRepository.gettodayStudyRlvList(date) }
            //获取今日学习数据
            val result = goodclassResultAsync.await()
            //获取列表数据
            val result1 = rlvResultAsync.await()

            // Refresh is reported successful before the values are posted, and here both LiveData
            // fields are set without a null check.
            refreshDataSuccess()
            todayStudyDataList.value = result.data
            todayStudyRlvList.value = result1.data!!.list
        }
    }


    /**
     * 保存数据和滚动位置
     */
    fun onSaveInstanceState(outState: Bundle, recyclerview: RecyclerView?) {
        if (todayStudyDataList.value != null) {
                outState.putParcelableArrayList(
                    "todaystudydatalist",
                    todayStudyDataList.value as ArrayList<out Parcelable>
                )
        }
        // 滚动位置
        if (recyclerview != null) {
            val layMag = recyclerview.layoutManager
            if (layMag != null) {
                // The first attached child gives both the pixel offset and the adapter position,
                // so a restore can scroll back to the same spot; with no attached child nothing is
                // saved.
                val c = layMag.getChildAt(0)
                if (c != null) {
                    outState.putInt("lastOffset", c.top)
                    outState.putInt("lastPosition", layMag.getPosition(c))
                }
            }
        }
    }

}
