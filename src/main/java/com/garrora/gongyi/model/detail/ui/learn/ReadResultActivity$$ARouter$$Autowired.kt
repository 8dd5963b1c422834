/*
 * Injects the route's "taskId" intent extra into a ReadResultActivity; inject must receive that
 * activity, since the cast fails on any other target.
 */
package com.garrora.gongyi.model.detail.ui.learn

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReadResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReadResultActivity
        // A missing extra keeps the current value, which is 0 by default.
        substitute.mTaskId = substitute.intent.getIntExtra("taskId", substitute.mTaskId)
    }
}
