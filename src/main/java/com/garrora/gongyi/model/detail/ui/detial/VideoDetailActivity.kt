/*
 * Shows a vertically paged list of videos and moves one shared VideoDetailListPlayer between item
 * containers as the user pages, taps or reaches the end of a video. initViewData registers the
 * player listener and handle callbacks, then requests the list; the videoList observer fills the
 * adapter and starts playback at the index the view model resolves. Switches go through
 * playListItem and minScreenPlay, or fullScreentPlay in landscape, which first call playSwitch to
 * submit watch time for the old index and then, after a post, play and update
 * mViewModel.curPlayPosition. Orientation changes move the player between listPlayContainer and
 * the current item's container.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.detail.OnHandleListener
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.ReceiverGroupManager
import com.garrora.gongyi.model.detail.VideoDetailListPlayer
import com.garrora.gongyi.model.detail.databinding.XwdetDetailVideoActivityBinding
import com.garrora.gongyi.model.detail.entity.video.VideoDetailInfo
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.model.detail.entity.video.ViewCurrent
import com.garrora.gongyi.model.detail.util.MediaPlayFocusUtil
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener
import com.garrora.gongyi.sdk.playerbase.widget.NiceUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.sdk.share.entity.ShareSuccess
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.widget.decoration.OnPagerListener
import com.garrora.gongyi.work.widget.decoration.PagerLayoutManager
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.OrientationHelper

class VideoDetailActivity : BaseActivity<VideoDetailViewModel>(), VideoDetailProvider, View.OnClickListener {
    /**
     * Set from intent extras by the ARouter injector; an absent extra leaves the empty default.
     * source is also replaced by playCurPositionVideo and is passed to each sensorPlayEnd call
     * here.
     */
    @JvmField var videoId: String = ""
    @JvmField var courseId: String = ""
    @JvmField var claId: String = ""
    @JvmField var source: String = ""
    private lateinit var mAdapter: DetailVideoAdapter
    private lateinit var mView: XwdetDetailVideoActivityBinding
    var mLinearLayoutManager: PagerLayoutManager? = null
    private lateinit var videoBottomContent: VideoBottomContent

    /**
     * True between showing the first-run guide and tapping it; while true, an -99031 event with
     * int_data 2 or 3 pauses the player instead of requesting audio focus.
     */
    private var isShowGuide = false
    private lateinit var mediaPlayFocusUtil: MediaPlayFocusUtil

    private var videoListDialog: VideoListDialogFragment? = null
    /**
     * Kept as a field so finish can remove the same instance that initViewData registered.
     */
    var onPlayerEventListener: OnPlayerEventListener = OnPlayerEventListener { event, bundle ->
        when (event) {
            -99019 -> {
                // Runs for today-study sources until todayStudyCompl80Precent becomes true. The
                // test is int_arg1 > int_arg2 * 0.8: with 49 and 60, 49 > 48 passes, so the flag
                // is set and watch time is submitted with false, leaving play seconds untouched.
                if (mViewModel.isTodayStudySource) { //学习计划埋点
                    if (!mViewModel.todayStudyCompl80Precent) {
                        val intDurationSecond = bundle?.getInt("int_arg1")
                        val intFromSeconds = bundle?.getInt("int_arg2")
                        if (intDurationSecond!! > intFromSeconds!! * 0.8) {
                            mViewModel.todayStudyCompl80Precent = true
                            submitWatchTime(false)
                        }
                    }
                }
            }
            -99016 -> {
                //播放结束，最后一条显示结束页，否则播放下一条
                if (mViewModel.curPlayPosition + 1 >= mAdapter.dataSize) {
                    // Reached when curPlayPosition + 1 >= dataSize: with curPlayPosition 4 and
                    // dataSize 5 the complete view is enabled and final watch time submitted; with
                    // dataSize 6 the else branch marks the item last_play_status 1 and plays index
                    // 5.
                    VideoDetailListPlayer.get().updateGroupValue("video_detail_complete_show", true)
                    submitWatchTime(true)//结束发分析
                } else {
                    VideoDetailListPlayer.get().updateGroupValue("video_detail_complete_show", false)
                    val videoListItem = mAdapter.getItem(mViewModel.curPlayPosition) as VideoListItem?
                    val viewCurrent = videoListItem!!.view_current
                    viewCurrent?.last_play_status = 1
                    // Landscape keeps the player in the full-screen container; portrait scrolls
                    // the list and reattaches the player to the next item.
                    if (mViewModel.isLandScape) { //是否是全屏
                        fullScreentPlay(mViewModel.curPlayPosition + 1)
                    } else {
                        playListItem(mViewModel.curPlayPosition + 1, true, true)
                    }
                }
            }
            -99001 ->
                mViewModel.resetPlaySencods()
            -99031 -> {
                // int_data 4 updates the play-second count; 2 or 3 starts counting and then either
                // pauses for the guide or takes audio focus; other values are ignored.
                val i = bundle!!.getInt("int_data")
                if (i == 4) {
                    mViewModel.updatePlaySencods()
                } else if (i == 2 || i == 3) {
                    mViewModel.videoStartPlay()
                    if (isShowGuide) {
                        VideoDetailListPlayer.get().pause()
                    } else {
                        mediaPlayFocusUtil.requestAudioFocus()
                    }
                }
            }
            -99014 ->
                VideoDetailListPlayer.get().resume()
            else -> {}
        }
    }

    override fun setViewBefore(savedInstanceState: Bundle?) {
        super.setViewBefore(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        // Reattaches the shared player to this activity each time it becomes visible, ahead of the
        // base class onStart.
        VideoDetailListPlayer.get().attachActivity(this)
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        VideoDetailListPlayer.get().activityOnPause()
        // State is read before destroy() so the test below sees the state from before teardown;
        // state 6 skips the pause call.
        val state = VideoDetailListPlayer.get().state
        if (isFinishing) {
            VideoDetailListPlayer.get().destroy()
        }
        if (state == 6) {
            return
        }
        VideoDetailListPlayer.get().pause()
    }

    override fun onResume() {
        super.onResume()
        VideoDetailListPlayer.get().activityOnResume()
        if (VideoDetailListPlayer.get().isInPlaybackState) {
            VideoDetailListPlayer.get().resume()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a non-empty videoId reloads the list, passed with false and an empty course id; the
        // videoList observer then handles the result. A missing videoId leaves the list as is.
        val newVideoId = intent?.getStringExtra("videoId")
        val newClaId = intent?.getStringExtra("claId")
        if (!TextUtils.isEmpty(newVideoId)) {
            mViewModel.getNetVideoList(false, "", newVideoId, newClaId)
        }
        Logger.i("pushtese", "onNewIntent newVideoId=$newVideoId,newClaId=$newClaId")
    }

    override fun onBackPressed() {
        if (mViewModel.isLandScape) {
            toggleScreen()
            return
        }
        super.onBackPressed()

    }

    internal fun toggleScreen() {
         // Only requests the new orientation; isLandScape is updated in onConfigurationChanged.
         requestedOrientation = if (mViewModel.isLandScape) {
             ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
             ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun finish() {
        // The listener is removed first, so events that stop() may raise are not handled here; the
        // watch record is then submitted before super.finish().
        VideoDetailListPlayer.get().removePlayerEventListener(onPlayerEventListener)
        VideoDetailListPlayer.get().stop()
        mediaPlayFocusUtil.releaseAuioFocus()
        exitSubmitVideoRec()
        super.finish()
    }

    //退出 提交视频观看记录
    private fun exitSubmitVideoRec() {
        // Submits only when curPlayPosition is inside the list, the player state is not 0, 1 or 2
        // and duration is positive. Both values are integer-divided by 1000, so 95500 and 300000
        // become 95 and 300.
        if (mAdapter.dataSize > mViewModel.curPlayPosition) {
            if (VideoDetailListPlayer.get().state != 0 && VideoDetailListPlayer.get().state != 1 && VideoDetailListPlayer.get().state != 2 && VideoDetailListPlayer.get().duration > 0) {
                mViewModel.videoWatchTime(
                    mAdapter.getItem(mViewModel.curPlayPosition).id,
                    VideoDetailListPlayer.get().currentPosition / 1000,
                    VideoDetailListPlayer.get().duration / 1000)
                mViewModel.sensorPlayEnd(source, mAdapter.getItem(mViewModel.curPlayPosition))
            }
        }
    }

    override fun viewModelClass(): Class<VideoDetailViewModel> {
        return VideoDetailViewModel::class.java
    }

    override fun initContentView(): View {
        mView = XwdetDetailVideoActivityBinding.inflate(layoutInflater)
        mView.ivTitlShare.setOnClickListener(this)
        mView.ivTitlShare.visibility = View.GONE

        mView.llBottomContent.visibility = View.GONE
        // Reads source, so the injected extra must already be in place when the content view is
        // built.
        mViewModel.setIsTodayStudy(source)
        videoBottomContent = VideoBottomContent(mView.root, mViewModel)
        VideoDetailListPlayer.get().attachActivity(this)
        mLinearLayoutManager = PagerLayoutManager(this, OrientationHelper.VERTICAL)
        mView.recyclerView.layoutManager = mLinearLayoutManager
        // In portrait, the first fully visible item after a page change becomes the index to play;
        // null layout manager falls back to 0.
        mLinearLayoutManager!!.setOnViewPagerListener(object : OnPagerListener {
            override fun onPageRelease(isMoveDown: Boolean, position: Int) {
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {

                if (mViewModel.isTodayStudySource) {

                    return
                }

                val firstCompletelyVisibleItemPosition = mLinearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0

                Logger.i("OnPagerListener", "OnPagerListener---onPageSelected--" +position+"-----"+isBottom+",layoutmanager positon="+mLinearLayoutManager?.findFirstCompletelyVisibleItemPosition())
                if (mAdapter.dataSize == 0) {
                    return
                }
                // isLastVideo is compared before being overwritten with this isBottom, so the
                // toast needs a previous bottom selection; index 0 gets the first-video text, any
                // other index the last-video text.
                if (isBottom && mViewModel.isLastVideo) {
                    showToastMsg(if (firstCompletelyVisibleItemPosition == 0) {
                        "当前已经是第一条视频"
                    } else {
                        "当前已经是最后一条视频，看看其他课程"
                    })
                }

                mViewModel.isLastVideo = isBottom
                // Preloading runs for every selection, even when the index is unchanged or the
                // screen is landscape.
                mViewModel.scrollPreLoad(firstCompletelyVisibleItemPosition)
                if (firstCompletelyVisibleItemPosition == mViewModel.curPlayPosition) {
                    return
                }
                if (mViewModel.isLandScape) {
                    return
                }
                // Passes false because the list is already at this position, so minScreenPlay runs
                // at once without scrolling.
                playListItem(firstCompletelyVisibleItemPosition, false)
            }
        })
        (mView.recyclerView.itemAnimator)?.changeDuration = 0
        mAdapter = DetailVideoAdapter()
        // emptyLayoutListener is the base-class field; its retry reloads with the launch ids
        // courseId, videoId and claId.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdapter, mView.recyclerView)
        (emptyLayoutListener as RyEmptyLayout?)!!.initPage(mView.recyclerView)
        (emptyLayoutListener as RyEmptyLayout?)!!.setDefaultEmptyTextColor(R.color.white)
        (emptyLayoutListener as RyEmptyLayout?)!!.setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.getNetVideoList(true, courseId, videoId, claId)
            }
        })
        mView.ivTitlBack.setOnClickListener(this)
        mView.tvAllCourse.setOnClickListener(this)
        return mView.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mViewModel.isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        mView.ivTitlBack.visibility = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
        // Today-study sources keep the bottom bar as it was; otherwise it follows the back button,
        // hidden in landscape and visible in portrait.
        mView.llBottomContent.visibility = if (mViewModel.isTodayStudySource) mView.llBottomContent.visibility else mView.ivTitlBack.visibility
        mView.ivTitlShare.visibility = mView.ivTitlBack.visibility
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NiceUtil.hideActionBar(mContext)
            SensorEvent.playFull()
            mView.listPlayContainer.setBackgroundColor(resources.getColor(R.color.black))
            // Landscape moves the player into listPlayContainer on a black background and sets
            // receiver config state 4.
            VideoDetailListPlayer.get().attachContainer(mView.listPlayContainer, false)
            VideoDetailListPlayer.get().setReceiverConfigState(this, 4)
        } else {
            NiceUtil.showActionBar(mContext)
            mView.listPlayContainer.setBackgroundColor(resources.getColor(android.R.color.transparent))
            // Portrait waits for a post so the list is laid out, then moves the player back into
            // the container at curPlayPosition; if none is found, return@post skips both the
            // attach and config state 2.
            mView.recyclerView.post {
                VideoDetailListPlayer.get().attachContainer(mViewModel.getCurPosVideoContainter(
                    mView.recyclerView, mViewModel.curPlayPosition) ?: return@post, false)
                VideoDetailListPlayer.get().setReceiverConfigState(mContext, 2)
            }
        }
        // Both group values follow isLandScape, so receivers read the new orientation.
        VideoDetailListPlayer.get().updateGroupValue("controller_top_enable", mViewModel.isLandScape)
        VideoDetailListPlayer.get().updateGroupValue("isLandscape", mViewModel.isLandScape)
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        // Loss of focus (false) pauses the shared player; regaining focus does not resume it here.
        mediaPlayFocusUtil = MediaPlayFocusUtil(mContext) { isFocusChange: Boolean ->
            Logger.i("MediaPlayFocusUtil", "focuschange=$isFocusChange")
            if (!isFocusChange) {
                VideoDetailListPlayer.get().pause()
            }
        }
        // Receiver group, event listener and handle callbacks are set before the adapter is
        // attached and the first list request goes out.
        VideoDetailListPlayer.get().receiverGroup = ReceiverGroupManager.get().getVideoListReceiverGroup(mContext, null)
        VideoDetailListPlayer.get().addOnPlayerEventListener(onPlayerEventListener)
        VideoDetailListPlayer.get().setOnHandleListener(object : OnHandleListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onToggleScreen() {
                toggleScreen()
            }

            override fun playNextVideo() {
                // Plays through fullScreentPlay, so the player is not moved to an item container;
                // at the last index a toast is shown instead.
                if (mViewModel.curPlayPosition + 1 >= mAdapter.dataSize) {
                    showToastMsg("已经是最后一条视频")
                } else {
                    fullScreentPlay(mViewModel.curPlayPosition + 1)
                }
            }

            override fun like() {
                // When logged out, login runs first and the like is sent only if the observer
                // receives true; curPlayPosition is read when the callback fires, not when the
                // button was tapped.
                if (!LoginServiceProvider.isLogin()) { //没登录
                    LoginServiceProvider.login(mContext, Observer { objectFlowEvent ->
                        if (objectFlowEvent) {
                            mViewModel.likeOrUnLike(mViewModel.curPlayPosition, mAdapter.getItem(mViewModel.curPlayPosition))
                        }
                    })
                } else {
                    mViewModel.likeOrUnLike(mViewModel.curPlayPosition, mAdapter.getItem(mViewModel.curPlayPosition))
                }
            }

            override fun collect() {
                if (!LoginServiceProvider.isLogin()) { //没登录
                    LoginServiceProvider.login(mContext, Observer { objectFlowEvent ->
                        if (objectFlowEvent) {
                            mViewModel.collOrUnCollection(mViewModel.curPlayPosition, mAdapter.getItem(mViewModel.curPlayPosition))
                        }
                    })
                } else {
                    mViewModel.collOrUnCollection(mViewModel.curPlayPosition, mAdapter.getItem(mViewModel.curPlayPosition))
                }
            }

            override fun retryVideo() {
                super.retryVideo()
                mViewModel.cacheVideoUrl(mViewModel.curPlayPosition, mAdapter.getData())
            }
        })
        mView.recyclerView.adapter = mAdapter
        mViewModel.getNetVideoList(true, courseId, videoId, claId)
    }

    private fun showVideoListDialog() {
        // Reuses a fragment already registered under the tag so a second one is not added; showNow
        // commits at once.
        videoListDialog = supportFragmentManager.findFragmentByTag("VideoListDialogFragment") as? VideoListDialogFragment
        if (videoListDialog == null) {
            videoListDialog = VideoListDialogFragment()
        }
        videoListDialog!!.showNow(supportFragmentManager, "VideoListDialogFragment")
    }

    override fun observe() {
        super.observe()

        mViewModel.videoDetail.observe(
            this,
            Observer<VideoDetailInfo> { videoDetailInfo ->
                if (isFinishing) {
                    return@Observer
                }
                mAdapter.muster_info = videoDetailInfo.muster_info
            })
        mViewModel.videoList.observe(
            this,
            Observer<List<VideoListItem>> { videoListItems ->
                if (isFinishing) {
                    return@Observer
                }

                // If no position is found (-1), the whole update is dropped and the adapter keeps
                // its old data.
                val pos = mViewModel.byVideoIdGetPosition(videoListItems)
                if (pos == -1) {

                    return@Observer
                }
                var dtFirst = false
                // The first non-empty load, or one with isResetPlay, restarts playback at pos and
                // may show the guide; later loads only move the list and bottom content without
                // restarting.
                if (mAdapter.dataSize == 0) {
                    dtFirst = true
                }
                mAdapter.setList(videoListItems)
                videoBottomContent.setList(videoListItems)
                if (dtFirst || mViewModel.isResetPlay) {
                    if (VideoDetailListPlayer.get().isInPlaybackState) {
                        VideoDetailListPlayer.get().stop()
                    }
                    showGuideIfNeeded()
                    playListItem(pos, true)
                } else {
                    videoBottomContent.setCurPosition(mViewModel.isBottomScroll, pos)
                    mView.recyclerView.scrollToPosition(pos)

                }
                // playListItem with true defers minScreenPlay to a post, so this assignment runs
                // first; playSwitch then sees the same index and submits no watch time.
                mViewModel.curPlayPosition = pos

                if (!mViewModel.isLandScape) {
                    mView.llBottomContent.visibility = if (mViewModel.isTodayStudySource) mView.llBottomContent.visibility else View.VISIBLE
                    mView.ivTitlShare.visibility = View.VISIBLE
                }

            })
        mViewModel.collectionStatus.observe(
            this,
            Observer<Pair<Int, Boolean>>

            { intBooleanPair ->
                val item = mAdapter.getItem(intBooleanPair.first) as VideoListItem
                // first is the list index, second the new collected state, pushed to the player as
                // a string.
                item.is_collection = intBooleanPair.second
                VideoDetailListPlayer.get().updateGroupValue("collection", intBooleanPair.second.toString())
            })

        mViewModel.likeStatus.observe(
            this,
            Observer<Pair<Int, Boolean>>

            { intBooleanPair ->
                val item = mAdapter.getItem(intBooleanPair.first) as VideoListItem
                // true adds one and false subtracts one floored at 0, so 0 stays 0; with true and
                // 11 likes the player gets "true_12".
                item.thumbs_up_count = if (intBooleanPair.second) item.thumbs_up_count + 1 else Math.max(item.thumbs_up_count - 1, 0)
                item.is_thumbs_up = intBooleanPair.second
                VideoDetailListPlayer.get().updateGroupValue("like", intBooleanPair.second.toString() + "_" + item.thumbs_up_count)
            })

        mViewModel.jiaoYanPostion.observe(
            this,
            Observer<Int?>

            { integer ->

                val curPlayPosition = mViewModel.curPlayPosition
                // Replays only when the posted index is still the current one; other indexes and
                // null are ignored.
                if (integer != null && integer == curPlayPosition) {
                    VideoDetailListPlayer.get().play(mViewModel.getDataSource(mAdapter.getItem(integer) as VideoListItem), true)
                }
            })

        LiveEventBus
            .get("channel_share_success", ShareSuccess::class.java)
            .observe(this, Observer {
                mViewModel.videoShareSuccess(it?.shareChannelName ?: "")
            })
    }

    private fun showGuideIfNeeded() {

        if (mViewModel.isTodayStudySource) {
            return
        }

        // The guide is marked shown before the user dismisses it, so it is not shown again even if
        // the screen closes with it open.
        if (!SettingPrefHelper.getInstance().videoListGuideIsShow()) {
            SettingPrefHelper.getInstance().videoListGuideSetShow()
            isShowGuide = true
            mView.llGuideContent.visibility = View.VISIBLE
            // Tapping the overlay clears isShowGuide and resumes the player paused by the event
            // listener.
            mView.llGuideContent.setOnClickListener { view ->
                isShowGuide = false
                VideoDetailListPlayer.get().resume()
                mView.llGuideContent.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun getCurPlayPosition(): Int {
        return mViewModel.curPlayPosition
    }

    override fun playCurPositionVideo(eventSensorSource: String, position: Int) {
        // Replaces source before playing, so later sensorPlayEnd calls report the new value.
        source = eventSensorSource
        playListItem(position, true)
    }


    /**
     * @param position: 列表的选中下标
     * @param isScrollPosition: list自动滑动到position=position位置，再滑动结束的地方播放该位置的视频，是一个list滚动和点击list播放的差异性区分
     */
    fun playListItem(position: Int, isScrollPosition: Boolean, isSmoothScroller: Boolean = false) {
        // Scrolling first and deferring minScreenPlay to a post gives the list time to lay out the
        // item view the player is attached to.
        if (isScrollPosition) {

            if (isSmoothScroller) {
                mView.recyclerView.scrollToPosition(position)
            } else {
                mView.recyclerView.scrollToPosition(position)
            }

            mView.recyclerView.post {
                minScreenPlay(position)
            }
        } else {
            minScreenPlay(position)
        }
    }

    fun minScreenPlay(position: Int) {

        // playSwitch runs before the index changes, so watch time is submitted for the video being
        // left.
        playSwitch(position)
        val videoListItem = mAdapter.getItem(position) as VideoListItem
        mView.recyclerView.post {

            // If the item holder is not found, nothing is attached or played, but curPlayPosition,
            // videoId and the bottom content still move to position.
            val itemHolder = mViewModel.getItemHolder(mView.recyclerView, position)
            itemHolder?.let { //适配器切换
                VideoDetailListPlayer.get().setReceiverConfigState(this@VideoDetailActivity, 2)
                VideoDetailListPlayer.get().attachContainer(itemHolder.getView(R.id.flVideoContent), false)
                VideoDetailListPlayer.get().play(mViewModel.getDataSource(videoListItem), true)
                VideoDetailListPlayer.get().updateGroupValue("collection", videoListItem.is_collection.toString())
                VideoDetailListPlayer.get().updateGroupValue("like", videoListItem.is_thumbs_up.toString() + "_" + videoListItem.thumbs_up_count)
            }
            mViewModel.curPlayPosition = position
            mViewModel.videoId = videoListItem.id
            //刷卡播放
            SensorEvent.playDurationStart()
            videoBottomContent.setCurPosition(true, position)
        }
    }

    /**
     * The player is not reattached here, only given the new source after a post, so it keeps
     * playing in its current container.
     */
    fun fullScreentPlay(position: Int) {
        playSwitch(position)
        mView.recyclerView.scrollToPosition(position)
        val videoListItem = mAdapter.getItem(position)
        mView.recyclerView.post {
            VideoDetailListPlayer.get().play(mViewModel.getDataSource(videoListItem), true)
            VideoDetailListPlayer.get().updateGroupValue("collection", videoListItem.is_collection.toString())
            VideoDetailListPlayer.get().updateGroupValue("like", videoListItem.is_thumbs_up.toString() + "_" + videoListItem.thumbs_up_count)
            mViewModel.curPlayPosition = position
            mViewModel.videoId = videoListItem.id
            videoBottomContent.setCurPosition(true, position)
        }
    }


    /**
     * 视频切换监听
     *
     * @param newPosition
     */
    fun playSwitch(newPosition: Int) {
        // The URL cache is refreshed on every call; watch time is submitted only when the index
        // changes and the old index is inside the list.
        mViewModel.cacheVideoUrl(newPosition, mAdapter.getData())
        if (newPosition == mViewModel.curPlayPosition) {
            return
        }
        if (mViewModel.curPlayPosition >= mAdapter.dataSize) {
            return
        }

        //切换前需要保存老的播放秒数
        submitWatchTime(true)

    }

    fun submitWatchTime(isUpdatePlaySencods: Boolean) {
        // The 80 percent branch passes false so play seconds are not updated; switches and
        // completion pass true.
        if (isUpdatePlaySencods) mViewModel.updatePlaySencods()
        val videoListItem = mAdapter.getItem(mViewModel.curPlayPosition)
        mViewModel.sensorPlayEnd(source, videoListItem)
        // Creates an all-zero ViewCurrent when the item has none, so last_play_time can be stored.
        if (videoListItem.view_current == null) {
            videoListItem.view_current = ViewCurrent(0, 0, 0)
        }
        val viewCurrent = videoListItem.view_current!!
        // Integer-divides the player position by 1000, so 42800 is stored as 42.
        viewCurrent.last_play_time = VideoDetailListPlayer.get().currentPosition / 1000
        Logger.i("playSwitch", "---submit position--" + mViewModel.curPlayPosition + "-----submit watch time=" + videoListItem.view_current)
        mViewModel.videoWatchTime(videoListItem.id, videoListItem.view_current!!.last_play_time, VideoDetailListPlayer.get().duration / 1000 ,mViewModel.playVideoSeconds)

    }

    override fun onClick(v: View) {
        // Every click is reported to SensorsDataAutoTrackHelper after its action, whatever the
        // view.
        if (v.id == R.id.ivTitlBack) {
            onBackPressed()
        } else if (v.id == R.id.tvAllCourse) {
            showVideoListDialog()
            SensorEvent.playBrand()
        } else if (v.id == R.id.ivTitlShare) {
            mViewModel.videoShare(mContext, mAdapter.getItem(mViewModel.curPlayPosition))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
