/*
 * Holds the state behind a paged video detail screen: the video list, the detail record, and
 * LiveData that the screen observes for like, collect and URL-refresh results. Loading starts in
 * getNetVideoList, then scrollPreLoad and videoListByPageLoad grow the list at either end, and
 * cacheVideoUrl refreshes expired play URLs around the current item. Like, collect, share and
 * watch-time actions call VideoDetailRepository through the view model's launch helpers and report
 * through SensorEvent. Flags such as isLoadByPageComplete, likeOrUnlikeIsComplete and
 * collectOrUnCollectIsComplete act as locks that drop a new request while one is running, so each
 * success and failure path resets its flag.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.video.VideoCategory
import com.garrora.gongyi.model.detail.entity.video.VideoDetailInfo
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.sdk.common.VIDEO_URL
import com.garrora.gongyi.sdk.common.util.sys.AppUtil
import com.garrora.gongyi.sdk.playerbase.entity.DataSource
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.sdk.share.ShareActivity
import com.garrora.gongyi.sdk.share.entity.SocialShareScene
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class VideoDetailViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every request in this view model.
     */
    internal val videoDetailRepository: VideoDetailRepository by lazy {
        VideoDetailRepository()
    }

    var videoList = MutableLiveData<List<VideoListItem>>()
    var videoDetail = MutableLiveData<VideoDetailInfo>()
    var likeStatus = MutableLiveData<Pair<Int, Boolean>>()  //Int是第几条  Boolean是点赞状态
    var collectionStatus = MutableLiveData<Pair<Int, Boolean>>()  //Int是第几条  Boolean是收藏状态
    /**
     * Set only when a refreshed URL belongs to the item being played, so an observer can restart
     * that item.
     */
    var jiaoYanPostion = MutableLiveData<Int>()  //Int是第几条

    /**
     * Cleared on every paged-load call, even when the call is dropped because an earlier request
     * is still running.
     */
    var isResetPlay = true
    var claId: String? = "" //录播id
    var videoId: String? = ""
    /**
     * Works as a lock: false while a page request is in flight, set back to true in both the
     * success and failure blocks.
     */
    var isLoadByPageComplete = MutableLiveData(true)
    /**
     * Both disable flags start non-null, which the later !! reads rely on, and once set true they
     * are never cleared in this class.
     */
    var isDisablePull = MutableLiveData(false)                   //是否禁用下拉加载
    var isDisableLoadmore = MutableLiveData(false)               //是否禁用上拉加载
    var likeOrUnlikeIsComplete = true                       //点赞是否执行完毕
    var collectOrUnCollectIsComplete = true                 //收藏是否执行完毕

    var isBottomScroll = true  //是否是下滑

    var shareVideoId: String? = ""
    var shareVideoCode: String? = ""
    var shareVideoName: String? = ""
    var isLandScape = false

    /**
     * Uses elapsedRealtime, so spans are not skewed by changes to the wall clock.
     */
    var playVideoSartTime = SystemClock.elapsedRealtime()
    /**
     * Accumulates whole seconds across several play spans until resetPlaySencods.
     */
    var playVideoSeconds = 0
    var curPlayPosition = 0

    var todayStudyCompl80Precent = false //今日学习是否完播过80%

    var isLastVideo = false //是否是最后一个视频

    var isTodayStudySource = false //是否是今日学习


    /**
     * Both null and "" count as not recorded.
     */
    fun isRecordedVideo(claId: String?) = !TextUtils.isEmpty(claId)

    fun setIsTodayStudy(source: String?) {

        // A null source gives false.
        isTodayStudySource = TextUtils.equals("todayStudy", source)

    }


    fun videoStartPlay() {
        playVideoSartTime = SystemClock.elapsedRealtime()
    }

    fun updatePlaySencods() {
        // Adds the time since the last videoStartPlay without moving the start, so videoStartPlay
        // must run before each new span. Integer division drops the fraction per span: 2999 ms
        // adds 2 seconds.
        playVideoSeconds += ((SystemClock.elapsedRealtime() - playVideoSartTime) / 1000).toInt()
    }

    fun resetPlaySencods() {
        playVideoSeconds = 0
        playVideoSartTime = SystemClock.elapsedRealtime()
    }


    /**
     * 获取网络课程目录
     */

    fun getNetVideoList(
        isShowLoadingView: Boolean,
        course_id: String? = "",
        video_id: String? = "", cla_id: String? = ""
    ) {

        // The loading view is shown here only; the exception handler gets the same flag.
        if (isShowLoadingView) {
            showLoadingView()
        }
        // Null ids become empty strings before loadNetVideoList, and failures go to
        // NetVideoListExceptionHandler with this view model and the loading flag.
        viewModelScope.launch(NetVideoListExceptionHandler(CoroutineExceptionHandler, this@VideoDetailViewModel, isShowLoadingView)) {
            loadNetVideoList(this@VideoDetailViewModel, video_id.orEmpty(), course_id.orEmpty(), cla_id.orEmpty(), isShowLoadingView)
        }
    }

    /**
     * Returns a one-item list holding the first item whose id equals videoId, or the input list
     * unchanged when none matches. With ids [a, b, c], videoId b gives [b]; videoId z gives [a, b,
     * c].
     */
    internal fun filterSource(list: List<VideoListItem>): List<VideoListItem> {
        val target = ArrayList<VideoListItem>()
        for (item in list) {
            if (item.id == videoId) {
                target.add(item)
                break
            }
        }
        return if (target.size == 0) {
            list
        } else {
            target
        }
    }

    /**
     * 初始化预加载数据
     */
    internal fun initPreloadData(claId: String?) {
        // Recorded courses and today-study lists get no upward preloading.
        if (isRecordedVideo(claId)) {
            return
        }
        if (isTodayStudySource) {
            //今日学习
            return
        }
        // A null list ends the call. When no id matches, byVideoIdGetPosition yields 0, so the
        // preload anchors on the first item.
        val position = byVideoIdGetPosition(videoList.value ?: return)
        if (position == -1) {
            return
        }
        //向上预加载数据
        videoListByPageLoad(true, videoList.value!![position].id, "up")

    }


    /**
     * Flattens categories into one list. Each URL is VIDEO_URL/claId-categoryId-sectionId, and
     * only the first section of a category keeps the category name. Categories with a null or
     * empty sectionList are skipped, and a null input posts an empty list.
     */
    internal fun xueErsiDataConvert(list: List<VideoCategory>?) {
        val target = ArrayList<VideoListItem>()
        list?.forEach { category ->
            if (!category.sectionList.isNullOrEmpty()) {
                category.sectionList?.forEachIndexed { index, section ->

                    target.add(
                        VideoListItem(
                            id = section.id,
                            name = section.name,
                            video = (VIDEO_URL + "/" + claId + "-" + category.id + "-" + section.id),
                            cla_name = if (index == 0) category.name else "",
                            view_current = section.view_current
                        )
                    )

                }
            }
        }
        // Posts an ArrayList, which the later in-place addAll casts depend on.
        videoList.value = target
    }

    /**
     * Chooses direction by comparing newPosition with curPlayPosition and loads when within 5
     * items of an end. With 20 items, moving down to 16 gives 21 > 20 and loads after the last id.
     * Moving up to 4 gives 4 - 5 < 0 and loads before the first id.
     */
    fun scrollPreLoad(newPosition: Int) {
        if (isRecordedVideo(claId)) {
            return
        }
        if (isTodayStudySource) {
            //今日学习
            return
        }

        // An equal position is handled as a downward move.
        if (newPosition < curPlayPosition) {
            //向上滑动

            if (isDisablePull.value!!) {
                //数据拉取完毕
                return
            }

            if (newPosition - 5 < 0 && videoList.value != null && videoList.value!!.size > 0) {
                videoListByPageLoad(true, videoList.value!![0].id, "up")
            }

        } else {
            //向下滑动
            if (isDisableLoadmore.value!!) {
                //数据拉取完毕
                return
            }

            // A null list ends the call without loading.
            if (newPosition + 5 > videoList.value?.size ?: return) {
                videoListByPageLoad(true, videoList.value!![videoList.value!!.size - 1].id, "down")
            }

        }

    }


    /**
     * 分页加载数据
     */
    fun videoListByPageLoad(
        isBottomScroll: Boolean = true,
        videoId: String? = "",
        behavior: String? = ""
    ) {
        // Paged loads keep the current playback instead of starting over.
        isResetPlay = false

        // Drops the call while the previous page request is running.
        if (!isLoadByPageComplete.value!!) {                      //查看上一次请求是否完毕
            return
        }
        isLoadByPageComplete.value = false

        //上下滑动逻辑不一样，需要分别讨论
        launch(
            {
                // The given id is the anchor, and behavior "up" or "down" picks which side of it
                // to fetch.
                val videoListModel =
                    videoDetailRepository.videoList(videoId.orEmpty(), behavior.orEmpty(), PAGE_SIZE)

                // Direction is recorded only when a page arrives, and the lock is released before
                // the list is touched.
                this.isBottomScroll = isBottomScroll
                isLoadByPageComplete.value = true

                // Ends the refresh state before the page contents are checked.
                refreshDataSuccess()
                //如果空数据
                if (videoListModel.data.isNullOrEmpty()) {
                    // An empty page closes that direction for good: pull-down for "up", load-more
                    // otherwise.
                    if ("up" == behavior) {
                        isDisablePull.value = true
                        disablePullDown()
                    } else {
                        isDisableLoadmore.value = true
                        disableLoadMore()
                    }

                } else {
                    if ("up" == behavior) {
                        //判断是否已经是第一页

                        if (videoListModel.data?.size!! < PAGE_SIZE) {
                            // A page shorter than PAGE_SIZE means no earlier items remain, so
                            // pull-down is closed but the items are still added.
                            isDisablePull.value = true
                            disablePullDown()
                        }
                        (videoList.value as MutableList<VideoListItem>?)
                            ?.addAll(0, videoListModel.data)
                        // addAll changes the list in place without notifying, so assigning the
                        // same value back makes observers fire. A null list receives nothing.
                        videoList.value = videoList.value
                    } else {
                        if (videoListModel.data?.size!! < PAGE_SIZE) {
                            // A short page closes load-more the same way a short upward page
                            // closes pull-down.
                            isDisableLoadmore.value = true
                            disableLoadMore()
                        }
                        (videoList.value as MutableList<VideoListItem>?)?.addAll(videoListModel.data)
                        // Reassigned so observers see the appended items.
                        videoList.value = videoList.value
                    }

                }
            }, {
                // Releases the lock so a later scroll can retry, then reports failure for the
                // direction that was asked.
                isLoadByPageComplete.value = true
                if ("up" == behavior) {
                    pullDownFail()
                } else {
                    loadMoreFail()
                }
            }
        )
    }

    /**
     * 取消喜欢
     */

    private fun videoUnLike(positoin: Int, videoId: String? = "") {
        // likeStatus is posted only after the repository call returns. The lock flag is reset on
        // success and failure so the next tap is accepted.
        launch({
            videoDetailRepository.videoUnLike(videoId.orEmpty())
            likeStatus.value = Pair(positoin, false)
            likeOrUnlikeIsComplete = true
        }, {
            showToastMessage(it.sMessage)
            likeOrUnlikeIsComplete = true
        })
    }

    /**
     * 喜欢
     */

    private fun videoLike(positoin: Int, videoId: String? = "") {
        // Posts true for the row only after the server accepts the like.
        launch({
            videoDetailRepository.videoLike(videoId.orEmpty())
            likeStatus.value = Pair(positoin, true)
            likeOrUnlikeIsComplete = true
        }, {
            showToastMessage(it.sMessage)
            likeOrUnlikeIsComplete = true
        })
    }

    /**
     * Same pattern as liking, with collectionStatus and its own lock flag.
     */
    private fun videoCollection(positoin: Int, id: String? = "") {
        launch({
            videoDetailRepository.videoCollection(id.orEmpty())
            collectionStatus.value = Pair(positoin, true)
            collectOrUnCollectIsComplete = true
        }, {
            showToastMessage(it.sMessage)
            collectOrUnCollectIsComplete = true
        })
    }

    /**
     * Posts false for the row once the server removes the collection.
     */
    private fun videoUnCollection(positoin: Int, id: String? = "") {
        launch({
            videoDetailRepository.videoUnCollection(id.orEmpty())
            collectionStatus.value = Pair(positoin, false)
            collectOrUnCollectIsComplete = true
        }, {
            showToastMessage(it.sMessage)
            collectOrUnCollectIsComplete = true
        })
    }

    /**
     * Chooses the action from the item's current is_collection value, and sends the analytics
     * event at once, before the request finishes. The event is skipped while videoDetail has no
     * value.
     */
    fun collOrUnCollection(
        positoin: Int,
        item: VideoListItem
    ) {
        if (!collectOrUnCollectIsComplete) {
            return
        }
        collectOrUnCollectIsComplete = false
        val operate = if (item.is_collection) {
            videoUnCollection(positoin, item.id)
            "Cancel_collection"

        } else {
            videoCollection(positoin, item.id)
            "collection"

        }

        videoDetail.value?.apply {
            SensorEvent.playCollection(
                item.id ?: "",
                item.cla_name ?: "",
                lesson_id ?: "",
                lesson_title ?: "",
                muster_info?.id ?: "", muster_info?.title ?: "",
                operate
            )
        }
    }

    /**
     * Sends the play-end event with the given source, and nothing while videoDetail has no value.
     */
    fun sensorPlayEnd(
        source: String?,
        item: VideoListItem
    ) {
        videoDetail.value?.apply {
            SensorEvent.playDurationEnd(
                item.id ?: "",
                item.cla_name ?: "",
                lesson_id ?: "",
                lesson_title ?: "",
                muster_info?.id ?: "", muster_info?.title ?: "",
                source
            )
        }
    }

    /**
     * Ignores taps while a like request is pending. The action comes from is_thumbs_up, and the
     * event is sent without waiting for the result.
     */
    fun likeOrUnLike(
        positoin: Int,
        item: VideoListItem
    ) {
        if (!likeOrUnlikeIsComplete) {
            return
        }
        likeOrUnlikeIsComplete = false
        val operate = if (item.is_thumbs_up) {
            videoUnLike(positoin, item.id)
            "Cancel_praise"
        } else {
            videoLike(positoin, item.id)
            "praise"
        }
        videoDetail.value?.apply {
            SensorEvent.playPraise(
                item.id ?: "",
                item.cla_name ?: "",
                lesson_id ?: "",
                lesson_title ?: "",
                muster_info?.id ?: "", muster_info?.title ?: "",
                operate
            )
        }

    }

    /**
     * Returns null when the row is not laid out or its holder is not a BaseViewHolder, so callers
     * must cope with rows that are off screen.
     */
    fun getItemHolder(recyclerView: RecyclerView, position: Int): BaseViewHolder? {
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        return if (holder is BaseViewHolder) {
            holder
        } else {
            null
        }
    }

    /**
     * getViewOrNull lets a missing container give null instead of failing.
     */
    fun getCurPosVideoContainter(recyclerView: RecyclerView, position: Int): FrameLayout? {
        return getItemHolder(recyclerView, position)?.getViewOrNull<FrameLayout>(R.id.flVideoContent)
    }

    /**
     * Does nothing when the row's holder is not available.
     */
    fun updateCollectView(pairItem: Pair<Int, Boolean>, recyclerView: RecyclerView) {
        val holder = getItemHolder(recyclerView, pairItem.first)
        holder?.setText(
            R.id.tvCollectCount,
            if (pairItem.second) "已收藏" else "收藏"
        )

        val ivCollectState = holder?.getView<ImageView>(R.id.ivCollectState)
        ivCollectState?.isSelected = pairItem.second
    }

    /**
     * The like count comes from the caller, not from the pair.
     */
    fun updateLikeView(pairItem: Pair<Int, Boolean>, likeCount: Int, recyclerView: RecyclerView) {
        val holder = getItemHolder(recyclerView, pairItem.first)
        holder?.apply {
            getView<ImageView>(R.id.ivLikeState).isSelected = pairItem.second
            setText(
                R.id.tvLikeCount,
                "${likeCount}"
            )
        }
    }

    /**
     * An empty URL shows a toast, but a DataSource is still returned with that empty data.
     */
    fun getDataSource(item: VideoListItem): DataSource {
        val dataSource = DataSource()
        if (TextUtils.isEmpty(item.video)) {
            showToastMessage("视频地址为空")
        }
        dataSource.data = item.video

        dataSource.title = item.cla_name
        dataSource.startPos =
            if (item.view_current != null && item.view_current!!.last_play_status == 1) {
                0
            } else {
                (item.view_current?.last_play_time ?: 0) * 1000
            }
        dataSource.enablePlayProgressCallBack = true
        return dataSource
    }

    /**
     * Returns the first index whose id equals videoId, or 0 when none matches, including for an
     * empty list.
     */
    fun byVideoIdGetPosition(data: List<VideoListItem>): Int {
        data.forEachIndexed { index, videoListItem ->
            if (TextUtils.equals(videoId, videoListItem.id)) {
                return index
            }
        }
        return 0
    }

    /**
     * 课程播放上报接口（听课进度）
     */

    fun videoWatchTime(
        video_id: String? = "",
        current_time: Int? = 0,
        video_play_time: Int? = 0,
        play_duration: Int? = 0
    ) {
        // Failures are ignored, so a lost report is not retried.
        launch(
            {
                videoDetailRepository.videoWatchTime(
                    video_id.orEmpty(),
                    current_time,
                    video_play_time,
                    play_duration
                )
            }, {
            }
        )
    }

    /**
     * An empty video URL stops the share before any request is made.
     */
    fun videoShare(mContext: Context, item: VideoListItem) {
        if (TextUtils.isEmpty(item.video)) {
            showToastMessage("视频地址找不到了，看看其他视频")
            return
        }

        launch({
            // Stored before the request so videoShareSuccess can report the same video later.
            shareVideoId = item.id ?: ""
            shareVideoName = item.cla_name ?: ""
            val data = videoDetailRepository.videoShare(
                shareVideoId.orEmpty()
            ).data
            if (data != null && !TextUtils.isEmpty(data.h5_url)) {
                val h5Url = data.h5_url!!
                // The share code is whatever follows the last "/": "x/video-share/abc" gives
                // "abc".
                shareVideoCode = h5Url.substring(h5Url.lastIndexOf("/") + 1, h5Url.length)

                val socialShareScene = SocialShareScene(0)
                socialShareScene.extenstion = LinkedHashMap()
                // With exactly one "video-share/" the URL splits in two, and each channel gets its
                // own segment, so "x/video-share/abc" becomes "x/video-share/c1/abc" for
                // share_weixin.
                val u = h5Url.split("video-share/")

                if (u.size == 2) {
                    socialShareScene.extenstion["share_weixin"] = u[0] + "video-share/c1/" + u[1]
                    socialShareScene.extenstion["share_weixin_circle"] =
                        u[0] + "video-share/c2/" + u[1]
                    socialShareScene.extenstion["share_qq"] = u[0] + "video-share/c3/" + u[1]
                    socialShareScene.extenstion["share_qq_zone"] = u[0] + "video-share/c4/" + u[1]
                    socialShareScene.extenstion["share_copyurl"] = u[0] + "video-share/c5/" + u[1]
                } else {
                    // Any other shape sends the full URL to every channel.
                    socialShareScene.extenstion["share_weixin"] = h5Url
                    socialShareScene.extenstion["share_weixin_circle"] = h5Url
                    socialShareScene.extenstion["share_qq"] = h5Url
                    socialShareScene.extenstion["share_qq_zone"] = h5Url
                    socialShareScene.extenstion["share_copyurl"] = h5Url
                }

                socialShareScene.appName = AppUtil.getAppName()
                socialShareScene.title = item.cla_name ?: "春芽在线"
                // The description falls back to the app name when muster_info is missing or its
                // describe is empty.
                socialShareScene.desc = videoDetail.value?.muster_info?.let {
                    if (!TextUtils.isEmpty(it.describe)) {
                        it.describe
                    } else {
                        AppUtil.getAppName()
                    }
                } ?: AppUtil.getAppName()
                socialShareScene.thumbnail = item.snapshot
                socialShareScene.url = data.h5_url
                ShareActivity.actionLaunch(
                    mContext,
                    socialShareScene
                )
            } else {
                showToastMessage("获取分享地址失败")
            }
        },
            {
                showToastMessage(it.sMessage)
            })
    }

    /**
     * The analytics event is sent whenever videoDetail has a value. The server report follows only
     * for a logged-in user with both a share code and id from the last videoShare.
     */
    fun videoShareSuccess(shareChannelName: String) {
        videoDetail.value?.apply {
            SensorEvent.clickShare(
                shareVideoId,
                shareVideoName,
                lesson_id ?: "",
                lesson_title ?: "",
                muster_info?.id ?: "",
                muster_info?.title ?: "", shareChannelName
            )
        }


        if (!LoginServiceProvider.isLogin()) {
            return
        }
        if (TextUtils.isEmpty(shareVideoCode) || TextUtils.isEmpty(shareVideoId)) {
            return
        }

        launch({
            videoDetailRepository.videoShareSuccess(
                shareVideoId.orEmpty(),
                shareVideoCode.orEmpty()
            )
        }, {
        })
    }

    /**
     * 缓存视频url
     */

    fun cacheVideoUrl(
        position: Int,
        mDatas: List<VideoListItem>
    ) {
        // URL caching runs only when the detail's source equals 1.
        if (videoDetail.value?.source != 1) {
            return
        }

        //当前
        val currentItem = mDatas[position]
        // The current item is refreshed with isPlayVideo true, so jiaoYanPostion is posted once
        // its new URL arrives.
        if (videoUrlIsExpired(currentItem)) {
            //缓存的url已经过期
            videoUrlByVideoId(position, currentItem, true)
        }

        //下一个
        if ((position + 1) < mDatas.size) {
            // Neighbours are refreshed ahead of time without asking for playback. The current
            // position is passed, not the neighbour's.
            val nextItem = mDatas[position + 1]
            if (videoUrlIsExpired(nextItem)) {
                //缓存的url已经过期
                videoUrlByVideoId(position, nextItem, false)
            }
        }

        //上一个
        if ((position - 1) >= 0) {
            val prevItem = mDatas[position - 1]
            if (videoUrlIsExpired(prevItem)) {
                //缓存的url已经过期
                videoUrlByVideoId(position, prevItem, false)
            }
        }
    }

    /**
     * videoUrl是否过期
     */
    private fun videoUrlIsExpired(item: VideoListItem) =
        System.currentTimeMillis() - item.videoUrlTime > 60 * 60 * 2000

    /**
     * 获取视频url
     */

    private fun videoUrlByVideoId(
        position: Int,
        item: VideoListItem,
        isPlayVideo: Boolean
    ) {
        // Checked again so a direct call on a fresh item does nothing.
        if (!videoUrlIsExpired(item)) {
            return
        }
        // The first call copies the original video value into jiaoYanYunKey, so later refreshes
        // use that key even after item.video holds a fetched URL.
        if (TextUtils.isEmpty(item.jiaoYanYunKey)) {
            item.jiaoYanYunKey = item.video
        }
        if (TextUtils.isEmpty(item.jiaoYanYunKey)) {
            return
        }

        launch(
            {
                val jiaoYanYunUrlResult =
                    videoDetailRepository.videoUrlByVideoId(item.jiaoYanYunKey ?: "")
                if (jiaoYanYunUrlResult.data != null && !TextUtils.isEmpty(jiaoYanYunUrlResult.data?.video_url)) {
                    // Updates the item in place and stamps the time, which resets the expiry
                    // check. The list itself is not reposted.
                    item.video = jiaoYanYunUrlResult.data?.video_url
                    item.videoUrlTime = System.currentTimeMillis()
                    if (isPlayVideo) {
                        jiaoYanPostion.value = position
                    }

                } else {
                    showToastMessage("获取视频地址失败")
                }
            },
            {
                showToastMessage(it.sMessage)
            }
        )

    }
}
