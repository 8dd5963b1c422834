/*
 * Mutable data class holding one video's detail, including a Page of VideoCategory and a
 * MusterInfo.
 */
package com.garrora.gongyi.model.detail.entity.video

import com.garrora.gongyi.work.base.entity.Page

/**
 * view_time and thumbs_up_count lack defaults, so callers must pass both; other fields default to
 * empty, 0 or null.
 */
data class VideoDetailInfo (var id:String? = "",var cla_id :String? = "",var cla_name :String? = "",
                            var subsystem_type :String? = "",var lesson_id :String? = "",
                            var snapshot :String? = "",var view_time :Int,
                            var subject :String? = "",var thumbs_up_count :Int,
                            var xue_er_si :Page<VideoCategory>? = null,
                            var lesson_title :String? = "",var muster_title :String? = "",
                            var muster_info:MusterInfo? = null,var source :Int? = 0)
