/*
 * Connects a view model's LiveData streams to the screen parts that a BaseProvider supplies.
 * Construction registers one observer per stream against the provider's lifecycle owner, and each
 * posted value becomes calls on the refresh layout, the recycler adapter's footer, a loading
 * dialog, the status layout or a toast. Between posts the class keeps a page counter, a flag
 * saying whether the "no more data" footer is attached, and a dialog and footer views that are
 * created on first use. The provider must already return its view model and owner when this object
 * is built, because observing starts in init.
 */
package com.garrora.gongyi.work.base.component

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.garrora.gongyi.sdk.common.util.toast.showToast
import com.garrora.gongyi.sdk.dog.LoadingDialog
import com.garrora.gongyi.work.base.R
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Custom
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Empty
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Error
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Loading
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Success
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.vlayout.VLayoutNoMoreAdapter
import kotlin.math.max

/**
 * Codes posted to smartRefreshProperty. Code 3 ends both a running refresh and a running
 * load-more, while codes 4 and 5 end only one of them, marked as failed.
 */
private const val REFRESH_DISABLE_PULL_DOWN = 1
private const val REFRESH_DISABLE_LOAD_MORE = 2
private const val REFRESH_FINISH_NO_MORE_DATA = 3
private const val REFRESH_FINISH_FAIL = 4
private const val REFRESH_FINISH_LOAD_MORE_FAIL = 5

// States posted to refreshLayoutState
private const val REFRESH_LAYOUT_INIT = 100
private const val REFRESH_LAYOUT_NO_MORE_DATA = 200
private const val REFRESH_LAYOUT_RESET = 201
private const val REFRESH_LAYOUT_FRESH_FAIL = 300
private const val REFRESH_LAYOUT_LOAD_MORE_FAIL = 301

// BaseProvider's getters, read below as properties.
private val BaseProvider.viewModel get() = getViewModel()
private val BaseProvider.owner get() = getOwner()
private val BaseProvider.mContext get() = getmContext()
private val BaseProvider.emptyLayout get() = getEmptyLayout()
private val BaseProvider.mSmartRefreshLayout get() = getmSmartRefreshLayout()
private val BaseProvider.mRecyclerView get() = getmRecyclerView()
private val BaseProvider.isFinishing get() = isFinishing()


/**
 * Every show or hide call reads the provider's views at that moment. A null refresh layout,
 * recycler view or empty layout turns that step into a no-op.
 */
class BaseCommon(val baseProvider: BaseProvider) {

    // Built by the first showLoadingDialog call. Before that, hideLoadingDialog does nothing.
    lateinit var loadingDialog: LoadingDialog

    // This class only ever lowers the page, on a failed refresh or load-more, and never below 1.
    var page: Int = 1

    lateinit var noMoreDataView: View
    var vLayoutNoMoreAdapter: VLayoutNoMoreAdapter? = null

    // Records whether the footer is attached, for either adapter kind, so that repeated posts
    // neither add it twice nor remove it when it is absent.
    private var footerNoMoreIsAdd = false

    init {
        observe()
    }

