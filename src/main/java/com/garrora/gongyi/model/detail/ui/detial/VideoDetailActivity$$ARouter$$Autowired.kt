/*
 * Copies launch parameters into a VideoDetailActivity: inject casts the target, fetches a
 * SerializationService through ARouter, then sets videoId, courseId, claId and source from the
 * matching string extras.
 */
package com.garrora.gongyi.model.detail.ui.detial

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoDetailActivity
        // If extras is null, the key is missing or its value is null, the field keeps the value it
        // already held.
        substitute.videoId = substitute.intent.extras?.getString("videoId", substitute.videoId) ?: substitute.videoId
        substitute.courseId = substitute.intent.extras?.getString("courseId", substitute.courseId) ?: substitute.courseId
        substitute.claId = substitute.intent.extras?.getString("claId", substitute.claId) ?: substitute.claId
        substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
    }
}
