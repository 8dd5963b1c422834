/*
 * Builds and holds the views for a page's empty, error, loading and custom states, inflating them
 * against an optional parent without attaching them. Callers either call initDefault to fill any
 * missing slot with the module's default layouts, or supply their own layouts or views through the
 * setters. Showing the views is left to the caller. The text, color and drawable setters act on
 * child views captured during inflation, so they only take effect after the matching layout is
 * set, and they do nothing when that child was not found.
 */
package com.garrora.gongyi.work.widget.empty

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.work.widget.R

/**
 * mContext supplies the inflater and resources; parentView, when given, only provides layout
 * params, since every inflate passes attachToRoot false.
 */
class CommonEmpty(var mContext: Context, var parentView: ViewGroup? = null) {
    var mError: View? = null
    var mEmpty: View? = null
    var mLoading: View? = null
    var mCustom: View? = null
    /**
     * Starts as CUSTOM_TYPE; no method in this class updates it.
     */
    var mCurrentState = State.CUSTOM_TYPE
    private val mInflater: LayoutInflater
    private var mTvEmpty: TextView? = null
    private var mTvErrorDesc: TextView? = null
    private var ivErrorTopDrawable: ImageView? = null
    private var mTvLoading: TextView? = null
    private var tvPageErrorRetry: TextView? = null
    /**
     * Read when the default error layout's retry view is clicked, so it may be set before or after
     * that layout is inflated.
     */
    private var mOnRetryClickListener: OnRetryClickListener? = null

    // 使用默认的样式初始化各视图
    fun initDefault() {
        // 初始化EMPTY VIEW 如果为空
        if (mEmpty == null) {
            // Only null slots are filled, so views set before this call are kept, and a second
            // call inflates nothing new.
            setDefaultEmpty(R.layout.qkwdt_emptylayout_com_view_empty)
        }
        // 初始化ERROR VIEW 如果为空
        if (mError == null) {
            setDefaultError(R.layout.qkwdt_emptylayout_com_load_error)
        }
        // 初始化LOADING VIEW 如果为空
        if (mLoading == null) {
            setDefaultLoading()
        }
    }

    // 设置默认的显示空布局
    private fun setDefaultEmpty(emptyLayoutId: Int) {
        val emptyView = mInflater.inflate(emptyLayoutId, parentView, false)
        // If the layout lacks this id the lookup yields null, and the empty-text setters then
        // silently skip.
        mTvEmpty = emptyView.findViewById(R.id.mTvEmpty) as TextView?
        mEmpty = emptyView
    }