    fun observe() {

        // Values outside the five codes are ignored.
        baseProvider.viewModel.smartRefreshProperty.observe(baseProvider.owner, Observer {
            baseProvider.mSmartRefreshLayout?.apply {
                when (it) {
                    REFRESH_DISABLE_PULL_DOWN -> setEnableRefresh(false)
                    REFRESH_DISABLE_LOAD_MORE -> setEnableLoadMore(false)
                    REFRESH_FINISH_NO_MORE_DATA -> {
                        finishRefresh()
                        finishLoadMore()
                    }
                    REFRESH_FINISH_FAIL -> finishRefresh(false)
                    REFRESH_FINISH_LOAD_MORE_FAIL -> finishLoadMore(false)
                }
            }
        })

        baseProvider.viewModel.isAddFooterNoMoreData.observe(baseProvider.owner, Observer {
            baseProvider.mRecyclerView?.apply {

                // Inflated once, against the recycler view for layout params but not attached to
                // it. The BaseQuickAdapter path adds this same instance later.
                if (!this@BaseCommon::noMoreDataView.isInitialized) {
                    noMoreDataView = LayoutInflater.from(baseProvider.mContext)
                        .inflate(R.layout.xwwdt_common_list_item_bottom_no_more, this, false)
                }

                // With any other adapter type, nothing is added or removed and the flag stays as
                // it was.
                when (val adapter = adapter) {
                    is BaseQuickAdapter<*, *> -> {
                        if (it) {
                            if (footerNoMoreIsAdd) {
                                return@apply
                            }
                            adapter.addFooterView(noMoreDataView)
                            footerNoMoreIsAdd = true

                        } else {
                            if (footerNoMoreIsAdd.not()) {
                                return@apply
                            }
                            footerNoMoreIsAdd = false
                            adapter.removeFooterView(noMoreDataView)
                        }
                    }
                    is DelegateAdapter -> {
                        if (it) {
                            if (footerNoMoreIsAdd) {
                                return@apply
                            }
                            // One adapter instance is kept and reused, so the removal below takes
                            // out the same object that was added.
                            if (vLayoutNoMoreAdapter == null) {
                                vLayoutNoMoreAdapter =
                                    VLayoutNoMoreAdapter(LinearLayoutHelper())
                            }
                            adapter.addAdapter(vLayoutNoMoreAdapter!!)
                            footerNoMoreIsAdd = true
                        } else {
                            if (footerNoMoreIsAdd.not()) {
                                return@apply
                            }
                            footerNoMoreIsAdd = false
                            vLayoutNoMoreAdapter?.apply {
                                adapter.removeAdapter(this)
                            }
                        }
                    }
                }
            }
        })

        baseProvider.viewModel.loadingDialog.observe(baseProvider.owner, Observer {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        })

        // Posting new text also shows the dialog, or re-shows it, instead of only relabelling it.
        baseProvider.viewModel.loadingDialogText.observe(baseProvider.owner, Observer {
            showLoadingDialog(it)
        })

        // Maps each status to the empty layout. Empty, loading, error and custom also turn off
        // load-more, and success leaves that setting unchanged.
        baseProvider.viewModel.statusLayView.observe(baseProvider.owner, Observer {
            when (it) {
                is LayoutViewStatus_Empty -> {
                    showEmptyView(it.message)
                }
                is LayoutViewStatus_Loading -> {
                    showLoadingView()
                }
                is LayoutViewStatus_Error -> {
                    showErrorView(it.message)
                }
                is LayoutViewStatus_Success -> {
                    showContentView()
                }
                is LayoutViewStatus_Custom -> {
                    showCustomView()
                }

            }
        })

        // INIT and RESET turn load-more back on and clear the no-more-data mark. NO_MORE_DATA ends
        // the refresh and marks the list as finished.
        baseProvider.viewModel.refreshLayoutState.observe(baseProvider.owner, Observer { state ->
            baseProvider.mSmartRefreshLayout?.apply {

                when (state) {
                    REFRESH_LAYOUT_INIT -> {
                        setEnableLoadMore(true)
                        setNoMoreData(false)
                    }
                    REFRESH_LAYOUT_RESET -> {
                        finishRefresh()
                        finishLoadMore()
                        setNoMoreData(false)
                        setEnableLoadMore(true)
                    }
                    REFRESH_LAYOUT_NO_MORE_DATA -> {
                        finishRefresh()
                        finishLoadMoreWithNoMoreData()
                    }

                    REFRESH_LAYOUT_FRESH_FAIL -> {
                        // Undoes the page step for the failed request. For example, page 3 becomes
                        // 2, while page 1 stays 1 because of max.
                        page = max(page - 1, 1)
                        finishRefresh(false)
                    }

                    REFRESH_LAYOUT_LOAD_MORE_FAIL -> {
                        page = max(page - 1, 1)
                        finishLoadMore(false)
                    }
                }


            }
        })

        baseProvider.viewModel.toastMessage.observe(baseProvider.owner, Observer {
            showToastMsg(it)
        })
    }


    fun showToastMsg(msg: String?) {

        // Null, empty and whitespace-only messages show nothing. Past this check, msg is
        // smart-cast to non-null.
        if (msg.isNullOrBlank()) {
            return
        }

        msg.showToast()
    }

    // The default empty text clears any earlier label when the dialog is shown from the boolean
    // stream.
    fun showLoadingDialog(message: String? = "") {
        if (!this::loadingDialog.isInitialized) {
            loadingDialog = LoadingDialog(baseProvider.mContext)

        }
        // The text is set before the finishing check, so a finishing host still gets the dialog
        // built and relabelled but never shown.
        loadingDialog.setLoadingTxt(message)

        if (baseProvider.isFinishing) {
            return
        }

        // An already visible dialog is not shown again (showDialog checks it). Only its text was
        // updated.
        loadingDialog.showDialog()

    }

    // Does nothing if no dialog was ever created.
    fun hideLoadingDialog() {

        if (this::loadingDialog.isInitialized) {
            loadingDialog.dismissDialog()
        }
    }

    // Load-more stays off until a refresh-state post such as INIT or RESET turns it on again.
    fun showLoadingView() {
        baseProvider.emptyLayout?.showLoading()
        baseProvider.mSmartRefreshLayout?.setEnableLoadMore(false)

    }

    fun showEmptyView(message: String?) {
        baseProvider.emptyLayout?.showEmpty()
        baseProvider.emptyLayout?.setDefaultEmptyText(message)
        baseProvider.mSmartRefreshLayout?.setEnableLoadMore(false)
    }

    fun showErrorView(message: String?) {
        baseProvider.emptyLayout?.showError()
        baseProvider.emptyLayout?.setErrorDescText(message)
        baseProvider.mSmartRefreshLayout?.setEnableLoadMore(false)
    }

    // Only hides the status overlay and does not touch load-more.
    fun showContentView() {
        baseProvider.emptyLayout?.hide()
    }

    fun showCustomView() {
        baseProvider.emptyLayout?.showCustom()
        baseProvider.mSmartRefreshLayout?.setEnableLoadMore(false)
    }

}
