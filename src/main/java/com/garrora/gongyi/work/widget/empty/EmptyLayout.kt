/*
 * Shows loading, error, empty or custom state views in place of a page by putting this frame into
 * the page's slot in its parent container. initPage must run first: it finds the container from an
 * Activity, Fragment or View, records the page's index and layout params, takes the page out and
 * inserts the frame there. Each show call goes through showView, which makes sure changeView runs
 * on the main thread. changeView puts the chosen view from the shared CommonEmpty helper into the
 * frame, while hide puts the page back instead. The setters only forward to that helper, whose
 * mCurrentState records the state last shown.
 */
package com.garrora.gongyi.work.widget.empty

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.garrora.gongyi.work.widget.R
import com.garrora.gongyi.work.widget.loading.DouYinLoadingView
import kotlin.TypeCastException

class EmptyLayout : FrameLayout, EmptyLayoutListener {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The page being wrapped; it is lateinit, so reading it before initPage has run throws, which
     * is why initPage must come first.
     */
    private lateinit var mContent: View
    private val commonEmptyLayout = CommonEmpty(context)
    var content: ViewGroup? = null
    /**
     * Slot the page held in content, used both to insert the frame and to put the page back in the
     * same place.
     */
    var originIndex: Int = 0
    var originLayoutParams: ViewGroup.LayoutParams? = null

    override fun initPage(targetView: Any) {
        when (targetView) {
            is Activity -> content = targetView.findViewById<ViewGroup>(android.R.id.content)
            is Fragment -> content = targetView.view?.parent as ViewGroup
            is android.app.Fragment -> content = targetView.view?.parent as ViewGroup
            is View -> try {
                content = targetView.parent as ViewGroup?
            } catch (e: TypeCastException) {

            }
        }
        var count = content?.childCount
        originIndex = 0
        var viewChild = if (targetView is View) {
            if (count != null) {
                // Scans the container for the target view; e.g. children [header, list, footer]
                // with target list give originIndex 1. If the target is not there or content is
                // null, originIndex keeps the 0 set above.
                for (i in 0 until count) {
                    if (content!!.getChildAt(i) == targetView) {
                        originIndex = i
                        break
                    }
                }
            }
            targetView
        } else {
            // For a Fragment its own view is the page content; for an Activity the first child of
            // the container is, or the page kept from an earlier call when this frame holds that slot.
            val page = when (targetView) {
                is Fragment -> targetView.view!!
                is android.app.Fragment -> targetView.view!!
                else -> content!!.getChildAt(0)
            }
            // When initPage runs again on an Activity whose first child is already this frame, the
            // frame is taken out and the page saved earlier is reused; originIndex stays 0, the
            // slot the frame held.
            if (page == this) {
                content!!.removeView(this)
                mContent
            } else {
                originIndex = content!!.indexOfChild(page)
                page
            }
        }
        mContent = viewChild
        // The frame is emptied of any earlier state view, the page leaves the container and the
        // frame takes its index with the page's layout params, so it lays out where the page did.
        removeAllViews()
        content?.removeView(viewChild)
        viewChild.layoutParams.also {
            originLayoutParams = it
            content?.addView(this, originIndex, it)
        }
        commonEmptyLayout.initDefault()

    }


    override fun showLoading() {
        showView(CommonEmpty.State.LOADING_TYPE)
    }

    override fun showError() {
        showView(CommonEmpty.State.ERROR_TYPE)
    }

    override fun showEmpty() {
        showView(CommonEmpty.State.EMPTY_TYPE)
    }

    override fun hide() {
        showView(CommonEmpty.State.CONTENT_TYPE)
    }

    override fun showCustom() {
        showView(CommonEmpty.State.CUSTOM_TYPE)
    }

    override fun setLoading(loading: Int, loadingTvId: Int?) {
        commonEmptyLayout.setLoading(loading, loadingTvId)
    }


    override fun setError(
        errorView: Int,
        errorClickId: Int?,
        onRetryClickListener: CommonEmpty.OnRetryClickListener?
    ) {
        commonEmptyLayout.setError(errorView, errorClickId, onRetryClickListener)
    }

    override fun setError(errorView: View) {
        commonEmptyLayout.setError(errorView)
    }

    override fun setError(errorLayoutId: Int) {
        commonEmptyLayout.setError(errorLayoutId)
    }

