/*
 * Loads data for an AI main screen through a lazily created repository and publishes each result
 * into its own LiveData for observers. Each public method makes one repository call inside launch
 * and writes the returned data with setValue only when the response carries it, so observers
 * otherwise keep the previous value.
 */
package com.garrora.gongyi.model.detail.ui.aimain

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.detail.entity.BannerBean
import com.garrora.gongyi.model.detail.entity.BookBean
import com.garrora.gongyi.model.detail.entity.StudyBean
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.work.base.component.BaseViewModel

class AiMainViewModel : BaseViewModel() {

    var recommand = MutableLiveData<BookBean>() // 推荐

    var studyHistory = MutableLiveData<TaskBean?>() // 学习历史

    var studyProgress =  MutableLiveData<StudyBean?>() // 学习进度

    var bannerList = MutableLiveData<List<BannerBean>>() // 轮播图


    /**
     * Created on first use, so no repository exists until one of the methods runs.
     */
    private val aiMainRepository : AiMainRepository by lazy {
        AiMainRepository()
    }

    fun getBanners() {
        launch({
            val banners = aiMainRepository.getBanners()
            // A null or empty list leaves bannerList unchanged.
            if ( banners.data != null && banners.data.size>0 ) {
                bannerList.setValue(banners.data)
            }
        })
    }


    fun updateContinuesDay() {
        launch({
            aiMainRepository.updateContinuesDay()
        }, {

        })
    }

    fun getStudy() {
        launch({
            val studyBean = aiMainRepository.getStudy()
            if (studyBean.data != null) {
                studyProgress.setValue(studyBean.data)
            }
        }, {

        })
    }

    fun getHistoryData() {
        launch({
            val studyBean = aiMainRepository.getUserLatelyTask()
            // Only the first task is published, e.g. three returned tasks publish the first; a
            // null or empty list publishes null, clearing any earlier history.
            if (studyBean.data != null && studyBean.data.size > 0) {
                studyHistory.setValue(studyBean.data.get(0))
            } else {
                studyHistory.setValue(null)
            }

        },{
            // The failure's message is shown as a toast here; the other calls pass an empty block
            // instead.
            showToastMessage(it.sMessage)
        })
    }

    fun getRecommendInfo(grade : Int) {
        launch({
            val recommandBean = aiMainRepository.getRecommendInfo(grade)
            if (recommandBean.data != null) {
                recommand.setValue(recommandBean.data)
            }
        }, {

        })
    }


}
