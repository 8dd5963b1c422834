/*
 * Copies the cameraPerDesc and galleryPerDesc string extras from the launching intent into a
 * SelectPhotoActivity. Each field keeps its current value when the intent has no extras bundle or
 * lacks that key.
 */
package com.garrora.gongyi.model.com.ui.photo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the permission description extras into [SelectPhotoActivity].
 */
class `SelectPhotoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed in.
        val substitute = o as SelectPhotoActivity
        substitute.cameraPerDesc =
            if (substitute.intent.extras == null) substitute.cameraPerDesc else substitute.intent.extras!!
                .getString("cameraPerDesc", substitute.cameraPerDesc)
        substitute.galleryPerDesc =
            if (substitute.intent.extras == null) substitute.galleryPerDesc else substitute.intent.extras!!
                .getString("galleryPerDesc", substitute.galleryPerDesc)
    }
}
