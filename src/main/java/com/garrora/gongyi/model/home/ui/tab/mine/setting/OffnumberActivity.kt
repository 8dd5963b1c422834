/*
 * Shows the account cancellation screen, which here has only a header whose back button closes the
 * activity. The activity is its own click listener, so every click it receives goes through
 * onClick.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.setting

import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityOffnumberBinding
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel

class OffnumberActivity : BaseActivity<EmptyViewModel>(), View.OnClickListener {

    lateinit var mView: ActivityOffnumberBinding

    override fun initContentView(): View {
        mView = ActivityOffnumberBinding.inflate(layoutInflater)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.xwMineOffnumberHead.xwHeadTitle.text = "注销账号"
        mView.xwMineOffnumberHead.xwHeadBack.setOnClickListener(this)
    }

    /**
     * A null view, or any id other than the header back button, matches no branch, but the click
     * is still passed to the tracker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.xw_head_back -> {
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java
}
