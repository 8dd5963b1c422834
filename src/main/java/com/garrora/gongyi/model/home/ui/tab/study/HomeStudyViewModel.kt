/*
 * Tracks which days have a completed study task. The day-keyed map is filled one month at a time
 * from the repository, and upateWeekTitle is signalled after each load. Date clicks and selections
 * are reported as tracking events. setTodyYearAndMonth should run first, because months after the
 * stored year and month are skipped. A loaded month is not fetched again until clearCacheComplet
 * empties the maps.
 */
package com.garrora.gongyi.model.home.ui.tab.study

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.UserPreHelper

class HomeStudyViewModel : BaseViewModel() {
    //以“yyyyMMdd”为键   上报选中日期
    var sensorSelectDay: String? = null
    //通知刷新周标题
    public val upateWeekTitle = MutableLiveData<Boolean>()
    private val homeStudyRepository: HomeStudyRepository by lazy {
        HomeStudyRepository()
    }
    /**
     * Both start at 0, so until setTodyYearAndMonth runs, any positive year is past the limit and
     * skipped.
     */
    var todayYear = 0
    var todayMonth = 0

    //以“yyyyMMdd”为键   true 表示进行当日任务
    public val monthCompletedMap = HashMap<String, Boolean>()
    //以“yyyyMM”为键   true 表示正在请求
    val monthRequestingMap = HashMap<String, Boolean>()

    fun setTodyYearAndMonth(year: Int, month: Int) {
        todayYear = year
        todayMonth = month
    }

    fun getMonthStudyStatus(yearAndMonth: String) {
        // Expects a yyyyM or yyyyMM string. For example, "20245" gives year 2024, month 5 and key
        // "202405", and that key is sent as the date parameter.
        val year = yearAndMonth.substring(0, 4).toInt()
        val month = yearAndMonth.substring(4, yearAndMonth.length).toInt()
        if (year > todayYear) return
        if ((year == todayYear) && (month > todayMonth)) return
        val key = String.format("%d%02d", year, month)
        // The 6-digit month keys share the map with the 8-digit day keys. A present month key
        // means that month was already loaded.
        if (monthCompletedMap[key] != null) return
        monthRequestingMap[key] = true
        launch(
                block = {
                    val result = homeStudyRepository.gettodaystudyGradesList(key)
                    result.data?.run {
                        this.forEach {
                            if (it.task_status == 1) {
                                // Only task_status 1 marks a day complete. Entries with a null
                                // date are skipped.
                                monthCompletedMap[it.date ?: return@forEach] = true
                            }
                        }
                    }
                    monthCompletedMap[key] = true

                    monthRequestingMap[key] = false
                    //通知刷新周标题
                    upateWeekTitle.value = true
                },
                error = { _, _ ->
                    monthRequestingMap[key] = false
                }
        )

    }

    /**
     * 当前日期是否完成
     */
    public fun isCompleteYearMonthDay(year: Int, month: Int, day: Int): Boolean {
        // Presence in the map counts, not the stored value. For example, (2024, 5, 3) checks the
        // key "20240503".
        return monthCompletedMap[getDataByYearMonthDay(year, month, day)] != null
    }

    /**
     * 更新当前日期为完成状态
     */
    public fun updateTodayComplete(year: Int, month: Int, day: Int) {
        monthCompletedMap[getDataByYearMonthDay(year, month, day)] = true
    }

    public fun getCurDeviceGrade(): String {
        return if (LoginServiceProvider.isLogin()) {
            // Falls back to the first-grade label when no user info or grade name is stored.
            UserPreHelper.getInstance().userInfo?.grade_name ?: "一年级"
        } else {
            UserPreHelper.getInstance().touristUserInfo?.grade_name ?: "一年级"
        }
    }

    public fun clearCacheComplet() {
        monthCompletedMap.clear()
        monthRequestingMap.clear()
    }

    private fun getDataByYearMonthDay(year: Int, month: Int, day: Int) =
            String.format("%d%02d%02d", year, month, day)

    //上报选择的时间
    public fun sensorSelectDate(date: String) {
        // Expects three dash-separated numbers. For example, "2024-5-3" yields "20240503"; any
        // other shape throws.
        val  split = date.split("-")
        val year = split[0].toInt()
        val month = split[1].toInt()
        val day = split[2].toInt()
        val selectDay = String.format("%d",year) + String.format("%02d", month) +String.format("%02d", day)
        SensorEvent.trackClickParam("clickDate",
                mapOf("selectedDate" to selectDay))
    }

    //上报选中的时间   避免同一天重复上报
    public fun sensorAndTitleSelected(year: Int, month: Int, day: Int) {
        val selectDay = String.format("%d%02d%02d", year, month, day)
        // Skips the event when the same day is selected again in a row.
        if (selectDay == sensorSelectDay) return
        sensorSelectDay = selectDay
        SensorEvent.trackClickParam("chooseDate",
                mapOf("selectedDate" to selectDay,
                        "completeStatus" to if (isCompleteYearMonthDay(year, month, day)) "done" else "undone"
                ))
    }

}
