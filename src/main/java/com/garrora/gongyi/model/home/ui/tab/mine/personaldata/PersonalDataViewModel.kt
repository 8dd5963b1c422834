/*
 * Loads the current user's profile and submits edits to it, publishing results through LiveData
 * fields. A profile fetch passes the stored modification time to the repository, caches a non-null
 * result in UserPreHelper and then posts it to user. Nickname and sex edits go through
 * LoginServiceProvider callbacks, with a loading dialog shown until either callback runs. The
 * invitation code goes through the repository inside launch, and failures there are shown as a
 * toast.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.personaldata

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.EditTalCallBack
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.model.servvice.repository.UserComRepository
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.UserPreHelper

class PersonalDataViewModel : BaseViewModel() {

    private val userComRepository by lazy {
        UserComRepository()
    }

    /**
     * Holds the submitted nickname paired with the modification time returned on success.
     */
    val selectname = MutableLiveData<Pair<String,Long>>()

    val selectyaoqing = MutableLiveData<String>()

    fun getPersonaldata(){
            launch {
                val modifyTime = UserPreHelper.getInstance().getUdcUserInfoTime()
                val user = userComRepository.getUserInfo(modifyTime)
                // A null data leaves both the cache and user untouched, so observers see no
                // change.
                if (user.data != null) {
                    UserPreHelper.getInstance().saveUserInfo(user.data!!)
                    this@PersonalDataViewModel.user.value = user.data
                }
            }
    }

    fun changeTalNickname(nickname: String){
        showLoadingDialog()
        LoginServiceProvider.editTalUserInfo(mapOf("nickname" to nickname),object : EditTalCallBack{
            override fun onSuccess(modify_time: Long) {
                hideLoadingDialog()
                selectname.value = Pair(nickname,modify_time)
            }

            override fun onError(msg: String) {
                hideLoadingDialog()
                showToastMessage(msg)
            }

        })
    }

    fun changeTalSex(sex: String){
        showLoadingDialog()
        LoginServiceProvider.editTalUserInfo(mapOf("sex" to sex),object : EditTalCallBack{
            override fun onSuccess(modify_time: Long) {
                // Only the dialog is dismissed here; no LiveData carries the new sex value or
                // modify_time.
                hideLoadingDialog()
            }

            override fun onError(msg: String) {
                hideLoadingDialog()
                showToastMessage(msg)
            }

        })
    }

    fun getSelectYaoqingData(invitationcode: String){
        launch({
                val map = mutableMapOf<String, String>()
                map["invitation_code"] = invitationcode
                userComRepository.changeUserInfo(map)
                // Set only after changeUserInfo returns without throwing; an exception skips it
                // and runs the error block instead.
                selectyaoqing.value = invitationcode
        }, { ex ->
            showToastMessage(ex.sMessage)
        })
    }

    var user: MutableLiveData<User> = MutableLiveData()
}
