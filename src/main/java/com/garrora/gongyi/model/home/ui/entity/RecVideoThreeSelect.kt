package com.garrora.gongyi.model.home.ui.entity

import java.util.ArrayList

/**
 * 三级分类节目封装
 */
data class RecVideoThreeSelect(var data: ArrayList<RecVideoThreeSelectBean>? = null)
