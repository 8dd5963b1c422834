/*
 * Loads grades from UserComRepository and reshapes them into a sectioned list for the grade
 * picker. It also saves a chosen grade and subject preferences, then refetches the user profile.
 * getGradesAndSubject groups grades by grade_stage and publishes the headers and their grades
 * through gradeAndSubject while switching the loading, content, empty and error views.
 * changeTalGrade updates the grade through a callback and records the modify time, then hands off
 * to changeUserGrade. changeUserGrade publishes the refreshed User through changeFeildState or
 * shows a toast.
 */
package com.garrora.gongyi.model.login.ui.selectgrade

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.garrora.gongyi.model.login.entity.GradeCourse
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.UserPreHelper

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class SelectGradleViewModel : BaseViewModel() {
    private val userComRepository by lazy { UserComRepository() }
    val changeFeildState = MutableLiveData<User>()
       var gradeAndSubject = MutableLiveData<List<GradeCourse>>()

    /**
     * Set from the response's selected field only on a non-empty load, and otherwise stays an
     * empty string.
     */
    var defaultSelectGradeId:String? = ""
    /**
     * 获取年级科目数据
     */
    fun getGradesAndSubject() {
        showLoadingView()
        launch(block = {
            val response = userComRepository.getGrades()
            if (response.server_time > 0) {
                UserPreHelper.getInstance().saveServerTime(response.server_time)
            }
            if (response.data != null && response.data.grades != null
                && response.data.grades!!.isNotEmpty()
            ) {
                // Reached only when data is non-null and grades is non-empty. Every other response
                // ends in showEmptyView.
                defaultSelectGradeId = response.data.selected
                val gradeCourseCategory =
                    LinkedHashMap<String?, ArrayList<GradeCourse>>()
                response.data.grades!!.forEach {
                    val list = gradeCourseCategory[it.grade_stage]
                        ?: ArrayList<GradeCourse>()

                    // A grade with a null id is stored with id 0.
                    val grades = GradeCourse(
                        it.grade_stage,
                        it.grade_desc,
                        it.id ?: 0,
                        0,
                        it.subjects
                    )

                    list.add(
                        grades
                    )
                    gradeCourseCategory[it.grade_stage] = list
                }
                val newOverViewScheduleData: ArrayList<GradeCourse> = ArrayList<GradeCourse>()
                gradeCourseCategory.forEach {
                    // Each stage yields one header row with an empty name, id 0 and no subjects,
                    // followed by that stage's grades in input order.
                    newOverViewScheduleData.add(
                        GradeCourse(
                            it.key,
                            "",
                            0,
                            1,
                            null
                        )
                    )

                    newOverViewScheduleData.addAll(it.value)

                }
                showContentView()
                gradeAndSubject.value = newOverViewScheduleData
            } else {
                showEmptyView()
            }
        }, error = { exception ->
            showErrorView(exception.sMessage)
        })
    }

    /**
     * 修改用户年级
     */
    fun changeTalGrade(gradeId: Int?, preferenceSubjectIds: String?) {
        // This dialog is hidden only by onError below or by the end, success or error, of
        // changeUserGrade.
        showLoadingDialog()
        if (gradeId != null) {
            // The cached server time is sent multiplied by 1000. When the callback reports a zero
            // modifyTime, the unscaled value is stored instead.
            val mTime = UserPreHelper.getInstance().serverTime
            userComRepository.changeTalGrade(mTime * 1000L, gradeId, object : EditTalCallBack {
                override fun onSuccess(modifyTime: Long) {
                    if (modifyTime == 0L) {
                        UserPreHelper.getInstance().modifyUdcUserInfoTime(mTime.toLong())
                    } else {
                        UserPreHelper.getInstance().modifyUdcUserInfoTime(modifyTime)
                    }
                    changeUserGrade(preferenceSubjectIds)
                }

                override fun onError(msg: String) {
                    hideLoadingDialog()
                    showToastMessage(msg)
                }
            })
        } else {
            // With no grade id, the grade update is skipped and only the subject and profile steps
            // run.
            changeUserGrade(preferenceSubjectIds)
        }
    }

    /**
     * 修改用户信息 年级和科目
     */
    fun changeUserGrade(preferenceSubjectIds:String?) {
        // Subject ids are posted only when non-empty, to the logged-in or tourist endpoint
        // depending on isLogin(). The profile is refetched with the stored modify time either way.
        launch(block = {
            if (!TextUtils.isEmpty(preferenceSubjectIds)) {
                val params = HashMap<String, String>()
                params["preference_subject_ids"] = preferenceSubjectIds!!
                if (LoginServiceProvider.isLogin()) {
                    userComRepository.changeUserInfo(params)
                } else {
                    userComRepository.changeTouristUserInfo(params)
                }
            }


            val updateTime = UserPreHelper.getInstance().udcUserInfoTime
            val data=  userComRepository.getUserInfo(updateTime)
            hideLoadingDialog()
            if(data.data != null && !TextUtils.isEmpty(data.data.grade_name)
                && !TextUtils.isEmpty(data.data.tb_grade_id)) {
                // Success needs both grade_name and tb_grade_id to be non-empty in the refreshed
                // profile. Anything else shows the failure toast instead.
                changeFeildState.value=data.data
            }else{
                showToastMessage("修改用户年级失败")
            }


        }, error = { exception ->
            showToastMessage(exception.sMessage)
            hideLoadingDialog()
        })
    }

}
