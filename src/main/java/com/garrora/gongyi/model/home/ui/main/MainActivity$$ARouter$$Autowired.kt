/*
 * Copies the launching intent's "talpushkey" string extra into MainActivity.lunchInfo on
 * injection; with no extras or no such key, the field keeps its current value.
 */
package com.garrora.gongyi.model.home.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java);
        // The cast throws if the target is not a MainActivity.
        var substitute = target as MainActivity

        var bundle = substitute.intent.extras
        substitute.lunchInfo = if (null == bundle) substitute.lunchInfo else bundle.getString("talpushkey", substitute.lunchInfo)


    }
}
