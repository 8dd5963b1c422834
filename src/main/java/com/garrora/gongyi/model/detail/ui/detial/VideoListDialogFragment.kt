/*
 * Shows the video list as a bottom sheet that shares the host activity's VideoDetailViewModel, so
 * the list, the paging flags and the page-complete signal are the ones the detail screen uses.
 * bundleData reads recyclerView, smartRefreshLayout and videoDetailActivityProvider, which
 * onCreateDialog assigns, so it must run after onCreateDialog. Tapping a row asks the activity to
 * play that position and then closes the sheet. Pull-down and load-more request a page next to the
 * first or last listed id, and the observers feed the results and enable flags back into the
 * adapter and the refresh layout.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.app.Dialog
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.sdk.common.ext.dpToPx
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.work.base.component.BaseBottomSheetDialogFragment
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class VideoListDialogFragment : BaseBottomSheetDialogFragment<VideoDetailViewModel>() {
    lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: VideoListDialogAdapter
    var videoDetailActivityProvider: VideoDetailProvider? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(mContext).inflate(R.layout.xwdet_video_list_bottom_sheet, null, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        val smartRefresh = view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        smartRefreshLayout = smartRefresh
        dialog.setContentView(view)
        // Makes the material sheet container transparent so that only the inflated layout's own
        // background is drawn.
        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        // After setContentView the inflated view has the sheet container as its parent, and
        // BottomSheetBehavior.from needs that container.
        val parent = view.parent as ViewGroup
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // The height is 58.7% of the screen, so a 2000 px screen gives 1174 px. It serves as both
        // the peek height and the fixed container height, so the sheet opens at that size and
        // cannot be swiped away.
        val height = (DeviceUtil.getScreenH(activity) * 0.587).toInt()
        bottomSheetBehavior.peekHeight = height
        bottomSheetBehavior.isHideable = false
        val layoutParams = parent.layoutParams //设置整个布局的高度
        layoutParams.height = height //将设置后的Height设置进去，否则不改变
        parent.layoutParams = layoutParams
        // Throws ClassCastException if the host activity does not implement VideoDetailProvider.
        videoDetailActivityProvider = (activity as VideoDetailProvider?)
        return dialog
    }
    override fun onStart() {
        super.onStart()
        Logger.i("VideoListDialogFragment", "onStart")
    }
    override fun viewModelClass(): Class<VideoDetailViewModel> {
        return VideoDetailViewModel::class.java
    }
    override fun getAssignOwner(): ViewModelStoreOwner {
        //共用父Activity的ViewModel
        return (activity as ViewModelStoreOwner)
    }
    override fun bundleData(savedInstanceState: Bundle?) {
        // The adapter starts with the current list snapshot, and the videoList observer supplies
        // later changes.
        mAdapter = VideoListDialogAdapter(mViewModel.isRecordedVideo(mViewModel.claId), mViewModel.videoList.value)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                videoDetailActivityProvider?.playCurPositionVideo("brand_list", position)
                dismissAllowingStateLoss()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        // A fully transparent 24dp drawable adds space between rows without drawing a visible
        // line.
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.intrinsicHeight = 24.dpToPx
        shapeDrawable.alpha = 0
        dividerItemDecoration.setDrawable(shapeDrawable)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // For recorded videos both paging gestures are switched off, and otherwise both listeners
        // are installed.
        if (mViewModel.isRecordedVideo(mViewModel.claId)) {
            smartRefreshLayout?.setEnableLoadMore(false)
            smartRefreshLayout?.setEnableRefresh(false)
        } else {
            setOnBothRefreshListener()
        }
        // With no provider the index falls back to 0. The same index chooses the highlighted id
        // and the initial scroll position.
        val curPlayVideoId = videoDetailActivityProvider?.getCurPlayPosition() ?: 0
        val id = mViewModel.videoList.value?.get(curPlayVideoId)?.id
        mAdapter.curPlayVideoId = id.orEmpty()
        recyclerView.adapter = mAdapter
        recyclerView.scrollToPosition(curPlayVideoId)
    }
    override fun onPullDown() {
        // Requests the page above the first listed item, so the adapter must hold at least one
        // item.
        mViewModel.videoListByPageLoad(true, mAdapter.getItem(0).id, "up")
    }
    override fun loadMore() {
        // Requests the page below the last listed item, found at itemCount - 1.
        mViewModel.videoListByPageLoad(true, mAdapter.getItem(mAdapter.itemCount - 1).id, "down")
    }
    override fun observe() {
        super.observe()
        mViewModel.videoList.observe(this, object : Observer<List<VideoListItem>> {
            override fun onChanged(t: List<VideoListItem>) {
                // Each emission replaces the adapter's whole data set.
                mAdapter.setList(t)
            }
        })
        mViewModel.isDisablePull.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // The flag is inverted: true means pull-to-refresh is disabled.
                smartRefreshLayout?.setEnableRefresh(!t)
            }

        })
        mViewModel.isDisableLoadmore.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                smartRefreshLayout?.setEnableLoadMore(!t)
            }
        })
        mViewModel.isLoadByPageComplete.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // A single signal serves both directions, so both indicators are finished
                // whichever one started.
                smartRefreshLayout?.finishRefresh()
                smartRefreshLayout?.finishLoadMore()
            }
        })
    }
}
