package com.garrora.gongyi.model.detail.ui.detial

import com.garrora.gongyi.work.base.component.BaseViewModel

/**
==================================
介绍：视频详情fragment的ViewModel
==================================
 */
class VideoDetailFraViewModel : BaseViewModel() {
}
