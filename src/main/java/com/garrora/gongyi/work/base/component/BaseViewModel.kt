/*
 * Base view model whose LiveData fields carry UI commands: loading dialog, layout status, toast
 * text and integer refresh codes. Subclasses run work through launch, which starts a coroutine in
 * viewModelScope and routes failures to optional callbacks. The show and refresh helpers turn
 * outcomes into values on those fields for the page to observe.
 */
package com.garrora.gongyi.work.base.component

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.entity.LayoutViewStatus
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Custom
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Empty
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Error
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Loading
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    // loading
    val loadingDialog = MutableLiveData<Boolean>()
    /**
     * Kept apart from loadingDialog, so setting the text alone neither shows nor hides the dialog.
     */
    val loadingDialogText = MutableLiveData<String>()
    // 布局状态
    val statusLayView = MutableLiveData<LayoutViewStatus>()
    // toast
    val toastMessage = MutableLiveData<String>()
    /**
     * 状态 100:下拉刷新开始 200:无更多数据 201:加载更多 300:下拉刷新失败，301：加载更多失败
     */
    val refreshLayoutState = MutableLiveData<Int>()
    /**
     * Takes the codes 1 to 5 written by disablePullDown, disableLoadMore, refreshDataSuccess,
     * pullDownFail and loadMoreFail.
     */
    val smartRefreshProperty = MutableLiveData<Int>()

    //是否 无更多数据
    val isAddFooterNoMoreData = MutableLiveData<Boolean>()
    /**
     * Because the property name starts with "is", its JVM getter is already isAddFooterNoMoreData,
     * so this function needs a different JVM name.
     */
    @JvmName("isAddFooterNoMoreDataValue") fun isAddFooterNoMoreData() = isAddFooterNoMoreData

    protected fun launch(
            block: suspend () -> Unit,
            error: (suspend (ResponeThrowable) -> Unit)? = null,
            cancel: (suspend (Exception) -> Unit)? = null,
            showErrorToast: Boolean = false
    ): Job {

        // Used only when the error callback or the toast in the catch branch throws; an exception
        // thrown here escapes the coroutine.
        suspend fun onFailure(e: Exception) {
            Logger.printStackTrace(e)
            error?.invoke(ResponeThrowable(e, -1).apply { sMessage = e.message })
            if (showErrorToast) {
                e.message?.let { showToastMessage(it) }
            }
        }

        // viewModelScope is cancelled when the view model is cleared, and that cancellation
        // reaches the catch below as CancellationException.
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        // Cancellation is handled here and not rethrown; only the cancel callback
                        // sees it, and error is not called.
                        Logger.i("BaseViewModel", "launch CancellationException")
                        cancel?.invoke(e)
                        Logger.printStackTrace(e)
                    }
                    else -> {
                        Logger.printStackTrace(e)
                        Logger.i("BaseViewModel", "launch other exception messgae=" + e.message)
                        try {
                            // Other exceptions reach error wrapped with code -1 and the original
                            // message, and are toasted if showErrorToast is set.
                            if (e is ResponeThrowable) {
                                // A ResponeThrowable keeps its own code and message instead of
                                // being rewrapped with -1.
                                error?.invoke(e)
                            } else {
                                error?.invoke(ResponeThrowable(e, -1).apply { sMessage = e.message })
                            }
                            if (showErrorToast) {
                                e.message?.let { showToastMessage(it) }
                            }
                        } catch (e: Exception) {
                            onFailure(e)
                        }
                    }
                }
            }
        }
    }

    // The other call forms of launch that the view models use.
    protected fun launch(block: suspend () -> Unit): Job = launch(block, null)

    protected fun launch(tryBlock: suspend () -> Unit, catchBlock: suspend (ResponeThrowable) -> Unit): Job =
        launch(tryBlock, error = catchBlock)

    /**
     * Unpacks the ResponeThrowable so the caller gets just its code and sMessage.
     */
    protected fun launch(block: suspend () -> Unit, error: suspend (Int, String?) -> Unit): Job =
        launch(block, error = { e: ResponeThrowable -> error(e.code, e.sMessage) })

    fun showToastMessage(message: String) {
        // setValue must run on the main thread; launch bodies run on viewModelScope's main
        // dispatcher unless they switch context.
        toastMessage.value = message
    }

    fun showLoadingView() {
        statusLayView.value = LayoutViewStatus_Loading()
    }

    fun showContentView() {
        statusLayView.value = LayoutViewStatus_Success()
    }

    fun showErrorView(message: String = "") {
        statusLayView.value = LayoutViewStatus_Error(message)
    }

    fun showEmptyView(message: String = "") {
        statusLayView.value = LayoutViewStatus_Empty(message)
    }

    fun showCustomView() {
        statusLayView.value = LayoutViewStatus_Custom()
    }

    fun showLoadingDialog() {
        loadingDialog.value = true
    }

    fun showLoadingDialogText(message: String) {
        loadingDialogText.value = message
    }

    fun hideLoadingDialog() {
        loadingDialog.value = false
    }


    /**
     * refresh
     */
    //刷新共用
    fun refreshStart(page: Int) {
        // Only the first page signals a pull-down start; other page numbers leave the state
        // unchanged.
        if (page == 1) {
            refreshLayoutState.value = 100
        }
    }

    //刷新成功
    fun refreshSuccess(dataSize: Int,isBySizAddOrMoveNoData:Boolean=false) {
        // A short page gives 200 and a full page gives 201; for example, a page of exactly
        // PAGE_SIZE items gives 201, since more may follow.
        if (dataSize < PAGE_SIZE) {
            // 已经全部加载完毕
            refreshLayoutState.value = 200
            // The footer flag changes only when isBySizAddOrMoveNoData is true; other callers
            // leave it as it was.
            if (isBySizAddOrMoveNoData){
                isAddFooterNoMoreData.value=true
            }
        } else {
            refreshLayoutState.value = 201
            if (isBySizAddOrMoveNoData){
                isAddFooterNoMoreData.value=false
            }
        }
    }

    //刷新失败
    fun refreshFail(page: Int) {
        // Page 1 gives 300, and every other page number, including 0, gives 301.
        if (page == 1) {
            refreshLayoutState.value = 300
        } else {
            refreshLayoutState.value = 301
        }
    }

    //禁用下拉刷新
    fun disablePullDown(){
        smartRefreshProperty.value=1
    }

    //禁用加载更多
    fun disableLoadMore(){
        smartRefreshProperty.value=2
    }

    //刷新成功
    fun refreshDataSuccess(){
        smartRefreshProperty.value=3
    }

    //下拉刷新 失败
    fun pullDownFail(){
        smartRefreshProperty.value=4
    }

    //加载更多 失败
    fun loadMoreFail(){
        smartRefreshProperty.value=5
    }

}
