/*
 * Copies route extras into a CropResultActivity's public fields when ARouter injects it. Each of
 * the four string keys is read from the intent extras.
 */
package com.garrora.gongyi.model.error.ui.result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CropResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`target`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CropResultActivity
        // Both the getString default and the elvis fall back to the field, so a missing bundle, a
        // missing key or a stored null leave the current value.
        substitute.cropResultPath = substitute.intent.extras?.getString("cropResultPath", substitute.cropResultPath)  ?: substitute.cropResultPath
        substitute.gradeId = substitute.intent.extras?.getString("gradeId", substitute.gradeId)  ?: substitute.gradeId
        substitute.termId = substitute.intent.extras?.getString("termId", substitute.termId)  ?: substitute.termId
        substitute.subjectId = substitute.intent.extras?.getString("subjectId", substitute.subjectId)  ?: substitute.subjectId
    }
}
