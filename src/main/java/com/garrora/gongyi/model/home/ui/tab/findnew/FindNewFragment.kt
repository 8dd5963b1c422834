/*
 * Shows the discovery tab as four cards and routes each tap. The AI card opens an ARouter page.
 * The error-book card opens a Flutter page with login state, grade and user ids. The
 * cloud-platform card opens a web view. The question-paper card opens a web view only for
 * logged-in users and otherwise starts login. initFragmentView binds the views and makes the
 * fragment the one click listener for all four cards, so it must run before onClick can fire.
 */
package com.garrora.gongyi.model.home.ui.tab.findnew

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.HomeFindnewFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.find.FindViewModel
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.H5_URL
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.flutter.go_flutter_error_index
import com.garrora.gongyi.work.base.flutter.openFlutterPage
import com.garrora.gongyi.work.base.sp.UserPreHelper

class FindNewFragment : BaseFragment<FindViewModel>(), View.OnClickListener {
    /**
     * Set in initFragmentView, and reading it before that throws because it is lateinit.
     */
    private lateinit var mView: HomeFindnewFragmentBinding

    override fun bundleData(savedInstanceState: Bundle?) {}

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = HomeFindnewFragmentBinding.inflate(inflater, container, false)
        mView.cardYunPingTai.setOnClickListener(this)
        mView.cardAiTeahcer.setOnClickListener(this)
        mView.cardErrorBook.setOnClickListener(this)
        mView.cardQuestionPaper.setOnClickListener(this)
        return mView.root
    }

    override fun viewModelClass(): Class<FindViewModel> {
        return FindViewModel::class.java
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)

    }


    override fun onClick(v: View) {
        if (v.id == R.id.cardAiTeahcer) {
            SensorEvent.trackClick("home_AI")
            ARouter.getInstance().build("/detail/aimain").navigation()
        } else if (v.id == R.id.cardErrorBook) {
            // Defaults used when no user is stored or a stored field is empty: grade 2 and user 0.
            var gradeId = 2
            var user: User? = null

            // Logged-in users read the stored account and others get the tourist profile, so the
            // ids may come from a guest.
            user = if (LoginServiceProvider.isLogin()) {
                UserPreHelper.getInstance().userInfo
            } else {
                UserPreHelper.getInstance().touristUserInfo
            }
            val strGradeId: String?
            if (user != null) {
                strGradeId = user.tb_grade_id
                // A grade id that is not empty but not numeric makes toInt throw
                // NumberFormatException.
                gradeId = if (TextUtils.isEmpty(strGradeId)) 2 else strGradeId!!.toInt()
            }
            var userId = 0
            var strUserId: String? = null
            if (user != null) {
                strUserId = user.id
                userId = if (TextUtils.isEmpty(strUserId)) 0 else strUserId!!.toInt()
            }
            val params = mapOf<String, Any>(
                "isLogin" to LoginServiceProvider.isLogin(),
                "gradeId" to gradeId,
                "userId" to userId
            )
            // A guest with no stored profile sends isLogin=false, gradeId=2, userId=0.
            openFlutterPage(go_flutter_error_index, true, params)
        } else if (v.id == R.id.cardYunPingTai) {
            ARouter.getInstance().build("/comm/webview").withString("url", "https://ykt.eduyun.cn")
                .navigation(mContext)
        } else if (v.id == R.id.cardQuestionPaper) {
            if (LoginServiceProvider.isLogin()) {
                ARouter.getInstance().build("/comm/webview").withString("url", H5_URL+"/exam-paper-list").navigation(
                    mContext)
            }else{
                LoginServiceProvider.login(mContext,null)
            }
        }
        // Runs after every branch, even for ids not matched above, and reports the click to
        // Sensors analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
