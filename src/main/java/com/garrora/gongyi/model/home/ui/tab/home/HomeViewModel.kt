/*
 * Loads the home screen's banner and two course feeds, one of courses being studied and one of
 * recommended courses, and shows each feed four items at a time. A full load or a pull-down
 * refresh fetches page 1 of all three at the same time. Course pages are appended to a cache for
 * each feed, and each rechange call publishes the next four-item window from that cache through
 * LiveData. Moving the window near the end of a cache requests the next page, and a completion
 * flag lets only one such request per feed run at a time. Once a feed has no more pages or holds
 * 60 cached items, its windows wrap back to the start.
 */
package com.garrora.gongyi.model.home.ui.tab.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomeCourse
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.entity.Page
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {


    /**
     * Observed by the view. studyList and likeList always receive lists of exactly four items,
     * padded with empty HomeCourse objects.
     */
    val banner = MutableLiveData<Page<HomeBanner>>()
    val studyList = MutableLiveData<List<HomeCourse>>()
    val likeList = MutableLiveData<List<HomeCourse>>()


    /**
     * Start of the next window into cacheLikeList. likeNoData means the last like page had fewer
     * than 12 items, so no further pages are requested and windows wrap instead.
     */
    var likeFromIndex = 0
    var likeNoData = false
    /**
     * Same roles for the study feed, except that studyCourseList sets studyNoData only on an empty
     * page, not on a short one.
     */
    var studyFormIndex = 0
    var studyNoData = false

    val cacheStudyList = ArrayList<HomeCourse>()  //在学数据
    val cacheLikeList = ArrayList<HomeCourse>()   //热门推荐数据

    private val homeRepository by lazy { HomeRepository() }

    //当前页
    var studyPage = 1
    /**
     * The page fields hold the last page whose items reached the cache. The Complete flags are
     * false while a page request for that feed is in flight, and further requests return at once.
     */
    var studyRequestIsComplete = true
    var likePage = 1
    var likeRequestIsComplete = true

    fun getHomeAllData() {
        showLoadingView()
        // Exceptions from any of the three requests land here. Only a ResponeThrowable supplies
        // toast and error text; other failures show the error view with an empty message.
        val handler = CoroutineExceptionHandler { _, e ->
            var message = ""
            if (e is ResponeThrowable) {
                message = e.sMessage
                showToastMessage(e.sMessage)
            }
            showErrorView(message)
        }
        // The three requests start together and run concurrently. Awaiting them one after another
        // still waits for all three before anything is shown.
        viewModelScope.launch(handler) {
            val bannerResultAsync = async { homeRepository.getBanner() }
            val likeResultAsync = async { homeRepository.likeCourseList(1) }
            val allWatchResultAsync = async { homeRepository.studyCourseList(1) }

            val bannerResult = bannerResultAsync.await()
            val likeResult = likeResultAsync.await()
            val allWatchResult = allWatchResultAsync.await()
            // Content is shown only when every part of the first load has data; a null or empty
            // part shows the error view instead.
            if (bannerResult.data == null || bannerResult.data.list == null || likeResult.data == null || likeResult.data.isEmpty() ||
                allWatchResult.data == null || allWatchResult.data.isEmpty()) {
                showErrorView()
            } else {
                showContentView()
                // A page shorter than 12 items is treated as the last one. These flags must be set
                // before the rechange calls below, which read them to decide between wrapping and
                // paging.
                studyNoData = (allWatchResult.data == null || allWatchResult.data.isNullOrEmpty() || allWatchResult.data.size < 12)
                likeNoData = (likeResult.data == null || likeResult.data.isNullOrEmpty() || likeResult.data.size < 12)
                if (bannerResult.data != null)
                    banner.value = bannerResult.data
                if (allWatchResult.data != null && allWatchResult.data.isNotEmpty()) {
                    // Appends to the cache and shows the window starting at the current
                    // studyFormIndex, which is 0 on first use.
                    cacheStudyList.addAll(allWatchResult.data)
                    studyRechange()
                }
                if (likeResult.data != null && likeResult.data.isNotEmpty()) {
                    cacheLikeList.addAll(likeResult.data)
                    likeRechange()
                }
            }
        }
    }


    /**
     * On failure this calls refreshFail(1). On success the banner is replaced even when its data
     * is null. A feed's cache, window and page are reset only when its new first page is
     * non-empty; otherwise its old items stay.
     */
    fun onPullDown() {
        val handler = CoroutineExceptionHandler { _, _ ->
            refreshFail(1)
        }
        viewModelScope.launch(handler) {
            val bannerResultAsync = async { homeRepository.getBanner() }
            val likeResultAsync = async { homeRepository.likeCourseList(1) }
            val allWatchResultAsync = async { homeRepository.studyCourseList(1) }

            val bannerResult = bannerResultAsync.await()
            val likeResult = likeResultAsync.await()
            val allWatchResult = allWatchResultAsync.await()
            refreshDataSuccess()
            banner.value = bannerResult.data
            studyNoData = (allWatchResult.data == null || allWatchResult.data.isNullOrEmpty() || allWatchResult.data.size < 12)
            likeNoData = (likeResult.data == null || likeResult.data.isNullOrEmpty() || likeResult.data.size < 12)

            if (allWatchResult.data != null && allWatchResult.data.isNotEmpty()) {
                studyFormIndex = 0
                studyPage = 1
                cacheStudyList.clear()
                cacheStudyList.addAll(allWatchResult.data)
                studyRechange()
            }
            if (likeResult.data != null && likeResult.data.isNotEmpty()) {
                likeFromIndex = 0
                likePage = 1
                cacheLikeList.clear()
                cacheLikeList.addAll(likeResult.data)
                likeRechange()
            }
        }
    }


    /**
     * Advances the study window by four. With 12 cached items, more pages available and
     * studyFormIndex 4, the end is 8. That lies in the last-four range 8..12, so the next page is
     * prefetched silently while items 4..8 are shown and the index moves to 8. From 12 the end is
     * 16, past the cache, so nothing is shown and the next page is requested with notify, which
     * calls back here once items arrive.
     */
    fun studyRechange() {
        val studyEndIndex = studyFormIndex +4
        if (studyNoData) {
            // With 10 items and index 8, the end 12 runs past the cache, so items 0..4 are shown.
            // With fewer than 4 cached items the window is shorter and gets padded.
            val index = if (studyEndIndex > cacheStudyList.size) {
                studyFormIndex = 0
                minOf(4, cacheStudyList.size)
            } else {
                studyEndIndex
            }
            updateStudyIndexData(index)
            studyFormIndex = index

            return
        }
        // At 60 or more cached items paging stops and windows cycle over the first 60, even if the
        // cache holds more.
        if (cacheStudyList.size >= 60) {
            val index = if (studyEndIndex > 60) {
                studyFormIndex = 0
                4
            } else {
                studyEndIndex
            }
            updateStudyIndexData(index)
            studyFormIndex = index

            return
        }
        // Prefetches once the window reaches the last four cached items. If a request is already
        // in flight, studyCourseList returns without requesting.
        if ((cacheStudyList.size - 4) <= studyEndIndex && studyEndIndex <= cacheStudyList.size) {
            studyCourseList(false, studyPage + 1)
        }
        if (studyEndIndex > cacheStudyList.size) {
            studyCourseList(true, studyPage + 1)
        } else {
            updateStudyIndexData(studyEndIndex)
            studyFormIndex = studyEndIndex
        }

    }

    /**
     * Must run before studyFormIndex is advanced, because it reads the window start from that
     * field. The window may be at most four items long, or Collections.copy throws
     * IndexOutOfBoundsException.
     */
    private fun updateStudyIndexData(studyEndIndex: Int) {
        val updateIndex = ArrayList<HomeCourse>()
        // Four placeholders give Collections.copy a destination of size four. Slots past the
        // copied items stay empty HomeCourse objects, so a 3-item window leaves the last slot
        // blank.
        Collections.addAll(updateIndex, HomeCourse(), HomeCourse(), HomeCourse(), HomeCourse())
        Collections.copy(updateIndex, cacheStudyList.subList(studyFormIndex, studyEndIndex))
        studyList.value = updateIndex
    }

    /**
     * Same windowing as studyRechange, applied to cacheLikeList with likeFromIndex, likeNoData and
     * likePage.
     */
    fun likeRechange() {
        val likeEndIndex = likeFromIndex +4
        if (likeNoData) {
            val index = if (likeEndIndex > cacheLikeList.size) {
                likeFromIndex = 0
                minOf(4, cacheLikeList.size)
            } else {
                likeEndIndex
            }
            updateLikeIndexData(index)
            likeFromIndex = index
            return
        }
        if (cacheLikeList.size >= 60) {
            val index = if (likeEndIndex > 60) {
                likeFromIndex = 0
                4
            } else {
                likeEndIndex
            }
            updateLikeIndexData(index)
            likeFromIndex = index
            return
        }
        if ((cacheLikeList.size - 4) <= likeEndIndex && likeEndIndex <= cacheLikeList.size) {
            likeCourseList(false, likePage + 1)
        }
        if (likeEndIndex > cacheLikeList.size) {
            likeCourseList(true, likePage + 1)
        } else {
            updateLikeIndexData(likeEndIndex)
            likeFromIndex = likeEndIndex
        }
    }

    private fun updateLikeIndexData(likeEndIndex: Int) {
        val updateIndex = ArrayList<HomeCourse>()
        Collections.addAll(updateIndex, HomeCourse(), HomeCourse(), HomeCourse(), HomeCourse())
        Collections.copy(updateIndex, cacheLikeList.subList(likeFromIndex, likeEndIndex))
        likeList.value = updateIndex
    }


    /**
     * Fetches page pgae of recommended courses into the cache. isNotifyIndex true means the caller
     * found the window past the cache end and wants likeRechange to run again once items arrive.
     */
    fun likeCourseList(isNotifyIndex: Boolean, pgae: Int) {
        if (!likeRequestIsComplete) {
            return
        }
        likeRequestIsComplete = false
        // The flag is cleared at the end of this block and also by the second lambda passed to
        // launch, so the guard reopens on either path.
        launch({
            val result = homeRepository.likeCourseList(pgae)
            // A short or empty page stops further paging for this feed until a full load or
            // pull-down sets the flag again.
            likeNoData = (result.data == null || result.data.isNullOrEmpty() || result.data.size < 12)
            if (result.data != null && result.data.size > 0){
                cacheLikeList.addAll(result.data)
                if (isNotifyIndex) {
                    likeRechange()
                }
                // The page number advances only when items were added, so an empty page is not
                // counted.
                likePage = pgae
            }
            Logger.d("HomeViewModel", "likeCourseList page=$pgae")
            likeRequestIsComplete = true
        }, { _, _ ->
            likeRequestIsComplete = true
        })
    }



    /**
     * Study-feed counterpart of likeCourseList, with the same in-flight guard and notify
     * behaviour.
     */
    fun studyCourseList(isNotifyIndex: Boolean, pgae: Int) {
        if (!studyRequestIsComplete) {
            return
        }
        studyRequestIsComplete = false
        launch({
            val result = homeRepository.studyCourseList(pgae)
            // Unlike likeCourseList, a short page does not mark the end here; only a null or empty
            // page sets studyNoData.
            studyNoData = (result.data == null || result.data.isNullOrEmpty())
            if (result.data != null && result.data.size > 0) {
                cacheStudyList.addAll(result.data)
                if (isNotifyIndex) {
                    studyRechange()
                }
                studyPage = pgae
            }
            studyRequestIsComplete = true
        }, { _, _ ->
            studyRequestIsComplete = true
        })
    }

}
