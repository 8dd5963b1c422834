/*
 * Copies the int extra named source from the launching intent into PhoneCodeActivity's source
 * field, keeping the field's current value when the extra is absent.
 */
package com.garrora.gongyi.model.login.ui.codelogin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `PhoneCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target.
        target as PhoneCodeActivity
        target.source =
            target.getIntent().getIntExtra("source", target.source)
    }
}
