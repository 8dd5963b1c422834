/*
 * Decides which grade's subject list the home page shows and loads it into LiveData.
 * gethomepageNewList reads the logged-in or tourist user info from UserPreHelper. With a grade, it
 * publishes the grade name to gradle and calls realGetHomePageData; without one, it routes to
 * grade selection. A tourist with no stored info but a saved visitor grade goes through
 * changeTalGrade and changeUserGrade, which save tourist info and call gethomepageNewList again,
 * so the second pass takes the load path. Loading, content, empty and error views are switched
 * through BaseViewModel helpers.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.home.ui.entity.VideoClassBean
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper
import java.util.ArrayList
import java.util.HashMap

class HomepageNewViewModel :  BaseViewModel() {
    val homepageNewList = MutableLiveData<ArrayList<VideoClassBean>>()
    val gradle = MutableLiveData<String>()
    private val homepageNewRepository: HomepageNewRepository by lazy { HomepageNewRepository() }
    private val userComRepository: UserComRepository by lazy { UserComRepository() }
    /**
     * Holds the last server_time from the subjects response; realGetHomePageData also saves it to
     * UserPreHelper, where changeTalGrade reads it back.
     */
    var serverTime:Int=0

     fun gethomepageNewList(){
        if (LoginServiceProvider.isLogin()) {
            val userInfo = UserPreHelper.getInstance().userInfo
            // Both fields are required because tb_grade_id feeds the request and grade_name feeds
            // gradle; missing info or either blank field sends the user to grade selection
            // instead.
            if (userInfo == null || TextUtils.isEmpty(userInfo.tb_grade_id) || TextUtils.isEmpty(userInfo.grade_name)) {
                goSelectGradePage()
            } else {
                gradle.value = userInfo?.grade_name?:"一年级"
                realGetHomePageData(userInfo?.tb_grade_id?:"2")
            }
        } else {
            val touristUserInfo = UserPreHelper.getInstance().touristUserInfo
            // With no tourist info yet, the visitor grade saved in settings is pushed to the
            // server before any load happens.
            if (touristUserInfo == null) {
                val visitorGradeId = SettingPrefHelper.getInstance().visitorGradeId
                if (TextUtils.isEmpty(visitorGradeId)) {
                    goSelectGradePage()
                } else {  //当未登陆时需要调用修改用户信息
                    changeTalGrade(visitorGradeId)
                }
            } else {
                if (TextUtils.isEmpty(touristUserInfo.grade_name) || TextUtils.isEmpty(touristUserInfo.tb_grade_id)) {
                    goSelectGradePage()
                } else {
                    gradle.value = touristUserInfo?.grade_name?:"一年级"
                    realGetHomePageData(touristUserInfo?.tb_grade_id?:"2")
                }
            }
        }
    }

    /**
     * Sends the visitor grade with the stored server time multiplied by 1000, so 1700 becomes
     * 1700000. visitorGradeId.toInt() throws NumberFormatException on a non-numeric id; only
     * emptiness is checked before this call.
     */
    private fun changeTalGrade(visitorGradeId: String) {
        showLoadingView()
        //记录发起该次请求的时间
        val serverTimeSeconds = UserPreHelper.getInstance().serverTime
        userComRepository.changeTalGrade(
            serverTimeSeconds * 1000.toLong(),
            visitorGradeId.toInt(),
            object : EditTalCallBack {
                override fun onSuccess(modify_time: Long) {  //注意时间单位的问题
                    // A zero modify_time is treated as absent, so the stored modify time falls
                    // back to the server time read before the request.
                    if (modify_time == 0L) {
                        UserPreHelper.getInstance().modifyUdcUserInfoTime(serverTimeSeconds)
                    } else {
                        UserPreHelper.getInstance().modifyUdcUserInfoTime(modify_time)
                    }
                    val visitorPerfenceIds = SettingPrefHelper.getInstance().visitorPerfenceIds
                    // Continues the chain: preferences are applied and tourist info is refreshed
                    // before the home page loads.
                    changeUserGrade(visitorPerfenceIds)
                }

                override fun onError(msg: String) {
                    showErrorView(msg)
                }
            })
    }


    /**
     * Runs inside launch. Preference ids are sent only when non-empty, but user info is always
     * fetched using the stored modify time. Only a result with both grade_name and tb_grade_id is
     * saved as tourist info, and gethomepageNewList is then called again; because touristUserInfo
     * is now set with both fields, that pass goes to realGetHomePageData instead of back here.
     */
    fun changeUserGrade(preference_subject_ids: String) {
        launch({
            val map = HashMap<String, String>()
            map["preference_subject_ids"] = preference_subject_ids
            if (!TextUtils.isEmpty(preference_subject_ids)) {
                userComRepository.changeTouristUserInfo(map)
            }

            val result = userComRepository.getUserInfo(UserPreHelper.getInstance().udcUserInfoTime)
            // A null data and blank grade fields are reported the same way, with a toast plus the
            // error view.
            if (result.data != null) {
                if (TextUtils.isEmpty(result.data!!.grade_name) || TextUtils.isEmpty(
                        result.data!!.tb_grade_id
                    )
                ) {
                    showToastMessage("修改用户信息年级信息为空")
                    showErrorView("修改用户信息年级信息为空")
                } else {
                    UserPreHelper.getInstance().saveTouristUserInfo(result.data!!)
                    gethomepageNewList()
                }
            } else {
                showToastMessage("修改用户信息年级信息为空")
                showErrorView("修改用户信息年级信息为空")
            }
        }, { throwable: ResponeThrowable ->
            showToastMessage(throwable.sMessage)
            showErrorView(throwable.sMessage)
        })
    }


    /**
     * Only navigates, with source 2 and a sourceEvent label; no view state or LiveData changes on
     * this path.
     */
    private fun goSelectGradePage() {
        ARouter.getInstance().build("/login/selectgradle")
            .withInt("source", 2)
            .withString("sourceEvent", "完善年级")
            .navigation()
    }


    /**
     * Shows the loading view, then fetches; server_time is stored even when the list comes back
     * empty. Null or empty data, for example data = [], makes takeIf yield null, so the elvis
     * branch shows the empty view. Any failure shows a fixed retry message rather than the
     * exception's own message.
     */
    private fun realGetHomePageData(tb_grade_id: String) {
        showLoadingView()
        launch({
            val result = homepageNewRepository.getHomepageNewList(tb_grade_id)
            serverTime = result.server_time
            UserPreHelper.getInstance().saveServerTime(serverTime)
            result.data?.takeIf { it.isNotEmpty() }?.let {
                showContentView()
                homepageNewList.value = result.data
            } ?: showEmptyView("课程还在路上，请查看其它学科")
        },{
            showErrorView("我们还在继续努力加载中，请重试")
        }
        )
    }

}
