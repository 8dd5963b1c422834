package com.garrora.gongyi.model.error.entity

/**
 * 图片
 * @param imagePath 图片路径 必填
 * @param imageType 类型
 */
data class AnswerImg(
    val imagePath: String,
    val imageType: Int
)
