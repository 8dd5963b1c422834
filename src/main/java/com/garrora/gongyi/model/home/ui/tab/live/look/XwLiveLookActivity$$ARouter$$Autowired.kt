/*
 * Copies the "liveId" extra from an XwLiveLookActivity's launch intent into its liveId field when
 * ARouter injection runs, fetching the serialization service first.
 */
package com.garrora.gongyi.model.home.ui.tab.live.look

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `XwLiveLookActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    private fun  bindFiled(target:Any)
    {
        var t:XwLiveLookActivity = target as XwLiveLookActivity
        // With no extras bundle, or no "liveId" key in it, the field keeps its current value,
        // which is empty by default.
        t.liveId = if (t.intent.extras == null) t.liveId else t.intent.extras!!.getString("liveId", t.liveId)
    }
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation( SerializationService::class.java)
        bindFiled(target!!)
    }
}
