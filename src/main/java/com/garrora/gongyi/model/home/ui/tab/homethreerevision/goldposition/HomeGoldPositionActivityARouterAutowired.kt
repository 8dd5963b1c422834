/*
 * Copies routing extras into the activity: "title" goes to title and "id" goes to course_ids. When
 * there are no extras, or a key is missing or null, the field keeps its current value.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自动注入参数相关配置类
 */
class `HomeGoldPositionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        target as HomeGoldPositionActivity
        target.title = if (target.intent.extras == null) {target.title} else {target.intent.extras!!.getString("title",target.title)}
        // Bundle.getString with a default never returns null here, so the non-null field stays
        // valid.
        target.course_ids = if (target.intent.extras == null) target.course_ids else target.intent.extras!!.getString("id", target.course_ids)
    }
}
