/*
 * Decides which grade the home tab shows, then loads that grade's course list into LiveData for
 * the screen. gethomepageNewList reads the grade from the logged-in user or from the tourist
 * profile. If neither has one, it opens the grade-selection page. If a tourist has no profile but
 * a visitor grade id is stored, changeTalGrade sends that grade to the server. changeUserGrade
 * then fetches and saves the tourist profile and calls gethomepageNewList again. On that second
 * call the saved profile leads straight to realGetHomePageData.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.home.ui.entity.Grades
import com.garrora.gongyi.model.home.ui.entity.VideoClassBean
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper
import java.util.HashMap

class HomethreeRevisionViewModel : BaseViewModel() {
    val homethreeRevisionList = MutableLiveData<ArrayList<VideoClassBean>>()
    /**
     * Posted from the grades list fetched in realGetHomePageData, but only when the response
     * carries data.
     */
    val homethreeRevisionGradesList = MutableLiveData<ArrayList<Grades>>()
    /**
     * Holds the grade name of the profile being shown, set just before each load.
     */
    val gradle = MutableLiveData<String>()
    private val homethreeRevisionRepository: HomethreeRevisionRepository by lazy { HomethreeRevisionRepository() }
    private val userComRepository: UserComRepository by lazy { UserComRepository() }
    /**
     * Holds the server_time of the last grades response, also saved to UserPreHelper, where
     * changeTalGrade later reads it.
     */
    var serverTime = 0


    /**
     * Both branches load only when the grade name and grade id are both non-empty; a profile
     * missing either one is routed to grade selection instead.
     */
    fun gethomepageNewList() {
        if (LoginServiceProvider.isLogin()) {
            val userInfo = UserPreHelper.getInstance().userInfo
            if (userInfo != null && !TextUtils.isEmpty(userInfo.tb_grade_id) && !TextUtils.isEmpty(
                    userInfo.grade_name
                )
            ) {
                gradle.value = userInfo.grade_name ?: "一年级"
                realGetHomePageData(userInfo.tb_grade_id ?: "2")
            } else {
                goSelectGradePage()
            }
        } else {
            val userInfo = UserPreHelper.getInstance().touristUserInfo
            if (userInfo == null) {
                val gradeId = SettingPrefHelper.getInstance().visitorGradeId
                if (TextUtils.isEmpty(gradeId)) {
                    goSelectGradePage()
                } else {
                    // A tourist with no saved profile but a stored visitor grade id has that grade
                    // pushed to the server first, and the load happens on re-entry.
                    changeTalGrade(gradeId)
                }
            } else {
                if (!TextUtils.isEmpty(userInfo.grade_name) && !TextUtils.isEmpty(userInfo.tb_grade_id)) {
                    gradle.value = userInfo.grade_name ?: "一年级"
                    realGetHomePageData(userInfo.tb_grade_id ?: "2")
                } else {
                    goSelectGradePage()
                }
            }
        }
    }

    private fun changeTalGrade(tbGradeId: String) {
        showLoadingView()
        // The stored server time is multiplied by 1000, so a saved value of 120 is sent as 120000.
        val modifyUdcUserInfoTime = UserPreHelper.getInstance().serverTime.toLong() * 1000
        userComRepository.changeTalGrade(
            modifyUdcUserInfoTime,
            tbGradeId.toInt(), object : EditTalCallBack {
                override fun onSuccess(modify_time: Long) {
                    UserPreHelper.getInstance().modifyUdcUserInfoTime(modify_time)
                    // This runs only after the server accepts the grade, with the new modify time
                    // already saved for the user-info request that follows.
                    changeUserGrade(SettingPrefHelper.getInstance().visitorPerfenceIds)
                }

                override fun onError(msg: String) {
                    showErrorView(msg)
                }

            })
    }

    fun changeUserGrade(preference_subject_ids: String) {
        launch(block = {
            val hashMap = HashMap<String, String>()
            hashMap["preference_subject_ids"] = preference_subject_ids
            if (!TextUtils.isEmpty(preference_subject_ids)) {
                // Preference subjects are sent only when non-empty; the profile fetch below runs
                // either way.
                userComRepository.changeTouristUserInfo(hashMap)
            }
            val key = UserPreHelper.getInstance().udcUserInfoTime
            val responseResult = userComRepository.getUserInfo(key)
            val data = responseResult.data
            if (data != null && !TextUtils.isEmpty(data.grade_name) && !TextUtils.isEmpty(data.tb_grade_id)) {
                UserPreHelper.getInstance().saveTouristUserInfo(data)
                // The profile just saved has both grade fields, so this re-entry takes the tourist
                // branch and loads the home data.
                gethomepageNewList()
            } else {
                showToastMessage("修改用户信息年级信息为空")
                showErrorView("修改用户信息年级信息为空")
            }
        }, error = {
            showToastMessage(it.sMessage)
            showErrorView(it.sMessage)
        })
    }

    private fun goSelectGradePage() {
        // source is fixed at 1 on this route from the home tab.
        ARouter.getInstance().build("/login/selectgradle")
            .withInt("source", 1)
            .withString("sourceEvent", "完善年级")
            .navigation()
    }

    private fun realGetHomePageData(tbGradeId: String) {
        showLoadingView()
        launch(block = {
            val gradesThreeBeanList =
                homethreeRevisionRepository.getthreeRevisionGradesList()
            serverTime = gradesThreeBeanList.server_time
            UserPreHelper.getInstance().saveServerTime(serverTime)
            if (gradesThreeBeanList.data != null) {
                showContentView()
                homethreeRevisionGradesList.value = gradesThreeBeanList.data.grades
            } else {
                showEmptyView("课程还在路上，请查看其它学科")
            }

        }, error = {
            showErrorView("我们还在继续努力加载中，请重试")
        }
        )

    }


}
