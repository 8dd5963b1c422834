/*
 * Holds the home recommend tab's data as LiveData: banners, gold positions, a "like" video list,
 * quality courses, paged hot courses and constants, all loaded through one repository.
 * getHomeAllData either rebuilds state from a saved Bundle or shows the loading view and starts
 * the banner, quality-course and hot-course requests plus a parallel like/gold pair. onPullDown
 * reloads all five sources at once, and loadMore appends further hot-course pages. The like list
 * is shown four items at a time from cacheLikeList, with likeFromIndex as the cursor.
 * onSaveInstanceState writes the Bundle keys that getHomeAllData reads back, including the scroll
 * position.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition
import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.entity.HotClassBean
import com.garrora.gongyi.model.servvice.entity.XwConstBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.UserPreHelper
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomethreeRevisionRecommendViewModel : BaseViewModel() {
    val banner = MutableLiveData<List<HomeBanner>>()
    val pajarList = MutableLiveData<List<HomeGoldPosition>>()
    val likeList = MutableLiveData<List<HomepageNewRecommendVideo>>()

    //优质课程
    val goodclassList = MutableLiveData<List<HomeGoodClass>>()

    val hotList = MutableLiveData<ArrayList<HotClassBean>>()

    val constList = MutableLiveData<List<XwConstBean>>()

    /**
     * Created on first use; every request in this ViewModel shares this one repository.
     */
    private val homeRepository: HomethreeRevisionRecommendRepository by lazy {
        HomethreeRevisionRecommendRepository()
    }

    /**
     * 有保存的数据时直接恢复，否则重新请求首页数据.
     */
    fun getHomeAllData(savedInstanceState: Bundle? = null, recyclerview: RecyclerView? = null, page: Int) {
        if (savedInstanceState != null) {
            // The banner is restored only when the saved list is non-empty, but this alone does
            // not skip the network load.
            savedInstanceState.getParcelableArrayList<HomeBanner>("bannerList")?.apply {
                if (this.size > 0) {
                    banner.value = this
                }
            }
            // The saved value points just past the last window shown, so the likeRechange call
            // below moves on to the next window. For example, a saved 4 with 8 cached items shows
            // items 4 to 7.
            likeFromIndex = savedInstanceState.getInt("likeFromIndex", likeFromIndex)
            val pajarList = savedInstanceState.getParcelableArrayList<HomeGoldPosition>("pajarList")
            val cacheLikeList =
                savedInstanceState.getParcelableArrayList<HomepageNewRecommendVideo>("cacheLikeList")
            val lastOffset = savedInstanceState.getInt("lastOffset", 0)
            val lastPosition = savedInstanceState.getInt("lastPosition", 0)
            val goodclassList = savedInstanceState.getParcelableArrayList<HomeGoodClass>("goodclassList")
            // The network load is skipped only when both the like cache and the quality courses
            // were saved.
            if (cacheLikeList != null && goodclassList != null) {
                this.cacheLikeList.addAll(cacheLikeList)
                this.goodclassList.value = goodclassList
                // This is assigned even when the key is absent, which sets the value to null.
                this.pajarList.value = pajarList
                likeRechange()
                recyclerview?.apply {
                    if (layoutManager != null) {
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(lastPosition, lastOffset)
                    }
                }

                showContentView()
                return
            }
        }

        showLoadingView()
        requestBanner()
        requestGoodClass()
        requestHotClass(page)
        val mHandler = CoroutineExceptionHandler { _, exception ->
            showErrorView("我们还在继续努力加载中，请重试")
        }
        // The like and gold requests run concurrently, and both are awaited before any LiveData
        // changes. An exception reaches mHandler and shows the same error view.
        viewModelScope.launch(mHandler) {
            val likerequest = async { homeRepository.likeCourseList() }
            val gold = async { homeRepository.goldPositionList() }
            val likeCourse = likerequest.await()
            val goldList = gold.await()

            if (likeCourse.data == null || goldList.data == null) {
                showErrorView("我们还在继续努力加载中，请重试")
                return@launch
            }
            refreshSuccess(PAGE_SIZE, true)
            showContentView()
            pajarList.value = goldList.data
            // If the like list comes back empty, the previous likeList value is kept.
            if (likeCourse.data != null && likeCourse.data.isNotEmpty()) {
                likeList.value = likeCourse.data
            }
        }
    }

    fun requestBanner() {
        launch(tryBlock = {
            val result = homeRepository.getBanner()
            banner.value = result.data
        }, catchBlock = {
        })
    }

    fun requestGoodClass() {
        launch(tryBlock = {
            val result = homeRepository.goodclasscoursesList()
            goodclassList.value = result.data
        }, catchBlock = {
        })
    }

    /**
     * 请求热门课程
     */
    fun requestHotClass(page: Int) {
        launch(tryBlock = {
            val result = homeRepository.hotClassList(page.toString(), PAGE_SIZE.toString())
            refreshSuccess(result.data.list!!.size, true)
            if (page == 1) {
                hotList.value = result.data.list
            } else {
                result.data.list?.forEach { data ->
                    hotList.value?.add(data)
                }
                hotList.value = hotList.value
            }
        }, catchBlock = {
        })
    }

    /**
     * 下拉刷新
     */
    fun onPullDown(page: Int) {
        val mHandler = CoroutineExceptionHandler { _, exception ->
            refreshFail(1)
        }
        // All five requests run concurrently and are all awaited before any LiveData is written,
        // so the screen updates in one pass. Any failure goes to mHandler, which calls
        // refreshFail(1).
        viewModelScope.launch(mHandler) {
            val bannerRequest = async { homeRepository.getBanner() }
            val goldPositionRequest = async { homeRepository.goldPositionList() }
            val likeRequest = async { homeRepository.likeCourseList() }
            val goodclassRequest = async { homeRepository.goodclasscoursesList() }
            val hotclassRequest = async { homeRepository.hotClassList(page.toString(), PAGE_SIZE.toString()) }

            val bannerResult = bannerRequest.await()
            val goldPositionResult = goldPositionRequest.await()
            val likeResult = likeRequest.await()
            val goodclassResult = goodclassRequest.await()
            val hotclassResult = hotclassRequest.await()

            refreshSuccess(hotclassResult.data.list!!.size, true)
            banner.value = bannerResult.data
            // A null like result keeps the list that is currently shown.
            if (likeResult.data != null) {
                likeList.value = likeResult.data
            }

            goodclassList.value = goodclassResult.data
            pajarList.value = goldPositionResult.data
            hotList.value = hotclassResult.data.list
        }
    }

    /**
     * 加载更多
     */
    fun loadMore(page: Int) {
        requestHotClass(page)
    }

    /**
     * Only the Bundle restore path fills this cache; likeRechange shows four of its items at a
     * time.
     */
    val cacheLikeList = ArrayList<HomepageNewRecommendVideo>()
    var likeFromIndex = 0

    fun likeRechange() {
        // If the next four would pass the end, the window wraps to the start. For example, with 10
        // cached items and likeFromIndex 8, the end would be 12, so the window becomes items 0 to
        // 3 and likeFromIndex becomes 4. With fewer than 4 cached items nothing is shown and the
        // index stays 0.
        var likeEndIndex = likeFromIndex + 4
        if (likeEndIndex > cacheLikeList.size) {//判断越界.
            likeFromIndex = 0
            likeEndIndex = 4
        }
        if (likeEndIndex <= cacheLikeList.size) {
            updateLikeIndexData(likeEndIndex)
            likeFromIndex = likeEndIndex
        }
    }

    private fun updateLikeIndexData(likeEndIndex: Int) {
        // Collections.copy needs a destination at least as long as the source. The source sublist
        // always holds exactly 4 items, so four placeholders are created and then overwritten.
        val arr = mutableListOf(
            HomepageNewRecommendVideo(),
            HomepageNewRecommendVideo(),
            HomepageNewRecommendVideo(),
            HomepageNewRecommendVideo()
        )
        Collections.copy(arr, cacheLikeList.subList(likeFromIndex, likeEndIndex))
        likeList.value = arr//替换指定范围(4个)的newDataList,dst返回.
    }

    fun onSaveInstanceState(outState: Bundle, recyclerview: RecyclerView?) {
        if (banner.value != null) {
            // This cast assumes the banner value is an ArrayList.
            outState.putParcelableArrayList("bannerList", banner.value as ArrayList<HomeBanner>)
        }
        if (cacheLikeList.size > 0) {
            outState.putParcelableArrayList("cacheLikeList", cacheLikeList)
        }
        // Saved every time so that restore continues the rotation from the same point.
        outState.putInt("likeFromIndex", likeFromIndex)
        recyclerview?.apply {
            val layoutManager = layoutManager
            if (layoutManager != null) {
                // The first attached child's top offset and adapter position are what
                // getHomeAllData passes to scrollToPositionWithOffset.
                val topView = layoutManager.getChildAt(0) //获取可视的第一个view
                topView?.apply {
                    val lastOffset = topView.top //获取与该view的顶部的偏移量
                    val lastPosition = layoutManager.getPosition(topView) //获取第一个可视view的位置
                    //存下位移和位置
                    outState.putInt("lastOffset", lastOffset);
                    outState.putInt("lastPosition", lastPosition);
                }
            }
        }
    }

    fun getConst() {
        // A non-null response is stored whole in preferences, and only its subject list is
        // published. A failure shows the exception's sMessage as a toast.
        launch(tryBlock = {
            val res = homeRepository.constList()
            if (res.data != null) {
                UserPreHelper.getInstance().saveConst(res.data)
                constList.value = res.data.subject
            }
        }, catchBlock = { e ->
            showToastMessage(e.sMessage)
        })
    }

}
