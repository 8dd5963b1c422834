/*
 * Copies the bookId string extra from the activity's launching intent into
 * AllCourseActivity.bookId. When the intent has no extras or no bookId key, the field keeps its
 * current value.
 */
package com.garrora.gongyi.model.detail.ui.allcourse

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AllCourseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val substitute = target as AllCourseActivity
        val bundle = substitute.intent.extras
        substitute.bookId = if (null == bundle) substitute.bookId else bundle.getString("bookId", substitute.bookId)
    }
}
