/*
 * Backs the recommend tab of the home page by loading banners, a pool of liked videos and
 * recommended courses, and publishing them through LiveData for the view to observe.
 * getHomeAllData either restores everything from a Bundle written by onSaveInstanceState with
 * matching keys, or requests the like and course lists in parallel while requestBanner loads
 * banners separately. The like pool is held in cacheLikeList, and likeRechange pushes only a
 * four-item window of it, tracked by likeFromIndex, to likeList. onPullDown reloads all three
 * sources and resets that window, while getConst loads grade and subject data on its own.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.homepagenewrecommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.entity.RecommendedCourses
import com.garrora.gongyi.model.servvice.entity.XwConst
import com.garrora.gongyi.model.servvice.entity.XwConstBean
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.entity.Page
import com.garrora.gongyi.work.base.sp.UserPreHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections

class HomepageRecommendViewModel : BaseViewModel() {

    val banner = MutableLiveData<Page<HomeBanner>>()
    val likeList = MutableLiveData<List<HomepageNewRecommendVideo>>()
    val coursesList = MutableLiveData<List<RecommendedCourses>>()
    val constList = MutableLiveData<List<XwConstBean>>() //年级科目数据

    private val homeRepository: HomepageNewRecommendRepository by lazy { HomepageNewRecommendRepository() }
    /**
     * Full pool of liked videos; likeList only ever receives four-item copies taken from it.
     */
    val cacheLikeList = ArrayList<HomepageNewRecommendVideo>()
    var likeFromIndex = 0 //猜你喜欢从list的第几位开始

    /**
     * 获取首页所有数据
     */
    fun getHomeAllData(savedInstanceState: Bundle? = null, recyclerview: RecyclerView? = null) {
        // The restore path is taken only when both courses and the like pool were saved; the
        // banner is restored on its own, and otherwise a full network load follows.
        if (savedInstanceState != null) {
            val bannerList =
                savedInstanceState.getParcelableArrayList<HomeBanner>("bannerList")
            if (bannerList != null && bannerList.size > 0) {
                val page: Page<HomeBanner> = Page(bannerList)
                banner.value = page
            }
            // The saved index is the end of the window last shown, so likeRechange below shows the
            // group after it.
            likeFromIndex = savedInstanceState.getInt("likeFromIndex", likeFromIndex)
            val coursesList =
                savedInstanceState.getParcelableArrayList<RecommendedCourses>("coursesList")
            val cacheLikeList =
                savedInstanceState.getParcelableArrayList<HomepageNewRecommendVideo>("cacheLikeList")
            val lastOffset = savedInstanceState.getInt("lastOffset", 0)
            val lastPosition = savedInstanceState.getInt("lastPosition", 0)
            if (coursesList != null && cacheLikeList != null) {
                this.cacheLikeList.addAll(cacheLikeList)
                this.coursesList.value = coursesList!!
                likeRechange()
                // Scroll is restored after the lists are posted, using the first visible child's
                // adapter position and top offset recorded in onSaveInstanceState; both default to
                // 0 when none was saved.
                if (recyclerview != null && recyclerview.layoutManager != null) {
                    (recyclerview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        lastPosition, lastOffset
                    )
                }
                showContentView()
                return
            }
        }
        showLoadingView()
        requestBanner()
        // Both async requests are awaited inside this launch, so a failure in either reaches this
        // handler and shows the error view.
        val handler = CoroutineExceptionHandler { coroutineContext, e ->
            showErrorView("我们还在继续努力加载中，请重试")
        }
        viewModelScope.launch(handler) {
            val deferredLike = async {
                homeRepository.likeCourseList()
            }
            val deferredCourses = async {
                homeRepository.recommendedcoursesList()
            }
            val course = deferredLike.await()
            val recommendedCourses = deferredCourses.await()
            // A pool of fewer than four items cannot fill a window in likeRechange, so it is
            // treated as a failed load.
            if (course.data == null || course.data!!.size < 4 || recommendedCourses.data == null) {
                showErrorView("我们还在继续努力加载中，请重试")
                return@launch
            }
            showContentView()
            //通识课程推荐
            if (course.data != null && !course.data!!.isEmpty()) {
                cacheLikeList.addAll(course.data!!)
                likeRechange()
            }

            //大咖课程
            if (recommendedCourses.data != null) {
                coursesList.value = recommendedCourses.data
            }
        }

    }

    fun requestBanner() {
        // The error lambda for the banner request is empty, so on failure the banner LiveData
        // keeps its previous value.
        launch({
            var result = homeRepository.getBanner()
            banner.value = result.data as Page<HomeBanner>?
        }, {

        })
    }

    /**
     * 下拉刷新（请求首页banner、大家都在学、特别推荐）相当于第一次加载
     */
    fun onPullDown() {

        // An exception from any of the three parallel requests ends this coroutine and reports the
        // refresh failure through refreshFail(1).
        val handler = CoroutineExceptionHandler { coroutineContext, e ->
            refreshFail(1)
        }
        viewModelScope.launch(handler) {
            val deferredBanner = async {
                homeRepository.getBanner()
            }
            val deferredLike = async {
                homeRepository.likeCourseList()
            }
            val deferredCourses = async {
                homeRepository.recommendedcoursesList()
            }
            val banner = deferredBanner.await()
            val course = deferredLike.await()
            val recommendedCourses = deferredCourses.await()
            refreshDataSuccess()

            //banner
            this@HomepageRecommendViewModel.banner.value = banner.data as Page<HomeBanner>?

            //通识课程推荐
            if (course.data != null && course.data!!.size >= 4) {
                likeFromIndex = 0
                cacheLikeList.clear()
                cacheLikeList.addAll(course.data!!)
                likeRechange()
            }

            //大咖课程
            coursesList.value = recommendedCourses.data
        }
    }

    /**
     * 使用List.subList截取全局list,填充likeList
     * 只截取4个数据
     * 项目中所用的方式为Collections.copy  原理都一样
     */
    fun likeRechange() {
        // Moves a four-item window through the pool and wraps to the start when it would overrun;
        // e.g. with 10 items and likeFromIndex 8, end 12 exceeds 10, so items 0 to 3 are shown and
        // likeFromIndex becomes 4. With fewer than four items nothing is published.
        var end = likeFromIndex + 4
        if (end > cacheLikeList.size) {
            likeFromIndex = 0
            end = 4
        }
        if (end <= cacheLikeList.size) {
            updateLikeIndexData(end)
            likeFromIndex = end
        }
    }

    /**
     * 专门刷新猜你喜欢数据
     */
    private fun updateLikeIndexData(end: Int) {
        //进行copy截取
        val btmpCopyList = ArrayList<HomepageNewRecommendVideo>()
        // Collections.copy requires the destination to be at least as long as the source, so four
        // placeholders are added first and then overwritten; the published list is separate from
        // the subList view of the pool.
        Collections.addAll(
            btmpCopyList,
            HomepageNewRecommendVideo(),
            HomepageNewRecommendVideo(),
            HomepageNewRecommendVideo(),
            HomepageNewRecommendVideo()
        )
        Collections.copy(btmpCopyList, this.cacheLikeList.subList(likeFromIndex, end))
        this.likeList.value = btmpCopyList
    }

    /**
     * 保存页面状态
     */
    fun onSaveInstanceState(outState: Bundle, recyclerview: RecyclerView?) {
        // The keys written here are the ones getHomeAllData reads back, and the lists are cast to
        // ArrayList because putParcelableArrayList takes that type.
        if (banner.value != null && banner.value?.list != null) {
            outState.putParcelableArrayList("bannerList", banner.value?.list as ArrayList<HomeBanner>)
        }
        if (coursesList.value != null) {
            outState.putParcelableArrayList(
                "coursesList",
                coursesList.value as ArrayList<RecommendedCourses>
            )
        }
        if (cacheLikeList.size > 0) {
            outState.putParcelableArrayList("cacheLikeList", cacheLikeList)
        }
        outState.putInt("likeFromIndex", likeFromIndex)
        if (recyclerview != null) {
            recyclerview.layoutManager?.let {
                // Only the first attached child is used; if the RecyclerView has no children, no
                // scroll keys are written.
                val view: View = it.getChildAt(0) ?: return@let
                outState.putInt("lastOffset", view.top)
                outState.putInt("lastPosition", it.getPosition(view))
            }
        }

    }

    //获取科目
    fun getConst() {
        // Non-null data is both saved through UserPreHelper and its subject list published to
        // constList.
        launch({
            val data = homeRepository.constList()
            if (data.data != null) {
                UserPreHelper.getInstance().saveConst(data.data as XwConst)
                constList.value = (data.data as XwConst).subject
            }
        }, { throwable: ResponeThrowable ->
            showToastMessage(throwable.sMessage)
        })

    }

}
