/*
 * Shows the signed-in user's profile, read from the cached user in UserPreHelper. Nickname and
 * invitation code are edited in dialogs here, while grade and liked subjects are edited on a
 * routed screen. initViewData fills the views once, and observe hooks view-model LiveData and
 * LiveEventBus channels that refresh the views when an edit completes. A saved invitation code
 * triggers getPersonaldata, whose result comes back through the user observer and redraws every
 * field. observe can also be called from the invitation-code dialog, so it guards itself with
 * observersAdded.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.personaldata

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityXwMinePersonaldataBinding
import com.garrora.gongyi.model.servvice.entity.Preference
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.UserPreHelper

class XwMinePersonalDataActivity : BaseActivity<PersonalDataViewModel>(), View.OnClickListener {
    private lateinit var mView: ActivityXwMinePersonaldataBinding
    private var invitationcode: String? = null
    /**
     * Shown as the current organization in the invitation-code dialog; starts as "" and becomes
     * null when the user has no organ_name.
     */
    private var organ: String? = ""
    /**
     * Built on the first nickname edit and reused on every later one.
     */
    private var nickNameDialog: Dialog? = null
    private var name: String? = null
    private var observersAdded = false

    override fun initContentView(): View {
        mView = ActivityXwMinePersonaldataBinding.inflate(layoutInflater)
        mView.dataHead.xwHeadBack.setOnClickListener(this)
        mView.xwMineDataNamerl.setOnClickListener(this)
        mView.xwDataClassrl.setOnClickListener(this)
        mView.rlLike.setOnClickListener(this)
        mView.xwDataYaoqingcoderl.setOnClickListener(this)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        setUserInfo(UserPreHelper.getInstance().userInfo)
    }

    /**
     * A null user leaves every view unchanged.
     */
    private fun setUserInfo(user: User?) {

        user?.let {

            name = it.name.toString()
            mView.xwMinePersonaldataName.text = it.name
            mView.xwMinePersonaldataClass.text = it.grade_name
            invitationcode = it.invitation_code
            organ = it.organ_name?.organ
            mView.xwMinePersonaldataYaoqingcode.text = it.invitation_code

            // With no invitation code, school and address are cleared; both branches hide the two
            // indicator images.
            if (TextUtils.isEmpty(it.invitation_code)) {
                mView.xwMinePersonaldataSchool.text = ""
                mView.xwMinePersonaldataAddress.text = ""
                mView.xwMinePersonaldataSchoolImg.visibility = View.INVISIBLE
                mView.xwMinePersonaldataAddressImg.visibility = View.INVISIBLE
            } else {
                mView.xwMinePersonaldataSchool.text = it.organ_name?.organ
                // Missing parts become empty strings, so province "A", city null and district "C"
                // give "A  C".
                mView.xwMinePersonaldataAddress.text =
                    (it.organ_name?.province ?: "") + " " + (it.organ_name?.city
                        ?: "") + " " + (it.organ_name?.district ?: "")
                mView.xwMinePersonaldataSchoolImg.visibility = View.INVISIBLE
                mView.xwMinePersonaldataAddressImg.visibility = View.INVISIBLE
            }

            setPreferenceSubject(it.preference_subjects)
        }
    }

    /**
     * Joins subject names with commas, then drops the trailing comma, e.g. Math and Art give
     * "Math,Art," then "Math,Art"; a null or empty list clears the text.
     */
    private fun setPreferenceSubject(preference_subjects: List<Preference>?) {
        //喜欢的课程
        val sb = StringBuilder()
        preference_subjects?.let {
            for (item in preference_subjects) {
                sb.append(item.name).append(",")
            }
        }

        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }

        mView.tvLikeValue.text = (sb.toString())

    }

    override fun observe() {
        // Observers are registered once per activity instance.
        if (observersAdded) return
        observersAdded = true
        super.observe()

        // Emits after getPersonaldata, redrawing every field from the fetched user.
        mViewModel.user.observe(this, { it ->
            setUserInfo(it)
        })
        // The Pair carries the new name in first and the value passed to modifyUdcUserInfoTime in
        // second; the dialog stays open until this fires.
        mViewModel.selectname.observe(this, {


            nickNameDialog?.let {
                nickNameDialog!!.dismiss()
            }
            showToastMsg("修改成功")

            mView.xwMinePersonaldataName.text = it.first

            // Sets the new name on the cached user, then persists it so other screens read the
            // same name.
            val userInfo = UserPreHelper.getInstance().userInfo
            userInfo?.name = it.first

            UserPreHelper.getInstance().saveUserInfo(UserPreHelper.getInstance().userInfo)
            UserPreHelper.getInstance().modifyUdcUserInfoTime(it.second)

            // The payload is empty; listeners only use the post as a signal to reread user info.
            LiveEventBus.get("channel_user_info_change", String::class.java)
                .post("")

        })
        // The event payload is ignored; the grade is reread from the cached user.
        LiveEventBus.get("channel_user_grade_change", String::class.java)
            .observe(this, {

                mView.xwMinePersonaldataClass.text = UserPreHelper.getInstance().userInfo?.grade_name

            })
        // The payload is ignored here too; the subjects are reread from the cached user.
        LiveEventBus.get("channel_user_like_change", String::class.java)
            .observe(this, {
                setPreferenceSubject(UserPreHelper.getInstance().userInfo?.preference_subjects)
            })

        // Shows the new code at once, then refetches the profile so school and address follow
        // through the user observer.
        mViewModel.selectyaoqing.observe(this, {
            mView.xwMinePersonaldataYaoqingcode.text = it
            mViewModel.getPersonaldata()

        })

    }

    override fun viewModelClass(): Class<PersonalDataViewModel> {
        return PersonalDataViewModel::class.java
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.xw_head_back -> finish()
            // Liked subjects and grade open the same route, told apart by source 3 here and 2 for
            // the grade row.
            R.id.rlLike -> {
                ARouter.getInstance().build("/login/selectgradle")
                    .withInt("source", 3)
                    .withString(
                        "sourceEvent",
                        "个人信息"
                    )
                    .navigation(mContext)
            }
            R.id.xw_mine_data_namerl ->
                initSelectName()

            R.id.xw_data_classrl -> ARouter.getInstance()
                .build("/login/selectgradle")
                .withInt("source", 2)
                .withString(
                    "sourceEvent",
                    "个人信息"
                )
                .navigation(mContext)

            R.id.xw_data_yaoqingcoderl -> initSelectYaoqingcode()

        }
    }


    /**
     * The dialog is created only on the first call; later calls just show it again.
     */
    private fun initSelectName() {
        // Only set when the dialog is built on this call
        var selecttv: TextView? = null
        // selecttv stays null on later calls, so the field is prefilled with the cached name only
        // on the first show, and later shows keep whatever text was left.
        if (nickNameDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.xw_mine_personaldata_selectname, null)
            //获取控件
            selecttv = view.findViewById<TextView>(R.id.xw_selectname_new)
            val cancel = view.findViewById<Button>(R.id.xw_selectname_cancel)
            val check = view.findViewById<Button>(R.id.xw_selectname_ok)
            //将布局设置给Dialog
            nickNameDialog = Dialog(this, R.style.ActionSheetDialogStyle)
            nickNameDialog!!.setContentView(view)
            with(nickNameDialog!!) {
                window?.setGravity(Gravity.CENTER)
                window?.decorView?.setPadding(50, 0, 50, 0)
                window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            check.setOnClickListener {
                // The new-name view is cast to EditText for its text.
                val name = (selecttv as EditText).text.toString().trim()
                // The name is checked after trimming: empty is rejected, and so is anything over
                // 32 characters; a valid name goes to changeTalNickname without closing the
                // dialog.
                if (name.isEmpty()) {
                    showToastMsg("还没有输入昵称")
                    return@setOnClickListener
                } else if (name.length > 32) {
                    showToastMsg("昵称最多32位")
                    return@setOnClickListener
                }
                mViewModel.changeTalNickname(name)
            }
            cancel.setOnClickListener {
                nickNameDialog?.dismiss()
            }
        }

        selecttv?.text = UserPreHelper.getInstance().userInfo?.name

        nickNameDialog!!.show()


    }

    /**
     * Unlike the nickname dialog, a fresh dialog is inflated on every call.
     */
    private fun initSelectYaoqingcode() {
        val selectContent = LayoutInflater.from(this).inflate(R.layout.xw_mine_personaldata_yaoqingcode, null)
        //获取控件
        val yaoqingcodeNow = selectContent.findViewById<TextView>(R.id.xw_yaoqingcode_now)
        val selecttv = selectContent.findViewById<EditText>(R.id.xw_yaoqingcode_select)
        val cancel = selectContent.findViewById<Button>(R.id.xw_yaoqingcode_cancel)
        val check = selectContent.findViewById<Button>(R.id.xw_yaoqingcode_ok)
        //将布局设置给Dialog
        val yaoqingcodeDialog = Dialog(this, R.style.ActionSheetDialogStyle)
        yaoqingcodeDialog.setContentView(selectContent)
        yaoqingcodeDialog.let {
            it.window?.setGravity(Gravity.CENTER)
            it.window?.decorView?.setPadding(50, 0, 50, 0)
            it.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            it.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        yaoqingcodeDialog.show()

        // Shows the organization stored by the last setUserInfo.
        yaoqingcodeNow.text = organ

        cancel.setOnClickListener {
            yaoqingcodeDialog.dismiss()
        }
        check.setOnClickListener {
            val selectYaoqingcode = selecttv.text.toString()
            // Requires exactly 6 characters, untrimmed, so "12345 " passes and "12345" is
            // rejected.
            if (selectYaoqingcode.length != 6) {
                mViewModel.showToastMessage("邀请码必须是6位")
            } else {
                mViewModel.getSelectYaoqingData(selectYaoqingcode)
                // Registers observers only if observe has not yet run; once observersAdded is set,
                // this call returns at once.
                observe()
                yaoqingcodeDialog.dismiss()
            }
        }
    }
}
