/*
 * Base fragment that wires a view model, a shared helper and optional list and refresh views into
 * the fragment lifecycle. onCreateView stores the host activity as mContext and lets the subclass
 * inflate the view. onViewCreated then runs a fixed order: create the view model, call observe,
 * build BaseCommon from this fragment as its BaseProvider, and finally call bundleData. Subclasses
 * register their RecyclerView and SmartRefreshLayout through the init methods, and the provider
 * getters hand these to BaseCommon. Lifecycle and visibility callbacks are also forwarded to the
 * Sensors Analytics tracking helper.
 */
package com.garrora.gongyi.work.base.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.work.widget.empty.EmptyLayoutListener

/**
 * Fragment基类
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment(), BaseProvider {

    /**
     * Fragment全局上下文
     */
    lateinit var mContext: Context
        /**
         * Assigned in onCreateView, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        protected set

    /**
     * MViewModel
     */
    open lateinit var mViewModel: VM
        /**
         * Assigned in onViewCreated by initViewModel, before observe and bundleData run.
         */
        protected set

    /**
     * Only set through initRecyclerView; getmRecyclerView throws if a subclass never registers
     * one, even though BaseProvider allows null.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Null is allowed; every refresh-listener method below then does nothing because of the safe
     * calls.
     */
    var smartRefreshLayout: SmartRefreshLayout? = null
    var emptyLayoutListener: EmptyLayoutListener? = null
    // Subclasses also use the Java-style accessor forms.
    @JvmName("mContextValue") fun getMContext() = mContext
    /**
     * Renamed for the same reason: the var's generated setter already has the JVM name
     * setEmptyLayoutListener.
     */
    @JvmName("emptyLayoutListenerValue") fun setEmptyLayoutListener(listener: EmptyLayoutListener?) { emptyLayoutListener = listener }

    /**
     * Built in onViewCreated after observe, so showToastMsg and the loading-dialog methods throw
     * if called before then.
     */
    lateinit var baseCommon: BaseCommon

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Throws NullPointerException when the fragment has no activity; it is set before
        // initFragmentView so the subclass can use mContext while inflating.
        mContext = activity!!
        return initFragmentView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before observe, and both happen before bundleData, so
        // subclasses can rely on mViewModel in either.
        initViewModel()
        observe(savedInstanceState)
        baseCommon = BaseCommon(this)
        bundleData(savedInstanceState)
        // Tracking is reported only after all subclass setup in this method has finished.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun initRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun initSmartRefreshLayout(smartRefreshLayout: SmartRefreshLayout?) {
        this.smartRefreshLayout = smartRefreshLayout
    }

    open fun showToastMsg(msg: String?) {
        baseCommon.showToastMsg(msg)
    }

    /**
     * 初始化Fragment视图
     *
     * @return 视图
     */
    protected abstract fun initFragmentView(inflater: LayoutInflater, container: ViewGroup?,
                                            savedInstanceState: Bundle?): View?

    /**
     * 绑定数据
     * @param savedInstanceState Bundle
     */
    protected abstract fun bundleData(savedInstanceState: Bundle?)

    override fun getOwner(): LifecycleOwner {
        // Returns the fragment itself, not its view lifecycle owner.
        return this
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun isFinishing(): Boolean {
        // Reports Fragment.isDetached rather than the host activity's finishing state.
        return isDetached
    }

    override fun getEmptyLayout(): EmptyLayoutListener? {
        return emptyLayoutListener
    }

    override fun getmContext(): Context {
        return mContext
    }

    override fun getmSmartRefreshLayout(): SmartRefreshLayout? {
        return smartRefreshLayout
    }

    override fun getmRecyclerView(): RecyclerView {
        return recyclerView
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // Scoped to this fragment, so the same instance is returned again while the fragment's
        // ViewModelStore lives; a null class from viewModelClass throws here.
        mViewModel = ViewModelProvider(this).get(viewModelClass()!!)
    }

    /**
     * 需要使用的ViewModel类
     * @return Class<VM>
     */
    protected abstract fun viewModelClass(): Class<VM>?




    /**
     * 下拉刷新监听
     */
    open fun onPullDown(){

    }

    /**
     * 设置两个个都可点击
     */
    open fun setOnBothRefreshListener() {
        // Both directions are enabled first, and one combined listener then sends load-more to
        // loadMore and pull-down to onPullDown.
        smartRefreshLayout?.setEnableRefresh(true)
        smartRefreshLayout?.setEnableLoadMore(true)

        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
               onPullDown()
            }

        })
    }

    /**
     * 只能下拉刷新
     */
    open fun setOnlyPullRefreshListener() {
        // Only pull-down gets a listener; refresh enablement is left as it is, and load-more is
        // switched off below.
        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onPullDown()
            }

        })
        smartRefreshLayout?.setEnableLoadMore(false)
    }

    /**
     * 加载下一页的数据
     */
    open fun loadMore(){

    }


    /**
     * ViewModel添加观察者
     *
     * @param savedInstanceState
     */
    open fun observe(savedInstanceState: Bundle?) {
    }

    /**
     * Both delegate to baseCommon and so work only after onViewCreated.
     */
    fun showLoadingDialog() = baseCommon.showLoadingDialog()
    fun hideLoadingDialog() = baseCommon.hideLoadingDialog()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
