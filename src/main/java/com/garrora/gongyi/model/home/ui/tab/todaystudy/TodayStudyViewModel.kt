/*
 * Loads the today-study calendar list for the current grade and publishes it, with the grade name,
 * through LiveData for the screen. gettodaystudyList takes the grade from the logged-in user's
 * cached info, from cached tourist info, or, for a visitor with neither, from a locally saved
 * visitor grade id. If grade data is missing, the grade selection page opens instead of a load.
 * The visitor path first changes the grade on the server and refreshes the tourist info, then
 * calls gettodaystudyList again, which now finds tourist info and fetches the list. Each list
 * response's server time is kept here and in preferences, where changeTalGrade reads it.
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.home.ui.entity.TodayStudyCalendarBean
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper

class TodayStudyViewModel : BaseViewModel() {
    /**
     * Set only by realGetTodayStudy, and only when a response carries non-null data.
     */
    private val todaystudyRevisionGradesList = MutableLiveData<List<TodayStudyCalendarBean>>()

    fun getTodaystudyRevisionGradesList(): MutableLiveData<List<TodayStudyCalendarBean>> =
        todaystudyRevisionGradesList


    /**
     * Set just before each fetch starts, so the name can show while the list is still loading.
     */
    private val gradle = MutableLiveData<String>()
    fun getGradle(): MutableLiveData<String> {
        return gradle
    }

    /**
     * Starts at 0 and is overwritten by every list response, including ones whose data is null.
     */
    private var serverTime = 0

    private val todaystudyRevisionRepository: TodayStudyRepository by lazy { TodayStudyRepository() }

    private val userComRepository: UserComRepository by lazy { UserComRepository() }

    fun getServerTime(): Int {
        return serverTime
    }

    fun setServerTime(serverTime: Int) {
        this.serverTime = serverTime
    }


    /**
     * Both the grade id and the grade name must be non-empty, or the select-grade page opens and
     * nothing loads. For example, a visitor with no tourist info and a saved visitor grade id goes
     * through changeTalGrade. That path ends by calling this method again.
     */
    fun gettodaystudyList(date: String) {
        if (LoginServiceProvider.isLogin()) {
            val userInfo = UserPreHelper.getInstance().userInfo
            if (userInfo == null || TextUtils.isEmpty(userInfo.tb_grade_id)
                || TextUtils.isEmpty(userInfo.grade_name)
            ) {
                goSelectGradePage()
            } else {
                gradle.value = userInfo.grade_name ?: "一年级"
                realGetTodayStudy(userInfo.tb_grade_id ?: "2", date)
            }
        } else {
            val touristUserInfo = UserPreHelper.getInstance().touristUserInfo
            if (touristUserInfo == null) {
                // No cached visitor info: fall back to the grade the visitor picked locally
                val string =SettingPrefHelper.getInstance().visitorGradeId
                if(TextUtils.isEmpty(string)) {
                    goSelectGradePage()
                }else{
                    changeTalGrade(string,date)

                }
            } else {
                if (TextUtils.isEmpty(touristUserInfo.grade_name)
                    || TextUtils.isEmpty(touristUserInfo.tb_grade_id)
                ) {
                    goSelectGradePage()
                } else {
                    gradle.value = touristUserInfo.grade_name ?: "一年级"
                    realGetTodayStudy(touristUserInfo.tb_grade_id ?: "2", date)
                }
            }
        }
    }

    private fun changeTalGrade(visitorGradeId: String,date: String) {
            showLoadingView()
            // Reads the saved server time, not the field, and multiplies it by 1000; a saved 5
            // gives 5000.
            val modifyTime: Long = UserPreHelper.getInstance().serverTime.toLong() * 1000
            // The visitor grade id must be numeric text, because toInt runs after the loading view
            // is already shown.
            userComRepository
                .changeTalGrade(
                    modifyTime, visitorGradeId.toInt(),
                    object : EditTalCallBack {
                        override fun onSuccess(modify_time: Long) {
                            // The stored modify time is what changeUserGrade passes to getUserInfo
                            // as udcUserInfoTime.
                            UserPreHelper.getInstance().modifyUdcUserInfoTime(modify_time)
                            changeUserGrade(SettingPrefHelper.getInstance().visitorPerfenceIds,date)
                        }

                        override fun onError(msg: String) {
                            showErrorView(msg)
                        }
                    }
                )
    }



    /**
     * Subject preferences are sent only when the id string is non-empty, but user info is always
     * refreshed. The tourist info must be saved before gettodaystudyList runs again. Otherwise
     * that call would find no tourist info and take the visitor-grade branch again.
     */
    fun changeUserGrade(
        preference_subject_ids: String,
        date: String
    ) {
        launch({
            val paramsMap: MutableMap<String, String> = HashMap()
            paramsMap["preference_subject_ids"] = preference_subject_ids
            if (!TextUtils.isEmpty(preference_subject_ids)) {
                userComRepository.changeTouristUserInfo(paramsMap)
            }
            val result: XwNewResult<User> =
                userComRepository.getUserInfo(UserPreHelper.getInstance().udcUserInfoTime)
            // Returning here saves nothing and skips the reload, so the flow ends with a toast
            // and the error view instead of loading with an empty grade.
            if (result.data == null ||
                TextUtils.isEmpty(result.data.grade_name) ||
                TextUtils.isEmpty(result.data.tb_grade_id)
            ) {
                showToastMessage("修改用户信息年级信息为空")
                showErrorView("修改用户信息年级信息为空")
                return@launch
            }
            UserPreHelper.getInstance().saveTouristUserInfo(result.data)
            gettodaystudyList(date)
        }, {
                e: Throwable? ->
            e as ResponeThrowable
            // The same server message goes to both the toast and the error view.
            val message = e.sMessage
            showToastMessage(message)
            showErrorView(message)
        })
    }

    /**
     * Opens the grade selection route with source 2.
     */
    private fun goSelectGradePage() {
        ARouter.getInstance()
            .build("/login/selectgradle")
            .withInt("source", 2)
            .withString("sourceEvent", "完善年级")
            .navigation()
    }

    private fun realGetTodayStudy(tb_grade_id: String,date: String) {
        showLoadingView()
        launch({
            val result =
                todaystudyRevisionRepository.gettodaystudyGradesList(date)
            // Server time is stored before the data check, so even an empty response updates it.
            setServerTime(result.server_time)
            UserPreHelper.getInstance().saveServerTime(serverTime)
            // Non-null data shows the content and publishes the list; null data shows the empty
            // view instead.
            if (result != null && result.data != null) {
                showContentView()
                todaystudyRevisionGradesList.value = result.data
            } else {
                showEmptyView("课程还在路上，请查看其它学科")
            }
        }, {
            showErrorView("我们还在继续努力加载中，请重试")
        })
    }
}
