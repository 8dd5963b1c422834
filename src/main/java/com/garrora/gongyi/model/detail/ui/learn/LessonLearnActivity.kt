/*
 * Runs one lesson task by stacking a listen fragment and a read fragment in the same container,
 * with the screen kept on. The task id and grade come from intent extras filled in by the ARouter
 * syringe. Grade 0 opens the read fragment directly. Any other grade asks the view model for the
 * stored lesson detail, and its observer adds the listen fragment, then the read fragment on top
 * when progress is above zero. Back with both fragments present removes only the read fragment,
 * returning to the listen stage.
 */
package com.garrora.gongyi.model.detail.ui.learn

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwdetailAiActivityLessonLearnBinding
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.title.OnTitleBarListener

class LessonLearnActivity : BaseActivity<LessonLearnViewModel>() {
    /**
     * Written from the "taskId" extra and passed to both fragments and to the detail query.
     */
    @JvmField
    var mTaskId = 0

    /**
     * Stays -1 when no "grade" extra is given; only 0 takes the direct read path.
     */
    @JvmField
    var mGrade = -1
    private var mTaskType = 0

    override fun viewModelClass(): Class<LessonLearnViewModel> {
        return LessonLearnViewModel::class.java
    }

    private lateinit var mView: XwdetailAiActivityLessonLearnBinding

    override fun setViewBefore(savedInstanceState: Bundle?) {
        super.setViewBefore(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initContentView(): View {
        mView = XwdetailAiActivityLessonLearnBinding.inflate(layoutInflater)
        mView.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                // The title bar's left button goes through onBackPressed, so it steps back from
                // the read stage before leaving.
                onBackPressed()
            }
        })
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        if (mGrade == 0) {
            instanceReadFragment()
        } else {
            mViewModel.queryLessonDetail(mTaskId.toString())
        }
    }

    override fun observe() {
        super.observe()
        // Runs for a null detail too: the listen fragment is always shown first, and the read
        // fragment is added on top only for progress above zero.
        mViewModel.lessonDetail.observe(this) { it ->
            instanceListenFragment()
            if (it != null && it.progress > 0) {
                instanceReadFragment()
            }
        }
    }

    fun setCurProgress(progress: Int) {
        mView.progressbar.progress = progress;
    }

    private fun instanceListenFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // Looking up by tag reuses a fragment the manager already holds, so no duplicate is added
        // to fl_container.
        listenFragment = supportFragmentManager.findFragmentByTag("LessonListenFragment") as LessonListenFragment?
        if (listenFragment != null) {
            ft.show(listenFragment!!)
        } else {
            listenFragment = LessonListenFragment.getInstance(mTaskId)
            if (!listenFragment!!.isAdded) {
                ft.add(R.id.fl_container, listenFragment!!, "LessonListenFragment")
            }
        }
        // A synchronous commit makes the fragment present at once, and it does not throw when
        // state is already saved.
        ft.commitNowAllowingStateLoss()
    }

    fun instanceReadFragment() {
        val ft = supportFragmentManager.beginTransaction()
        readFragment = supportFragmentManager.findFragmentByTag("LessonReadFragment") as LessonReadFragment?
        if (readFragment != null) {
            ft.show(readFragment!!)
        } else {
            // Only the read fragment also receives the grade.
            readFragment = LessonReadFragment.getInstance(mTaskId, mGrade)
            if (!readFragment!!.isAdded) {
                ft.add(R.id.fl_container, readFragment!!, "LessonReadFragment")
            }
        }
        ft.commitNowAllowingStateLoss()
    }

    fun setTopTitle(title: String) {
        mView.titleBar.setTitle(title)
    }

    /**
     * Both references being non-null is how onBackPressed detects the read stage on top of the
     * listen stage.
     */
    var readFragment: LessonReadFragment? = null
    var listenFragment: LessonListenFragment? = null
    fun showOrHideProgresbar(isShow: Boolean) {
        mView.progressbar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // On the grade 0 path listenFragment stays null, so back leaves the activity at once.
        if (readFragment != null && listenFragment != null) {
            //有在跟读阶段的话先回退到听读阶段
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(readFragment!!).commitNowAllowingStateLoss()
            readFragment?.finish()
            // Clearing the reference makes the next back press fall through to super.
            readFragment = null
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // The read fragment is finished before the activity itself finishes.
        readFragment?.finish()
        super.finish()
    }
}
