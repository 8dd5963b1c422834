/*
 * Contract shared by EmptyLayout and RyEmptyLayout: five calls that switch the shown state, plus
 * setters for the views, texts, colors and images behind each state. initPage has an empty default
 * body, so an implementer that needs no setup can leave it out.
 */
package com.garrora.gongyi.work.widget.empty

import android.view.View

interface EmptyLayoutListener {

    //初始化页面
    fun initPage(targetView: Any) {}

    //显示loading布局
    fun showLoading()

    //显示错误布局
    fun showError()

    //显示空布局
    fun showEmpty()

    //隐藏所有，需要手动调
    fun hide()

    //显示自定义布局,使用这个必须要有 setCustomView
    fun showCustom()

    //设置loading布局
    fun setLoading(loading: Int, loadingTvId: Int? = null)

    //设置错误布局
    fun setError(
        errorView: Int,
        errorClickId: Int? = null,
        onRetryClickListener: CommonEmpty.OnRetryClickListener? = null
    )

    fun setError(errorView: View)

    /**
     * A call with a single Int, such as setError(id), resolves to this overload, since Kotlin
     * prefers the candidate that needs no default arguments; the three-parameter form is chosen
     * only when more arguments are passed or errorView is named.
     */
    fun setError(errorLayoutId: Int)

    //设置空布局
    fun setEmpty(empty: Int, emptyTvId: Int? = null)

    fun setEmptyView(emptyView: View)

    fun setCustomView(view: View)

    //设置loading的文字
    fun setLoadingText(text: String)

    //设置loading的文字颜色
    fun setLoadingTextColor(color: Int)

    //设置默认空布局的文字
    fun setDefaultEmptyText(text: String?)

    //设置默认空布局文字颜色
    fun setDefaultEmptyTextColor(color: Int)

    //设置错误描述的文字
    fun setErrorDescText(text: String?)

    //设置默认错误布局的文字
    fun setDefaultErrorText(text: String)

    //设置默认错误布局文字颜色
    fun setDefaultErrorTextColor(color: Int)

    //设置默认错误重试布局文字
    fun setDefaultErrorRetryText(text: String)

    //设置默认错误重试布局文字颜色
    fun setDefaultErrorRetryTextColor(color: Int)

    //设置空布局图片
    fun setEmptyDrawable(resId: Int)

    //设置错误布局图片
    fun setErrorDrawable(resId: Int)

    //设置重试回调
    fun setOnRetryListener(onRetryListener: CommonEmpty.OnRetryClickListener)
}
