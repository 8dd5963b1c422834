package com.garrora.gongyi.model.home.ui.entity

import java.util.ArrayList

/**
 * 推荐节目下的列表详细数据
 */
data class RecVideoDetail(var list: ArrayList<RecVideoDetailBean>? = null)
