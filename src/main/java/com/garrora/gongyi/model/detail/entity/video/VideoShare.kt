/*
 * Holds one nullable h5_url string, which is empty unless a value is passed.
 */
package com.garrora.gongyi.model.detail.entity.video

data class VideoShare(
    var h5_url: String?= "",
)
