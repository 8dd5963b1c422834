/*
 * Base activity that wires a view model, the shared BaseCommon helper, an optional pull-to-refresh
 * layout and a title bar into one fixed creation sequence. onCreate first runs the API 26
 * orientation check, ARouter injection and setViewBefore, and only then calls the platform
 * onCreate. After that it creates the view model, calls observe, builds BaseCommon, sets the view
 * returned by initContentView and finally calls initViewData. The BaseProvider getters expose this
 * state to BaseCommon, and refresh callbacks are routed to onPullDown and loadMore.
 */
package com.garrora.gongyi.work.base.component

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.garrora.gongyi.sdk.dog.LoadingDialog
import com.garrora.gongyi.work.widget.empty.EmptyLayoutListener
import com.garrora.gongyi.work.widget.title.OnTitleBarListener
import com.garrora.gongyi.work.widget.title.TitleBar

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity(), BaseProvider {

    lateinit var mContext: Context
        protected set
    open lateinit var mViewModel: VM
        protected set

    lateinit var loadingDialog: LoadingDialog
    lateinit var baseCommon: BaseCommon
    var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Lateinit, so getmRecyclerView throws until initRecyclerView has been called.
     */
    lateinit var recyclerView: RecyclerView

    override fun getOwner(): LifecycleOwner = this
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getmContext() = mContext
    var emptyLayoutListener: EmptyLayoutListener? = null
    override fun getEmptyLayout() = emptyLayoutListener
    // Subclasses also use the Java-style accessor forms.
    @JvmName("mContextValue") fun getMContext() = mContext
    /**
     * JvmName gives these functions other JVM names, so they do not clash with the accessors
     * Kotlin generates for the properties of the same name.
     */
    @JvmName("mViewModelValue") fun getMViewModel() = mViewModel
    @JvmName("emptyLayoutListenerValue") fun setEmptyLayoutListener(listener: EmptyLayoutListener?) { emptyLayoutListener = listener }
    override fun getmSmartRefreshLayout() = smartRefreshLayout
    override fun getmRecyclerView() = recyclerView

    fun initSmartRefreshLayout(smartRefreshLayout: SmartRefreshLayout?) {
        this.smartRefreshLayout = smartRefreshLayout
    }

    fun initRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clear the fixed orientation of translucent or floating activities on API 26
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Runs before super.onCreate, so the orientation is already cleared when the base
            // onCreate runs.
            if (isTranslucentOrFloating(this)) {
                fixOrientation(this)
            }
        }
        ARouter.getInstance().inject(this)
        // Subclass hook that runs after injection but before super.onCreate, for work that has to
        // come first.
        setViewBefore(savedInstanceState)
        super.onCreate(savedInstanceState)
        mContext = this
        // The view model must exist before observe, initContentView and initViewData, since all of
        // them may read mViewModel.
        initViewModel()
        observe()
        baseCommon = BaseCommon(this)
        // BaseCommon is built before the content view, so initContentView and initViewData can
        // already show toasts or the loading dialog.
        setContentView(initContentView())
        initViewData(savedInstanceState)
    }

    open fun setOnBothRefreshListener() {
        // Does nothing when no layout was passed to initSmartRefreshLayout. Refresh maps to
        // onPullDown and load-more maps to loadMore.
        smartRefreshLayout?.setEnableLoadMore(true)
        smartRefreshLayout?.setEnableRefresh(true)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onPullDown()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
    }


    open fun setOnlyPullRefreshListener() {
        // Refresh is not enabled here, so pull-down only works if the layout already allows it.
        smartRefreshLayout?.setOnRefreshListener {
            onPullDown()
        }
        smartRefreshLayout?.setEnableLoadMore(false)
    }

    open fun showToastMsg(msg: String?) {
        baseCommon.showToastMsg(msg)
    }

    fun showLoadingDialog(msg: String? = "") {
        baseCommon.showLoadingDialog(msg)
    }

    fun hideLoadingDialog() {
        baseCommon.hideLoadingDialog()
    }

    fun setOnBack(tileBar: TitleBar) {
        tileBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View) {
                titleRightClick(view)
            }

        })
    }

    protected open fun setViewBefore(savedInstanceState: Bundle?) {}
    protected abstract fun initViewData(savedInstanceState: Bundle?)
    protected abstract fun initContentView(): View
    protected abstract fun viewModelClass(): Class<VM>?
    private fun initViewModel() {
        // Scoped to this activity. A null viewModelClass fails here with a NullPointerException
        // during onCreate.
        mViewModel = ViewModelProvider(this).get(viewModelClass()!!)
    }

    open fun onPullDown() {}

    open fun loadMore() {}

    open fun titleRightClick(view: View) {}

    open fun observe() {}
}
