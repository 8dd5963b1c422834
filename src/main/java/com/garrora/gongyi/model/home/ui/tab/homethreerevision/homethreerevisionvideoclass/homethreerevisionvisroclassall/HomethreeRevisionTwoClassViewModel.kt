/*
 * Fetches one page of a class list from a repository and publishes it to observers paired with its
 * page number. The isShowLoading flag picks the mode: loading mode drives the loading, empty and
 * error views, while the other mode only reports refresh results. Empty or null pages are never
 * posted to the LiveData.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClassBean
import com.garrora.gongyi.sdk.common.PAGE_SIZE
import com.garrora.gongyi.work.base.component.BaseViewModel

class HomethreeRevisionTwoClassViewModel: BaseViewModel() {
    private val homethreerevisiontwoclassRepository: HomethreeRevisionTwoClassRepository by lazy { HomethreeRevisionTwoClassRepository() }

    /**
     * The Int is the requested page, so a value such as Pair(2, items) shows which request
     * produced the list.
     */
    val homethreerevisiontwoclassList= MutableLiveData<Pair<Int, ArrayList<HomethreeRevisionTwoClassBean>?>>()

    fun gethomepagenewvideoclassList(isShowLoading:Boolean,classify_id:String,son_classify_id:String,page:Int,sort : String){
        if(isShowLoading){
            showLoadingView()
        }
        launch({
            val result =
                homethreerevisiontwoclassRepository.getthreeRevisionTwoClassList(classify_id,son_classify_id,page.toString(),PAGE_SIZE.toString(),sort)
            // Only loading mode treats a null or empty result as an empty screen; otherwise such a
            // page falls through to showContentView and refreshSuccess(0, true).
            if (isShowLoading){
                if(result.data==null){
                    refreshSuccess(0)
                    showEmptyView("课程还在路上，请查看其它学科")
                    return@launch
                }
                if(result.data!!.list.isNullOrEmpty()){
                    refreshSuccess(0)
                    showEmptyView("课程还在路上，请查看其它学科")
                    return@launch
                }
            }
            showContentView()
            if(result.data!=null && !result.data!!.list.isNullOrEmpty()){
                homethreerevisiontwoclassList.value= Pair(page, result.data!!.list)
            }
            refreshSuccess(if (result.data!=null &&!result.data!!.list.isNullOrEmpty()) result.data!!.list!!.size else 0,true)


        },{
           // The error view appears only in loading mode, but refreshDataSuccess runs in both
           // modes.
           if(isShowLoading) showErrorView("我们还在继续努力加载中，请重试")
            refreshDataSuccess()
        })

    }


}
