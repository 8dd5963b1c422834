/*
 * Runs the bottom horizontal course list for the video detail screen and links it to
 * VideoDetailViewModel and the hosting screen. The init block sets up layout, spacing and item
 * clicks. For videos that are not recorded, it also adds a scroll listener that pages backward or
 * forward from the first or last item's id. isLoading and isRefreshing keep more than one page
 * request from running at a time, and observe clears them when isLoadByPageComplete emits. Outside
 * code calls setList to replace items and setCurPosition to mark and scroll to the playing one.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.common.util.Logger

/**
==================================
介绍：底部课程视频列表
==================================
 */
class VideoBottomContent(val rootView: View, val mViewModel: VideoDetailViewModel) {
    val ryBottomCourse: RecyclerView = rootView.findViewById(R.id.ryBottomCourse)
    var mAdapter: VideoBottomAdapter = VideoBottomAdapter()
    /**
     * Taken from the RecyclerView's context in init; the cast throws ClassCastException unless
     * that context implements VideoDetailProvider.
     */
    var videoDetailActivityProvider: VideoDetailProvider? = null
    /**
     * Each flag is set true when a page request starts and cleared only by the observer registered
     * in observe.
     */
    var isRefreshing = false
    var isLoading = false

    init {
        videoDetailActivityProvider = ryBottomCourse.context as VideoDetailProvider
        ryBottomCourse.setHasFixedSize(true)
        ryBottomCourse.layoutManager =
            LinearLayoutManager(ryBottomCourse.context, LinearLayoutManager.HORIZONTAL, false)
        ryBottomCourse.apply {
            addItemDecoration(
                DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
                    setDrawable(ShapeDrawable().apply {
                        // A 3dp fully transparent drawable, so items get a gap but no visible
                        // divider line.
                        intrinsicWidth = getDpToPx(3)
                        alpha = 0
                    })
                }
            )
        }
        // Tapping the item already playing does nothing; any other tap asks the provider to play
        // that position with source "more_videos".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == mViewModel.curPlayPosition){
                return@setOnItemClickListener
            }
            videoDetailActivityProvider?.playCurPositionVideo("more_videos", position)
        }
        ryBottomCourse.adapter = mAdapter
        // 录播视频不请求
        if (!mViewModel.isRecordedVideo(mViewModel.claId)) {
            // Load-more is skipped while isDisableLoadmore is true or a request is running, and
            // pull is skipped while isDisablePull is true. Both LiveData values must already be
            // set, because !! throws on null.
            ryBottomCourse.setOnScrollListener(RecyclerViewScrollListener(
                onLoadMore = {
                    if (mViewModel.isDisableLoadmore.value!! || isLoading || isRefreshing) return@RecyclerViewScrollListener
                    isLoading = true
                    loadMore()
                },
                refresh = {
                    if (mViewModel.isDisablePull.value!! || isRefreshing || isLoading) {
                        return@RecyclerViewScrollListener
                    }
                    isRefreshing = true
                    onPullDown()
                }
            )
            )

        }

        // Must run after videoDetailActivityProvider is assigned, since observe dereferences it
        // with !!.
        observe()

    }

    /**
     * Requests the page before the current first item, direction "up". It needs at least one item
     * in the adapter, because getItem(0) is read.
     */
    fun onPullDown() {
        // 第一个id
        val firstVideoId = mAdapter.getItem(0).id
        val beginForward = false
        mViewModel.videoListByPageLoad(
            beginForward,
            firstVideoId,
            "up"
        )
        Logger.i("VideoBottomContent","onPullDown refreshStatue=${mViewModel.isLoadByPageComplete}")
    }

    /**
     * Requests the page after the current last item, direction "down". For example, with 20 items
     * it sends the id of item 19.
     */
    fun loadMore() {
        val beginForward = false
        // 最后一个条目
        val lastItem: VideoListItem = mAdapter.getItem(mAdapter.itemCount - 1)
        // 往后翻页
        mViewModel.videoListByPageLoad(
            beginForward, lastItem.id,
            "down"
        )
    }

    /**
     * Replaces all items; it does not touch isLoading or isRefreshing.
     */
    fun setList(list: Collection<VideoListItem>) {
        mAdapter.setList(list)
        Logger.i("VideoBottomContent","setList")
    }

    fun setCurPosition(isBottomLocation: Boolean, curPosition: Int) {
        Logger.i("VideoBottomContent","setCurPosition=${curPosition}")
        // The playing id comes from the view model's videoList, not the adapter's list, and
        // curPosition must be in range there, or List.get throws.
        mAdapter.curPlayVideoId = mViewModel.videoList.value?.get(curPosition)?.id
        // Rebinds every row so the old highlight is cleared and the new one drawn.
        mAdapter.notifyDataSetChanged()
        if (isBottomLocation) {
            // scrollToPosition only brings the item into view; the offset-0 call then pins it to
            // the start edge.
            ryBottomCourse.scrollToPosition(curPosition)
            (ryBottomCourse.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                curPosition,
                0
            )
        }
    }

    /**
     * The observer follows the owner's lifecycle. Any emission, true or false, clears both flags,
     * so the next scroll may request again.
     */
    fun observe() {
        mViewModel.isLoadByPageComplete.observe(videoDetailActivityProvider!!.getOwner(),
            object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (isRefreshing) {
                        isRefreshing = false
                    }
                    if (isLoading) {
                        isLoading = false
                    }
                }
            })
    }


    class RecyclerViewScrollListener(
        val onLoadMore: () -> Unit,
        val refresh: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        var itemCount = 0
        var lastPosition = 0
        var firstPosition = -1
        /**
         * Item count at the last load-more trigger; load-more fires at most once per distinct item
         * count.
         */
        var lastItemCount: Int? = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Rechecking when scrolling stops catches a list that comes to rest near either edge.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadOrRefresh(recyclerView)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skips callbacks with no horizontal movement, including the (0,0) call RecyclerView
            // makes after a layout pass.
            if (dx == 0) return
            loadOrRefresh(recyclerView)
        }

        fun loadOrRefresh(recyclerView: RecyclerView) {

            // With any other layout manager, the positions from the previous call are reused.
            if (recyclerView.layoutManager is LinearLayoutManager) {
                itemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                firstPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            }

            // 向下加载
            if (lastItemCount == null || lastItemCount != itemCount) {
                // Example: itemCount 20 and lastPosition 15 gives 15 >= 15, so load-more fires and
                // lastItemCount becomes 20. Later scrolls skip this branch until the count
                // changes.
                if (lastPosition >= itemCount - 5) {//滑到最后第5个的时候开始回调，预加载
                    lastItemCount = itemCount
                    onLoadMore()
                    return
                }
            }
            // 向上刷新
            if (firstPosition <= 5) {
                refresh()
            }
        }
    }

}
