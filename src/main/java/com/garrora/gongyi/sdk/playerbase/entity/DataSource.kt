package com.garrora.gongyi.sdk.playerbase.entity

import java.io.Serializable

/**
 * What to play: [data] is a URL or a file path, [startPos] is in ms, and
 * [enablePlayProgressCallBack] turns on the once-a-second progress event (-99019).
 */
class DataSource() : Serializable {
    var data: String? = null
    var title: String? = null
    var startPos = 0
    var enablePlayProgressCallBack = false

    constructor(data: String?) : this() {
        this.data = data
    }
}
