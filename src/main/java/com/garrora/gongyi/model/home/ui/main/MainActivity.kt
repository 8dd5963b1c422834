/*
 * Hosts the home screen: it inflates the layout, then in initViewData creates MainLogic for the
 * tab bar and pager and attaches it to the lifecycle, posts on "channel_close_home_before", sets
 * analytics public properties, asks the view model for update and launch calls, and routes the
 * launch payload. Push payloads on the sticky "channel_push_data" channel go through the same
 * protocolPage routing. The back key needs two presses within TOAST_TIMEOUT to leave.
 */
package com.garrora.gongyi.model.home.ui.main

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.home.databinding.XwhomMainActivityBinding
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.push.PushEntity
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.protocol.XwProtocol
import com.garrora.gongyi.work.base.sp.UserPreHelper

class MainActivity : BaseActivity<MainViewModel>(), MainLogic.ActivityProvider {

    // Filled from the "talpushkey" intent extra
    @JvmField
    var lunchInfo: String = ""

    /**
     * Assigned only in initViewData; onSaveInstanceState dereferences it, so saving state before
     * initViewData would throw.
     */
    lateinit var mainLogic: MainLogic

    private lateinit var mView: XwhomMainActivityBinding

    private companion object {
        /**
         * Milliseconds within which a second back press exits.
         */
        const val TOAST_TIMEOUT = 2000
    }

    /**
     * Starts at 0, so the first back press always shows the prompt.
     */
    private var lastPressTime: Long = 0

    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java
    override fun initContentView(): View {
        mView = XwhomMainActivityBinding.inflate(layoutInflater);
        Logger.i("MainActivityinitContentView", "oncreate")
        return mView.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mainLogic.onSaveInstanceState(outState)
    }

    override fun observe() {
        super.observe()
        // A sticky observer also receives the last value posted before it subscribed, which is why
        // pushObserver clears the channel after reading.
        LiveEventBus.get("channel_push_data", String::class.java).observeSticky(this, pushObserver)
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        Logger.i("MainActivityinitContentView", "initViewData ")
        mainLogic = MainLogic(savedInstanceState, this)
        Logger.i("MainActivityinitContentView", "initViewData mainlogic ")
        lifecycle.addObserver(mainLogic)
        LiveEventBus.get("channel_close_home_before", Int::class.javaObjectType).post(1)

        //配置神策公共属性参数
        UserPreHelper.getInstance().userInfo?.let {
            // Null user fields become empty strings, so the call always gets three non-null
            // values.
            Sensors.addPublicProperty(it.identity ?: "", it.id ?: "", it.grade_name ?: "")
        }
        mViewModel.checkUpdateInfo(mContext);
        mViewModel.systemLaunch();
        protocolPage(lunchInfo)

    }


    private fun protocolPage(protocl: String) {
        if (TextUtils.isEmpty(protocl)) {
            return
        }
        if (protocl.startsWith("xiwang://") || protocl.startsWith("http") || protocl.startsWith("https")){
            XwProtocol.protocolGoActivity(mContext, protocl, 0)
        }else {
            var bean = GsonUtil.GsonToBean<PushEntity>(protocl, PushEntity::class.java)
            if (!bean.url.isNullOrBlank()) {
                XwProtocol.protocolGoActivity(mContext, bean.url, 0)
            }
        }
    }

    override fun onBackPressed() {
        // True only on API level 29, where the exit goes through finishAfterTransition instead of
        // the default back handling.
        val isX5WebViewInit = Build.VERSION.SDK_INT == 29
        // Example: presses at 10000 and 11500 ms; the first gives 10000 - 0 > 2000 and shows the
        // prompt, and the second gives 1500, which is not over 2000, so it exits.
        if (System.currentTimeMillis() - lastPressTime > TOAST_TIMEOUT) {
            // 如果两次返回的间隔大于2秒，则发出提示
            showToastMsg("再按一次退出本程序")
            lastPressTime = System.currentTimeMillis()
        } else {
            if (isX5WebViewInit) {
                finishAfterTransition()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Gives MainLogic this activity for its fragment manager and pager adapter; findViewById from
     * ActivityProvider is met by the activity's own method.
     */
    override fun getFragmentActivity(): MainActivity {
        return this
    }

    /**
     * Posting "" right after a real payload marks it consumed: the re-delivered empty value hits
     * the isEmpty check, so a later sticky delivery does not route the same link twice.
     */
    var pushObserver = object : Observer<String?> {
        override fun onChanged(data: String?) {
            if (TextUtils.isEmpty(data)) return
            LiveEventBus.get("channel_push_data", String::class.java).post("")
            protocolPage(data!!)
        }
    }

    override fun finish() {
        super.finish()
        // Detaches pushObserver once the activity finishes, so later pushes no longer route
        // through this instance.
        LiveEventBus.get("channel_push_data", String::class.java).removeObserver(pushObserver)
    }
}
