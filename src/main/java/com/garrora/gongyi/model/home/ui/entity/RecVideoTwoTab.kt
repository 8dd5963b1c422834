package com.garrora.gongyi.model.home.ui.entity

import java.util.ArrayList

/**
 * 推荐模块二级菜单
 */
data class RecVideoTwoTab(var list: ArrayList<RecVideoTwoTabBean>? = null)
