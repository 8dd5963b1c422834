/*
 * Shows a user header built from locally stored user info, sends taps on its entries to routed
 * screens or to login, and keeps the header current. bundleData wires the click listeners and
 * fills the header through initTopData. When logged in, it also asks PersonalDataViewModel for
 * personal data. observe then writes the returned name into the login label. It re-runs
 * initTopData whenever a login, logout or grade-change event arrives on the event bus.
 */
package com.garrora.gongyi.model.home.ui.tab.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelHomeMineFragmentBinding
import com.garrora.gongyi.model.home.ui.tab.mine.personaldata.PersonalDataViewModel
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.flutter.go_flutter_mine_score_level
import com.garrora.gongyi.work.base.flutter.openFlutterPage
import com.garrora.gongyi.work.base.sp.UserPreHelper

class MineFragment : BaseFragment<PersonalDataViewModel>(), View.OnClickListener {
    /**
     * lateinit and assigned in initFragmentView, so bundleData, observe and initTopData throw if
     * they touch it before inflation.
     */
    lateinit var mView: XwModelHomeMineFragmentBinding

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; only the returned root is handed back.
        mView = XwModelHomeMineFragmentBinding.inflate(inflater, container, false)
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {

        mView.xwMineHeadimg.setOnClickListener(this)
        mView.tvSetting.setOnClickListener(this)
        mView.tvKanguo.setOnClickListener(this)
        mView.tvYjfk.setOnClickListener(this)
        mView.tvMyScoreLevel.setOnClickListener(this)
        mView.tvMyCollect.setOnClickListener(this)
        mView.rlHeaderInfo.setOnClickListener(this)
        // The header is filled from stored data at once, and the network request is made only for
        // a logged-in user.
        initTopData()
        if (LoginServiceProvider.isLogin()) {
            mViewModel.getPersonaldata()
        }
    }

    private fun initTopData() {
        // One flag drives the level, grade name and nickname together: all three are hidden when
        // logged out and shown when logged in.
        var isHide = true
        if (LoginServiceProvider.isLogin()) {
            isHide = false
            val userInfo = UserPreHelper.getInstance().userInfo
            mView.apply {
                // Missing user info or a null level shows "Lv.0"; a null grade name or name clears
                // that text.
                tvLevel.text="Lv.${userInfo?.level?:0}"
                xwMineLogin.visibility = View.GONE
                tvGradeName.text = userInfo?.grade_name
                tvNickName.text = userInfo?.name
            }
        } else {
            // When logged out, the login label is the only visible header text; the logged-in
            // branch hides it.
            mView.xwMineLogin.text = "\u767b\u5f55/\u6ce8\u518c"
            mView.xwMineLogin.visibility = View.VISIBLE
        }
        mView.apply {
            tvLevel.visibility=if(isHide)View.GONE else View.VISIBLE
            tvNickName.visibility=if(isHide)View.GONE else View.VISIBLE
            tvGradeName.visibility=if(isHide)View.GONE else View.VISIBLE
        }
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // A null result is ignored, so the label keeps its current text.
        mViewModel.user.observe(this, Observer {
            if (it != null) {
                mView.xwMineLogin.text = it.name
            }
        })
        // Only the login label is refreshed from stored user info here; the level, grade name and
        // nickname change only when initTopData runs.
        LiveEventBus.get("channel_user_info_change", String::class.java).observe(this, Observer {
            Logger.i("MineFragment", "CHANNEL_USER_INFO_CHANGE ")
            mView.xwMineLogin.text = UserPreHelper.getInstance().userInfo?.name
        })
        // Logout, login success and grade change all re-run initTopData, which reads the login
        // state again and switches the header between its two layouts.
        LiveEventBus.get("channel_exit_login", Boolean::class.java).observe(this, Observer {
            initTopData()
        })
        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer {
            initTopData()
        })
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer {
            initTopData()
        })

    }

    override fun onClick(v: View?) {
        // The avatar and the header row act the same way: they start login when logged out and
        // otherwise open the personal page. Settings, collect, kanguo and feedback navigate with
        // no login check.
        when (v?.id) {
            R.id.tvSetting -> {
                ARouter.getInstance().build("/home/minesetting").navigation(mContext)
            }

            R.id.xw_mine_headimg -> {
                if(!LoginServiceProvider.isLogin()){
                    LoginServiceProvider.login(mContext, null)
                }else{
                    ARouter.getInstance().build("/home/minepersonal").navigation(mContext)
                }
            }

            R.id.tvMyCollect -> {
                ARouter.getInstance().build("/home/minemycollect").navigation(mContext)
            }

            R.id.tvKanguo -> {
                ARouter.getInstance().build("/home/minezjkanguo").navigation(mContext)
            }

            R.id.tvYjfk -> {
                ARouter.getInstance().build("/home/minefeedback").navigation(mContext)
            }

            R.id.rlHeaderInfo -> {
                if(!LoginServiceProvider.isLogin()){
                    LoginServiceProvider.login(mContext, null)
                }else{
                    ARouter.getInstance().build("/home/minepersonal").navigation(mContext)
                }
            }

            R.id.tvMyScoreLevel -> {
                // The rank click is recorded before the login check, so it is counted for
                // logged-out users too.
                SensorEvent.clickMyRank()
                if (LoginServiceProvider.isLogin()) {
                    openFlutterPage(go_flutter_mine_score_level)
                } else {
                    LoginServiceProvider.login(mContext)
                }
            }
        }
        // Runs for every click, including a null view or an id no branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * mViewModel is used as a PersonalDataViewModel throughout, and this names that class to
     * BaseFragment.
     */
    override fun viewModelClass(): Class<PersonalDataViewModel> {
        return PersonalDataViewModel::class.java
    }
}
