/*
 * Shows the same loading, error, empty and custom state views through a list adapter instead of
 * moving views. Each show call hands the matching view from a CommonEmpty helper, built with
 * viewParent, to the adapter's emptyView, and hide removes it. The helper's defaults are built at
 * construction, so show calls can run straight away. Switches run on the calling thread, and
 * showView only starts or stops the loading animation. The setters forward to the helper
 * unchanged.
 */
package com.garrora.gongyi.work.widget.empty

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garrora.gongyi.work.widget.R
import com.garrora.gongyi.work.widget.loading.DouYinLoadingView
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter

class RyEmptyLayout(
    val mContext: Context,
    val mAdatper: BaseQuickAdapter<*, *>,
    val viewParent: ViewGroup
) : EmptyLayoutListener {

    private val commonEmptyLayout = CommonEmpty(mContext, viewParent)

    /**
     * Runs before any show call can read the helper's state views with !!.
     */
    init {
        commonEmptyLayout.initDefault()
    }

    /**
     * Only runs the interface's empty default body: the adapter places the state views, so there
     * is no page to wrap.
     */
    override fun initPage(targetView: Any) {
        super.initPage(targetView)
    }

    override fun showLoading() {
        mAdatper.emptyView = commonEmptyLayout.mLoading!!
        showView(CommonEmpty.State.LOADING_TYPE)
    }

    override fun showError() {
        mAdatper.emptyView = commonEmptyLayout.mError!!
        showView(CommonEmpty.State.ERROR_TYPE)
    }

    override fun showEmpty() {
        mAdatper.emptyView = commonEmptyLayout.mEmpty!!
        showView(CommonEmpty.State.EMPTY_TYPE)
    }

    /**
     * Removes the adapter's empty view and notifies it of a data change so the list redraws its
     * rows; showView with CONTENT_TYPE then only stops the loading animation.
     */
    override fun hide() {
        mAdatper.removeEmptyView()
        mAdatper.notifyDataSetChanged()
        showView(CommonEmpty.State.CONTENT_TYPE)
    }

    override fun showCustom() {
        // If mCustom is still null, !! throws a NullPointerException here.
        mAdatper.emptyView = commonEmptyLayout.mCustom!!
        showView(CommonEmpty.State.CUSTOM_TYPE)
    }

    /**
     * The setters from here down pass their arguments to commonEmptyLayout as they are.
     */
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

    /**
     * Unlike EmptyLayout.changeView, nothing is moved or recorded here: mCurrentState is left
     * unchanged, and the animation view is looked up in mLoading on every call.
     */
    private fun showView(type: CommonEmpty.State) {
        //加载状态时启动加载动画，其他状态时停止
        if (type == CommonEmpty.State.LOADING_TYPE) {
            commonEmptyLayout.mLoading?.findViewById<DouYinLoadingView>(R.id.douYinLoadingView)
                ?.start()
        } else {
            commonEmptyLayout.mLoading?.findViewById<DouYinLoadingView>(R.id.douYinLoadingView)
                ?.stop()
        }
    }

}
