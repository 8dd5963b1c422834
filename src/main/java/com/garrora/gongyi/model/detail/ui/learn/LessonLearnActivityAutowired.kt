/*
 * Copies the "grade" and "taskId" int extras into the activity's public fields.
 */
package com.garrora.gongyi.model.detail.ui.learn

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `LessonLearnActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LessonLearnActivity
        // The field's current value is the default, so a missing extra keeps 0 for the task id and
        // -1 for the grade.
        substitute.mGrade = substitute.intent.getIntExtra("grade", substitute.mGrade)
        substitute.mTaskId = substitute.intent.getIntExtra("taskId", substitute.mTaskId)
    }
}
