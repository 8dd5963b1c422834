/*
 * Keeps a repository and an observable, mutable video list for the UI.
 */
package com.garrora.gongyi.model.detail.ui.detial

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.model.detail.entity.video.VideoListItem
import com.garrora.gongyi.work.base.component.BaseViewModel

class VideoListViewModel : BaseViewModel() {


    /**
     * The repository is built on first access.
     */
    private val videoDetailRepository: VideoDetailRepository by lazy {
        VideoDetailRepository()
    }

    //定义成可变可观察类型，这样在源头调用数据刷新了 对应的UI就会自动更新
    var videoList = MutableLiveData<MutableList<VideoListItem>>()



}
