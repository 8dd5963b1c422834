package com.garrora.gongyi.model.home.ui.entity

import java.util.ArrayList

/**
 * 推荐页的列表数据
 */
data class RecVideoList(var list: ArrayList<ClassifyBean>? = null)