    override fun setEmpty(empty: Int, emptyTvId: Int?) {
        commonEmptyLayout.setEmpty(empty, emptyTvId)
    }

    override fun setEmptyView(emptyView: View) {
        commonEmptyLayout.setEmptyView(emptyView)
    }

    override fun setCustomView(view: View) {
        commonEmptyLayout.setCustomView(view)
    }

    override fun setLoadingText(text: String) {
        commonEmptyLayout.setLoadingText(text)
    }

    override fun setLoadingTextColor(color: Int) {
        commonEmptyLayout.setLoadingTextColor(color)
    }

    override fun setDefaultEmptyText(text: String?) =
        commonEmptyLayout.setDefaultEmptyText(text)

    override fun setDefaultEmptyTextColor(color: Int) =
        commonEmptyLayout.setDefaultEmptyTextColor(color)

    override fun setErrorDescText(text: String?) {
        commonEmptyLayout.setErrorDescText(text)
    }

    override fun setDefaultErrorText(text: String) =
        commonEmptyLayout.setDefaultErrorText(text)

    override fun setDefaultErrorTextColor(color: Int) =
        commonEmptyLayout.setDefaultErrorTextColor(color)

    override fun setDefaultErrorRetryText(text: String) =
        commonEmptyLayout.setDefaultErrorRetryText(text)

    override fun setDefaultErrorRetryTextColor(color: Int) =
        commonEmptyLayout.setDefaultErrorRetryTextColor(color)

    override fun setEmptyDrawable(resId: Int) {
        commonEmptyLayout.setEmptyDrawable(resId)
    }

    override fun setErrorDrawable(resId: Int) {
        commonEmptyLayout.setErrorDrawable(resId)
    }

    override fun setOnRetryListener(onRetryListener: CommonEmpty.OnRetryClickListener) {
        commonEmptyLayout.setOnRetryListener(onRetryListener)
    }

    private fun showView(type: CommonEmpty.State) {
        // View hierarchy changes belong on the UI thread, so a call from another thread is posted
        // to this view and the switch happens later, after showView has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            changeView(type)
        } else {
            post {
                changeView(type)
            }
        }

    }

    private fun changeView(type: CommonEmpty.State) {
        // Each switch starts from an empty frame, so it holds at most one state view; each
        // non-content state re-adds the frame if hide took it out, removes the page from the
        // container and adds the chosen view.
        removeAllViews()
        if (type == CommonEmpty.State.LOADING_TYPE) {
            checkAndAddView()
            content?.removeView(mContent)
            addView(commonEmptyLayout.mLoading)
        }
        if (type == CommonEmpty.State.ERROR_TYPE) {
            checkAndAddView()
            content?.removeView(mContent)
            addView(commonEmptyLayout.mError)
        }
        if (type == CommonEmpty.State.EMPTY_TYPE) {
            checkAndAddView()
            content?.removeView(mContent)
            addView(commonEmptyLayout.mEmpty)
        }
        if (type == CommonEmpty.State.CUSTOM_TYPE) {
            checkAndAddView()
            content?.removeView(mContent)
            addView(commonEmptyLayout.mCustom)
        }
        // Skipped when the state is already CONTENT_TYPE, so a second hide does not add mContent
        // again while it has a parent, which addView rejects with an exception; the page returns
        // with the layout params it still carries.
        if (commonEmptyLayout.mCurrentState != type && type == CommonEmpty.State.CONTENT_TYPE) {
            content?.removeView(this)
            content?.addView(mContent, originIndex)
        }

        //加载状态时启动加载动画，其他状态时停止
        if (type == CommonEmpty.State.LOADING_TYPE) {
            // The animation view is looked up by id inside mLoading on every switch; if mLoading
            // or the view is missing, nothing starts or stops.
            commonEmptyLayout.mLoading?.findViewById<DouYinLoadingView>(R.id.douYinLoadingView)
                ?.start()
        } else {
            commonEmptyLayout.mLoading?.findViewById<DouYinLoadingView>(R.id.douYinLoadingView)
                ?.stop()
        }

        // Recorded last, so the CONTENT_TYPE check above compares against the previous state.
        commonEmptyLayout.mCurrentState = type
    }

    /**
     * Only acts after hide has taken the frame out; if the frame already has a parent, nothing
     * happens.
     */
    private fun checkAndAddView() {
        if (this.parent == null) {
            content?.addView(this, originIndex, originLayoutParams)
        }
    }

}