    // 设置默认的错误布局
    private fun setDefaultError(emptyLayoutId: Int) {
        val errorView = mInflater.inflate(emptyLayoutId, parentView, false)
        // Any of these lookups may yield null when the layout lacks the id; the matching setters
        // then do nothing.
        tvPageErrorRetry = errorView.findViewById(R.id.tvPageErrorRetry) as TextView?
        mTvErrorDesc = errorView.findViewById(R.id.tvErrorDesc) as TextView?
        ivErrorTopDrawable = errorView.findViewById(R.id.ivErrorTopDrawable) as ImageView?

        tvPageErrorRetry?.setOnClickListener({ view ->
            mOnRetryClickListener?.onRetry()
            // Reports the click to the Sensors Data analytics SDK after the retry callback runs.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        mError = errorView
    }

    // 设置默认的加载中布局
    private fun setDefaultLoading() {
        // No text view is captured here, so setLoadingText and setLoadingTextColor only act after
        // setLoading with a non-null text id.
        val loadingView = mInflater.inflate(R.layout.qkwdt_emptylayout_com_loading, parentView, false)
        mLoading = loadingView
    }

    // 设置加载中提示布局
    fun setLoading(loading: Int, loadingTvId: Int?) {
        val loadingView = mInflater.inflate(loading, parentView, false)
        // A null id clears mTvLoading, so the text setters stop reaching any earlier loading view.
        mTvLoading = if (loadingTvId == null) null else loadingView.findViewById(loadingTvId) as TextView?
        mLoading = loadingView
    }

    // 设置加载错误样式
    fun setError(errorView: View) {
        // Only the view is replaced; tvPageErrorRetry, mTvErrorDesc and ivErrorTopDrawable still
        // point into the previous error layout, if any.
        mError = errorView
    }

    // 设置加载错误样式
    fun setError(errorLayoutId: Int) {
        // Expects the default child ids and routes retry clicks to mOnRetryClickListener, unlike
        // the three-argument overload.
        setDefaultError(errorLayoutId)
    }

    // 设置加载错误样式
    fun setError(errorView: Int, errorClickId: Int?,onRetryClickListener: OnRetryClickListener?) {
        val errorView = mInflater.inflate(errorView, parentView, false)
        mError = errorView
        // A null click id leaves no retry view; mTvErrorDesc and ivErrorTopDrawable are not
        // refreshed by this overload.
        tvPageErrorRetry = if (errorClickId == null) null else errorView.findViewById(errorClickId) as TextView?
        if (tvPageErrorRetry != null) {
            tvPageErrorRetry!!.setOnClickListener { view ->
                onRetryClickListener?.onRetry()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }


    // 设置空布局的显示样式
    fun setEmptyView(emptyView: View) {
        // mTvEmpty is not updated, so the empty-text setters keep targeting the old view.
        mEmpty = emptyView
    }

    // 设置空布局的显示样式
    fun setEmpty(empty: Int, emptyTvId: Int?) {
        // setDefaultEmpty first looks up R.id.mTvEmpty; the lookup below then overrides that with
        // the given id, or with null.
        setDefaultEmpty(empty)
        mEmpty?.let {
            mTvEmpty = if (emptyTvId == null) null else it.findViewById(emptyTvId) as TextView?
        }
    }

    // 设置自定义的样式  传入 VIEW 。
    fun setCustomView(view: View) {
        mCustom = view
    }

    fun setLoadingText(text: String) {
        if (mTvLoading != null) {
            mTvLoading!!.text = text
        }
    }

    fun setLoadingTextColor(color: Int) {
        if (mTvLoading != null) {
            // Resources.getColor(int) expects a color resource id, not a packed ARGB value.
            mTvLoading!!.setTextColor(mContext.resources.getColor(color))
        }
    }

    fun setDefaultEmptyText(text: String?) {
        // Null or empty text is ignored, so the layout's existing text stays.
        if (!TextUtils.isEmpty(text)) {
            if (mTvEmpty != null) {
                mTvEmpty!!.text = text
            }
        }
    }

    fun setDefaultEmptyTextColor(color: Int) {
        if (mTvEmpty != null) {
            mTvEmpty!!.setTextColor(mContext.resources.getColor(color))
        }
    }
    fun setErrorDescText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            if (mTvErrorDesc != null) {
                mTvErrorDesc!!.text = text
            }
        }
    }

    fun setDefaultErrorText(text: String) {
        // This sets the retry view's text, the same as setDefaultErrorRetryText.
        tvPageErrorRetry?.text = text
    }

    fun setDefaultErrorTextColor(color: Int) {
        tvPageErrorRetry?.setTextColor(mContext.resources.getColor(color))
    }

    fun setDefaultErrorRetryText(text: String) {
        tvPageErrorRetry?.text = text
    }

    fun setDefaultErrorRetryTextColor(color: Int) {
        tvPageErrorRetry?.setTextColor(mContext.resources.getColor(color))
    }
    fun setEmptyDrawable(@DrawableRes resId: Int){
        // The icon is drawn above the empty text view rather than in a separate ImageView; 0
        // clears it.
        setTopDrawables(mTvEmpty,resId)
    }
    fun setErrorDrawable(@DrawableRes resId: Int){
        if(ivErrorTopDrawable!=null){
            ivErrorTopDrawable?.setImageResource(resId)
        }
    }

    fun setOnRetryListener(onRetryListener: OnRetryClickListener) {
        mOnRetryClickListener = onRetryListener
    }

    /**
     * 为TextView设置顶部图片，resId为0时清除图片
     */
    private fun setTopDrawables(textView: TextView?,@DrawableRes resId: Int) {
        // A resId of 0 clears all four compound drawables, not just the top one.
        if(resId==0){
            textView?.setCompoundDrawables(null, null, null, null)
            return
        }
        val drawable: Drawable = mContext.resources.getDrawable(resId)
        //这一步必须要做,否则不会显示
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        //CompoundDrawables[0]表示left,[1]表示top,[2]表示right,[3]表示bottom 位置的图片
        textView?.setCompoundDrawables(null, drawable, null, null)
        // This padding is in raw pixels, so the gap is not scaled by screen density.
        textView?.compoundDrawablePadding = 20
    }

    /**
     * A single-method interface, so callers can pass a lambda.
     */
    fun interface OnRetryClickListener {
        fun onRetry()
    }

    /**
     * 界面状态类型
     */
    enum class State {
        /**
         * 空数据类型

         **/
        EMPTY_TYPE,

        /**
         * 加载中类型

         **/
        LOADING_TYPE,

        /**
         * 错误类型

         **/
        ERROR_TYPE,

        /**
         * 加载完成类型

         **/
        CONTENT_TYPE,

        /**
         * 自定义类型

         **/
        CUSTOM_TYPE
    }

    init {
        // Assigns the non-null inflater during construction, so every later inflate call has it.
        mInflater = LayoutInflater.from(mContext)
    }
}
