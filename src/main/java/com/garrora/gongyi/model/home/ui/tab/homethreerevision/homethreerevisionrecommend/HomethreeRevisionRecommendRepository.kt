/*
 * Wraps each home recommendation GET request as a suspend function. Every method builds an OkGo
 * request and parses the body through a Gson type token. It then adapts the request to an RxJava
 * Observable subscribed on the io scheduler, with a matching observer that resumes the coroutine.
 * Cancelling the caller disposes the subscription. goldPositionList and hotClassList send a grade
 * id, read from the tourist or logged-in user info according to login state. Methods share no
 * state, so they may be called in any order or at the same time.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition
import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.model.home.ui.entity.HotClassList
import com.garrora.gongyi.model.servvice.entity.XwConst
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.http.OkGo
import com.garrora.gongyi.sdk.http.xwhttp.JsonConvert
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.sdk.httprx.adapter.ObservableBody
import com.garrora.gongyi.work.base.sp.UserPreHelper
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine

class HomethreeRevisionRecommendRepository {
    /**
     * Suspends until GetBannerObserver resumes with the banner response or throws its
     * ResponeThrowable.
     */
    suspend fun getBanner(): XwNewResult<List<HomeBanner>> {
        return suspendCancellableCoroutine {
            // doOnSubscribe links cancellation to disposal. If the coroutine is already cancelled,
            // invokeOnCancellation runs the handler at once. Only one such handler may be
            // registered per continuation.
            OkGo.get<XwNewResult<List<HomeBanner>>>(NEW_API_URL + "/api/banners")
                .converter(JsonConvert(GetBannerType().type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(GetBannerObserver(it))
        }
    }
    //首页金牌位信息
    suspend fun goldPositionList(): XwNewResult<List<HomeGoldPosition>> {
        // Sends tb_grade_id as the only query parameter.
        return suspendCancellableCoroutine {
            val hashMap = LinkedHashMap<String, String>()
            // Not logged in means the grade comes from the tourist profile. Otherwise it comes
            // from the logged-in user's profile.
            if (!LoginServiceProvider.isLogin()) {
                //游客模式
                hashMap["tb_grade_id"] =
                    UserPreHelper.getInstance().touristUserInfo?.tb_grade_id.toString()
            } else {
                // If the profile or its tb_grade_id is null, calling toString on null yields the
                // text "null", and that text is sent as the value.
                hashMap["tb_grade_id"] =
                    UserPreHelper.getInstance().userInfo?.tb_grade_id.toString()
            }
            // The type token and the generic argument of OkGo.get describe the same type, so the
            // converter output matches the declared result.
            OkGo.get<XwNewResult<List<HomeGoldPosition>>>(NEW_API_URL + "/api/v3/gold-position")
                .converter(JsonConvert(GoldPositionListType().type))
                .params(hashMap)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(GoldPositionListObserver(it))
        }
    }
    //首页猜你喜欢
    suspend fun likeCourseList(): XwNewResult<List<HomepageNewRecommendVideo>> {
        return suspendCancellableCoroutine {
            // Takes no parameters. The result is a list wrapped in XwNewResult.
            OkGo.get<XwNewResult<List<HomepageNewRecommendVideo>>>(NEW_API_URL + "/api/v2/resource/recommend-video")
                .converter(JsonConvert(LikeCourseListType().type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(LikeCourseListObserver(it))
        }
    }
    //首页精品好课
    suspend fun goodclasscoursesList(): XwNewResult<List<HomeGoodClass>> {
        return suspendCancellableCoroutine {
            // Same flow as getBanner, with GoodClassCoursesListObserver completing the coroutine.
            OkGo.get<XwNewResult<List<HomeGoodClass>>>(NEW_API_URL + "/api/v2/courses/choiceness")
                .converter(JsonConvert(GoodClassCoursesListType().type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(GoodClassCoursesListObserver(it))
        }
    }
    //首页热门课程
    suspend fun hotClassList(
        page : String?,
        page_size : String?,
    ): XwNewResult<HotClassList> {
        // page and page_size are sent as text. A null argument becomes "null" through toString.
        return suspendCancellableCoroutine {
            // LinkedHashMap keeps insertion order, so the parameters go in as page, page_size,
            // then tb_grade_id.
            val hashMap = LinkedHashMap<String, String>()
            hashMap["page"] = page.toString()
            hashMap["page_size"] = page_size.toString()
            // The grade is chosen the same way as in goldPositionList.
            if (!LoginServiceProvider.isLogin()) {
                //游客模式
                hashMap["tb_grade_id"] =
                    UserPreHelper.getInstance().touristUserInfo?.tb_grade_id.toString()
            } else {
                hashMap["tb_grade_id"] =
                    UserPreHelper.getInstance().userInfo?.tb_grade_id.toString()
            }
            // The result is a single HotClassList object, not a list, so HotClassListType differs
            // in shape from the other tokens.
            OkGo.get<XwNewResult<HotClassList>>(NEW_API_URL + "/api/v3/courses/hottest")
                .converter(JsonConvert(HotClassListType().type))
                .params(hashMap)
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(HotClassListObserver(it))
        }
    }
    //获取系统常量数据
    suspend fun constList(): XwNewResult<XwConst> {
        return suspendCancellableCoroutine {
            // Fetches the system constants with no parameters. ConstListObserver resumes the
            // coroutine with them.
            OkGo.get<XwNewResult<XwConst>>(NEW_API_URL + "/api/v2/system/const")
                .converter(JsonConvert(ConstListType().type))
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> it.invokeOnCancellation { d.dispose() } }
                .subscribe(ConstListObserver(it))
        }
    }
}
