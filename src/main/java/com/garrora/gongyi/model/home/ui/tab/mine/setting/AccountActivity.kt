/*
 * Shows the account management screen: a header whose back button closes it, and one row that
 * opens OffnumberActivity through an explicit Intent. Each handler reports the click to the
 * analytics tracker after it acts.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.databinding.ActivityAccountBinding
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel

class AccountActivity : BaseActivity<EmptyViewModel>() {
    lateinit var mView: ActivityAccountBinding

    /**
     * mView is lateinit and assigned only here, so initViewData can touch the binding only after
     * this method has run.
     */
    override fun initContentView(): View {
        mView = ActivityAccountBinding.inflate(layoutInflater)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.xwMineAccountHead.xwHeadTitle.text = "账号管理"
        mView.xwMineAccountHead.xwHeadBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mView.xwMineAccountOffrl.setOnClickListener {
            startActivity(Intent().apply {
                setClass(this@AccountActivity, OffnumberActivity::class.java)
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java
}
