/*
 * Base bottom-sheet dialog fragment with the same view model and refresh wiring as the activity
 * base. onCreate takes the host activity as context, gets the view model from the store owner
 * returned by getAssignOwner, calls observe and then builds BaseCommon. onCreateView hands the
 * saved state to bundleData before the superclass creates the view. It serves BaseCommon through
 * BaseProvider but has no recycler view.
 */
package com.garrora.gongyi.work.base.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.garrora.gongyi.work.widget.empty.EmptyLayoutListener

abstract class BaseBottomSheetDialogFragment<VM : BaseViewModel> : BottomSheetDialogFragment(),
    BaseProvider {
    protected lateinit var mContext: Context
    protected open lateinit var mViewModel: VM

    lateinit var baseCommon: BaseCommon
    var smartRefreshLayout: SmartRefreshLayout? = null
    var emptyLayoutListener: EmptyLayoutListener? = null
    override fun getOwner(): LifecycleOwner = this
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getmContext() = mContext
    override fun getEmptyLayout() = emptyLayoutListener
    override fun getmRecyclerView() = null
    override fun getmSmartRefreshLayout() = smartRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a NullPointerException if no activity is attached.
        mContext = activity!!
        initViewModel()
        observe()
        baseCommon = BaseCommon(this)
         }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs each time the view is created, before the superclass builds it.
        bundleData(savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    protected abstract fun bundleData(savedInstanceState: Bundle?)

    open fun observe() {}

    open fun showToastMsg(msg: String?) {
        baseCommon.showToastMsg(msg)
    }

    protected abstract fun viewModelClass(): Class<VM>
    private fun initViewModel() {
        // With the default owner the view model belongs to this fragment. Overriding
        // getAssignOwner to return the activity shares the view model with the host.
        mViewModel = ViewModelProvider(getAssignOwner()).get(viewModelClass())
    }

    open fun getAssignOwner(): ViewModelStoreOwner = this

    open fun onPullDown() {}

    open fun loadMore() {}

    open fun setOnBothRefreshListener() {
        // Nothing in this class sets smartRefreshLayout, so subclasses must assign it first or
        // these calls do nothing.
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

    /**
     * A fragment has no finishing state of its own, so the BaseProvider check answers with whether
     * this fragment is detached.
     */
    override fun isFinishing() = isDetached

}
