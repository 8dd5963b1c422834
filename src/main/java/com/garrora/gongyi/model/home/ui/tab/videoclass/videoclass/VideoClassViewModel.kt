/*
 * Loads video course subjects through the repository and publishes them to videoclassList,
 * switching page states around the request.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.videoclass

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.home.ui.entity.VideoClassBean
import com.garrora.gongyi.work.base.component.BaseViewModel
import java.util.ArrayList

class VideoClassViewModel : BaseViewModel() {

	// 视频课程的标签列表
	val videoclassList = MutableLiveData<ArrayList<VideoClassBean>>()
	private val videoclassRepository: VideoClassRepository by lazy{ VideoClassRepository()}

	//获取视频课程标签的数据
	fun getvideoclassList() {
		// The loading state is set before the coroutine starts, then replaced by the content or
		// error state.
		showLoadingView()
		launch({
			val result =videoclassRepository.getVideoClassList()
			if (result != null) {
				showContentView()
				videoclassList.value = result.data
			} else {
				showEmptyView()
			}
		},{
			showErrorView(it.sMessage)
		})
	}
}
