/*
 * Copies intent extras into a SelectGradleActivity: inject looks up a SerializationService, then
 * overwrites source and sourceEvent from the intent, keeping each field's current value when its
 * extra is absent.
 */
package com.garrora.gongyi.model.login.ui.selectgrade

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `SelectGradleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast fails for any target that is not a SelectGradleActivity, including null.
    val substitute = target as SelectGradleActivity
    substitute.source = substitute.intent.getIntExtra("source", substitute.source)
    substitute.sourceEvent = substitute.intent.extras?.getString("sourceEvent", substitute.sourceEvent) ?: substitute.sourceEvent
  }
}
