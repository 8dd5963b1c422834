package com.garrora.gongyi.model.detail.entity.video

/**
 * Every property has a default, so the class can be built with no arguments. Its vars feed equals
 * and hashCode, so changing one alters the item's hash.
 */
data class VideoListItem(
    var id: String?= "",
    var cla_id: String?= "",//所属班级
    var cla_name: String?= "",//班级名
    var name: String?= "",//视频名
    var lesson_id: String?= "",//排期id
    var video: String?= "",//视频url
    var jiaoYanYunKey: String?= "",//视频直播ID
    var snapshot: String?= "",//视频缩略图
    var view_time: String?= "",//视图数
    var thumbs_up_count: Int = 0,//点赞数
    val lesson_title: String?= "",//排期标题
    val muster_title: String?= "",//学习系列标题
    var is_collection: Boolean = false,//是否被收藏
    var is_thumbs_up: Boolean = false,//是否点赞
    var categoryTitle: String?= "",
    var view_current: ViewCurrent?= null,
    var video_time: Int?= 0,
    var videoUrlTime: Long = 0, // videoUrl 获取时间
)
